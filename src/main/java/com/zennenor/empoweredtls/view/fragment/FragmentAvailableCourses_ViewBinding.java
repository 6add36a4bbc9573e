/*
 * Binds four views from an inflated layout into a FragmentAvailableCourses instance and later
 * releases them. The constructor looks up each view by id under the given root view and casts it
 * to the field's type. unbind() drops the link to the fragment and sets the same four fields back
 * to null, and it can succeed only once per binding.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentAvailableCourses_ViewBinding implements Unbinder {
  private FragmentAvailableCourses target;

  public FragmentAvailableCourses_ViewBinding(FragmentAvailableCourses target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes binding fail, and the
    // quoted field name says which field it was.
    target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
    target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FragmentAvailableCourses target = this.target;
    // A second call finds target already null and throws, so the fields are never cleared twice
    // through the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCourses = null;
    target.progressBar = null;
    target.textNoCourse = null;
    target.textPageTitle = null;
  }
}
