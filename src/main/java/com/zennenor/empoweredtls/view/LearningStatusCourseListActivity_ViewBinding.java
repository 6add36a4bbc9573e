/*
 * Looks up the four views of the course list screen by id and stores them in the activity's
 * fields, then sets those fields back to null on unbind. The one-argument constructor searches the
 * window's decor view, and the other searches whatever root the caller passes. Each lookup throws
 * IllegalStateException if the id is missing or the view is of another class.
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

public class LearningStatusCourseListActivity_ViewBinding implements Unbinder {
  private LearningStatusCourseListActivity target;

  public LearningStatusCourseListActivity_ViewBinding(LearningStatusCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LearningStatusCourseListActivity_ViewBinding(LearningStatusCourseListActivity target,
      View source) {
    this.target = target;

    target.mRecyclerCoursesList = Utils.findRequiredViewAsType(source, R.id.recyclerCoursesList, "field 'mRecyclerCoursesList'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mNoCourse = Utils.findRequiredViewAsType(source, R.id.noCourse, "field 'mNoCourse'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LearningStatusCourseListActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerCoursesList = null;
    target.mProgressBar = null;
    target.toolbar = null;
    target.mNoCourse = null;
  }
}
