/*
 * Looks up the four view fields of FragmentCompletedCourses by id in the inflated root view and
 * assigns them. unbind clears them again. findRequiredViewAsType throws when a view is absent or
 * of another type.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentCompletedCourses_ViewBinding implements Unbinder {
  private FragmentCompletedCourses target;

  public FragmentCompletedCourses_ViewBinding(FragmentCompletedCourses target, View source) {
    this.target = target;

    target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
    target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FragmentCompletedCourses target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's references to views from a destroyed layout.
    target.recyclerCourses = null;
    target.progressBar = null;
    target.textNoCourse = null;
    target.textPageTitle = null;
  }
}
