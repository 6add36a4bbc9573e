package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class TODOListActivity_ViewBinding implements Unbinder {
    private TODOListActivity target;

    public TODOListActivity_ViewBinding(TODOListActivity target) {
        // The decor view is the window's root, so any view set by setContentView can be found from
        // it.
        this(target, target.getWindow().getDecorView());
    }

    public TODOListActivity_ViewBinding(TODOListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so the activity's layout must contain all four views.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mNoToDoList = Utils.findRequiredViewAsType(source, R.id.noToDoList, "field 'mNoToDoList'", AppCompatTextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mRecycleToDoList = Utils.findRequiredViewAsType(source, R.id.recycleToDoList, "field 'mRecycleToDoList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TODOListActivity target = this.target;
        // A second unbind sees the target already set to null and fails instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mNoToDoList = null;
        target.mProgressBar = null;
        target.mRecycleToDoList = null;
    }
}
