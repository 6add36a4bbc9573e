/*
 * Finds the four views MediaLibraryListActivity uses by id, stores them in its fields, and sets
 * them back to null on unbind. The one-argument constructor searches the window's decor view, so
 * the activity's content view must be set before it runs.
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

public class MediaLibraryListActivity_ViewBinding implements Unbinder {
    private MediaLibraryListActivity target;

    public MediaLibraryListActivity_ViewBinding(MediaLibraryListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MediaLibraryListActivity_ViewBinding(MediaLibraryListActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another class; the quoted field
        // name goes into that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoMedia = Utils.findRequiredViewAsType(source, R.id.noMedia, "field 'mNoMedia'", AppCompatTextView.class);
        target.mRecyclerMediaList = Utils.findRequiredViewAsType(source, R.id.recyclerMediaList, "field 'mRecyclerMediaList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MediaLibraryListActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mProgressBar = null;
        target.mNoMedia = null;
        target.mRecyclerMediaList = null;
    }
}
