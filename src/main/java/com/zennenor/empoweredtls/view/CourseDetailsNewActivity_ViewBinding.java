/*
 * Connects CourseDetailsNewActivity's annotated view fields to the views in its layout and clears
 * them later. The one-argument constructor searches the activity's window decor view. The
 * two-argument constructor looks up each id in the given source view, requires the view to exist
 * with the field's type, and assigns it. unbind may run only once: it drops the target reference
 * and nulls each bound field, and a second call throws IllegalStateException.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.google.android.material.tabs.TabLayout;

public class CourseDetailsNewActivity_ViewBinding implements Unbinder {
  private CourseDetailsNewActivity target;

  public CourseDetailsNewActivity_ViewBinding(CourseDetailsNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailsNewActivity_ViewBinding(CourseDetailsNewActivity target, View source) {
    this.target = target;

    // The quoted field description is the text used in the error when a required view is missing
    // or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mCourseNotAvailable = Utils.findRequiredViewAsType(source, R.id.courseNotAvailable, "field 'mCourseNotAvailable'", AppCompatTextView.class);
    target.courseContainer = Utils.findRequiredViewAsType(source, R.id.courseContainer, "field 'courseContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CourseDetailsNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at the null check above.
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.mProgressBar = null;
    target.mCourseNotAvailable = null;
    target.courseContainer = null;
  }
}
