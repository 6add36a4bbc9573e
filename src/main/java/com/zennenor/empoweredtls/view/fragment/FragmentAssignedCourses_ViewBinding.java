/*
 * Connects the course list, progress bar, no-course text and page title of a
 * FragmentAssignedCourses to views inside its root view. Each lookup throws if its id is missing
 * or of another type, so a layout lacking one of the four cannot bind. unbind nulls the same
 * fields and may run only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentAssignedCourses_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the fields were already released.
   */
  private FragmentAssignedCourses target;

  public FragmentAssignedCourses_ViewBinding(FragmentAssignedCourses target, View source) {
    this.target = target;

    target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
    target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FragmentAssignedCourses target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call throws.
    this.target = null;

    target.recyclerCourses = null;
    target.progressBar = null;
    target.textNoCourse = null;
    target.textPageTitle = null;
  }
}
