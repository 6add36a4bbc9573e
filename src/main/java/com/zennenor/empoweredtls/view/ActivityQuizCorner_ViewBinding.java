/*
 * Connects the view fields of ActivityQuizCorner to the views in its layout by id, and clears them
 * again on unbind.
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

public class ActivityQuizCorner_ViewBinding implements Unbinder {
    private ActivityQuizCorner target;

    public ActivityQuizCorner_ViewBinding(ActivityQuizCorner target) {
        // With only the activity given, the window's decor view becomes the root in which the ids
        // are searched.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityQuizCorner_ViewBinding(ActivityQuizCorner target, View source) {
        this.target = target;

        // Each lookup throws if the id is not in the layout or the view has a different type, so
        // the layout must contain all five ids.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRecycleQuizList = Utils.findRequiredViewAsType(source, R.id.recycleQuizList, "field 'mRecycleQuizList'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoQuizList = Utils.findRequiredViewAsType(source, R.id.noQuizList, "field 'mNoQuizList'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ActivityQuizCorner target = this.target;
        // Calling unbind a second time throws, because the target reference was already cleared
        // the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.toolbar = null;
        target.mRecycleQuizList = null;
        target.mProgressBar = null;
        target.mNoQuizList = null;
    }
}
