/*
 * Finds the ten views MySuggestionActivity uses by id, assigns them to its package-visible fields,
 * and sets them back to null in unbind. ButterKnife.bind(activity) uses the single-argument
 * constructor, which searches the window's decor view, so setContentView must have run first.
 * Fields are filled in the order listed, and a failing lookup stops the constructor with the later
 * fields left unset. A binding can be cleared only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class MySuggestionActivity_ViewBinding implements Unbinder {
    private MySuggestionActivity target;

    public MySuggestionActivity_ViewBinding(MySuggestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MySuggestionActivity_ViewBinding(MySuggestionActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not of the given
        // class; the quoted field name is used in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRecycleMySuggestion = Utils.findRequiredViewAsType(source, R.id.recycleMySuggestion, "field 'mRecycleMySuggestion'", RecyclerView.class);
        target.mNoSuggestion = Utils.findRequiredViewAsType(source, R.id.noSuggestion, "field 'mNoSuggestion'", AppCompatTextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mSuggestionEditText = Utils.findRequiredViewAsType(source, R.id.suggestionEditText, "field 'mSuggestionEditText'", AppCompatEditText.class);
        target.mSearchImage = Utils.findRequiredViewAsType(source, R.id.searchImage, "field 'mSearchImage'", AppCompatImageView.class);
        target.mEntrySpinner = Utils.findRequiredViewAsType(source, R.id.entrySpinner, "field 'mEntrySpinner'", AppCompatSpinner.class);
        target.mEntryImage = Utils.findRequiredViewAsType(source, R.id.entryImage, "field 'mEntryImage'", AppCompatImageView.class);
        target.mEntryCount = Utils.findRequiredViewAsType(source, R.id.entryCount, "field 'mEntryCount'", AppCompatTextView.class);
        // The action_filter id is bound to mAddNewSuggestion, so that image serves as the
        // add-suggestion button.
        target.mAddNewSuggestion = Utils.findRequiredViewAsType(source, R.id.action_filter, "field 'mAddNewSuggestion'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        MySuggestionActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, and a second call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views once unbinding is done.
        target.toolbar = null;
        target.mRecycleMySuggestion = null;
        target.mNoSuggestion = null;
        target.mProgressBar = null;
        target.mSuggestionEditText = null;
        target.mSearchImage = null;
        target.mEntrySpinner = null;
        target.mEntryImage = null;
        target.mEntryCount = null;
        target.mAddNewSuggestion = null;
    }
}
