/*
 * Finds the five views of PolicyDocumentsActivity by id and stores them in its fields, throwing an
 * exception that names the field when a view is missing or of the wrong type.
 * ButterKnife.bind(this) in onCreate reaches this class after setContentView, so the views already
 * exist; unbind nulls the same fields.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.google.android.material.appbar.AppBarLayout;

public class PolicyDocumentsActivity_ViewBinding implements Unbinder {
    private PolicyDocumentsActivity target;

    public PolicyDocumentsActivity_ViewBinding(PolicyDocumentsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PolicyDocumentsActivity_ViewBinding(PolicyDocumentsActivity target, View source) {
        this.target = target;

        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoPolicyDocuments = Utils.findRequiredViewAsType(source, R.id.noPolicyDocuments, "field 'mNoPolicyDocuments'", AppCompatTextView.class);
        target.mRecyclePolicyDocuments = Utils.findRequiredViewAsType(source, R.id.recyclePolicyDocuments, "field 'mRecyclePolicyDocuments'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PolicyDocumentsActivity target = this.target;
        // Unbinding is allowed once; a second call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBar = null;
        target.toolbar = null;
        target.mProgressBar = null;
        target.mNoPolicyDocuments = null;
        target.mRecyclePolicyDocuments = null;
    }
}
