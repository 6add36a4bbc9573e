/*
 * Binds the four ILTCourseList view fields to views looked up by id, and unbind clears them. The
 * constructors look up each view under a root view and assign it to the activity's matching field;
 * unbind drops the activity reference first and then nulls those fields, so the activity must not
 * use them afterwards.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class ILTCourseList_ViewBinding implements Unbinder {
  private ILTCourseList target;

  @UiThread
  public ILTCourseList_ViewBinding(ILTCourseList target) {
    // With no root given, the window's decor view is searched, which holds everything set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ILTCourseList_ViewBinding(ILTCourseList target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mRecycleILTCourses = Utils.findRequiredViewAsType(source, R.id.recycleILTCourses, "field 'mRecycleILTCourses'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mNoILTCourse = Utils.findRequiredViewAsType(source, R.id.noILTCourse, "field 'mNoILTCourse'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ILTCourseList target = this.target;
    // A second unbind fails here, because the reference was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleILTCourses = null;
    target.mProgressBar = null;
    target.toolbar = null;
    target.mNoILTCourse = null;
  }
}
