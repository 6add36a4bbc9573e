/*
 * Fills CourseDetailsActivity's view fields from its layout by id and clears them again on unbind.
 * This lets the activity reach the course header, progress bars, action icons and info rows
 * directly. The constructor does every lookup at once, and unbind nulls the same fields and can
 * run only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.NonScrollExpandableListView;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind so the fields can be nulled; null after that marks the binding as
   * spent.
   */
  private CourseDetailsActivity target;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Uses the window's decor view as the search root, which needs setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target, View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another class, throws here. So a
    // layout edit that removes or retypes one of these views breaks the screen at bind time rather
    // than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.imageCourse, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitleText, "field 'mCourseTitle'", AppCompatTextView.class);
    target.mCourseCode = Utils.findRequiredViewAsType(source, R.id.courseCode, "field 'mCourseCode'", AppCompatTextView.class);
    target.mCourseDescription = Utils.findRequiredViewAsType(source, R.id.courseDescription, "field 'mCourseDescription'", AppCompatTextView.class);
    // Both lists are cast to NonScrollExpandableListView from utils, so the layout must declare
    // that class for these ids.
    target.mExpandableSectionList = Utils.findRequiredViewAsType(source, R.id.expandableSectionList, "field 'mExpandableSectionList'", NonScrollExpandableListView.class);
    target.mExpandableModulesList = Utils.findRequiredViewAsType(source, R.id.expandableModulesList, "field 'mExpandableModulesList'", NonScrollExpandableListView.class);
    // Two separate progress bars, under the progressBar and courseProgress ids; each is checked
    // only as a ProgressBar.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mCourseProgress = Utils.findRequiredViewAsType(source, R.id.courseProgress, "field 'mCourseProgress'", ProgressBar.class);
    target.mCourseProgressText = Utils.findRequiredViewAsType(source, R.id.courseProgressText, "field 'mCourseProgressText'", AppCompatTextView.class);
    target.mCourseType = Utils.findRequiredViewAsType(source, R.id.courseType, "field 'mCourseType'", AppCompatTextView.class);
    target.mCourseTypeImage = Utils.findRequiredViewAsType(source, R.id.courseTypeImage, "field 'mCourseTypeImage'", AppCompatImageView.class);
    target.mSectionText = Utils.findRequiredViewAsType(source, R.id.sectionText, "field 'mSectionText'", AppCompatTextView.class);
    // The four action buttons are image views, so click handling and styling go through
    // AppCompatImageView, not a button class.
    target.mButtonPreAssessment = Utils.findRequiredViewAsType(source, R.id.buttonPreAssessment, "field 'mButtonPreAssessment'", AppCompatImageView.class);
    target.mButtonAssessment = Utils.findRequiredViewAsType(source, R.id.buttonAssessment, "field 'mButtonAssessment'", AppCompatImageView.class);
    target.mButtonFeedback = Utils.findRequiredViewAsType(source, R.id.buttonFeedback, "field 'mButtonFeedback'", AppCompatImageView.class);
    target.mButtonCertificate = Utils.findRequiredViewAsType(source, R.id.buttonCertificate, "field 'mButtonCertificate'", AppCompatImageView.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'mButtonLayout'", LinearLayout.class);
    target.mCompletionPeriod = Utils.findRequiredViewAsType(source, R.id.completionPeriod, "field 'mCompletionPeriod'", RelativeLayout.class);
    target.mCourseDuration = Utils.findRequiredViewAsType(source, R.id.courseDuration, "field 'mCourseDuration'", RelativeLayout.class);
    // Field name and id differ here: mCourseProgressLayout is found under courseCreditLayout, so
    // renaming either one means keeping the other in step.
    target.mCourseProgressLayout = Utils.findRequiredViewAsType(source, R.id.courseCreditLayout, "field 'mCourseProgressLayout'", RelativeLayout.class);
    target.mPointsVal = Utils.findRequiredViewAsType(source, R.id.pointsVal, "field 'mPointsVal'", AppCompatTextView.class);
    target.mDurationVal = Utils.findRequiredViewAsType(source, R.id.durationVal, "field 'mDurationVal'", AppCompatTextView.class);
    target.mDaysLeft = Utils.findRequiredViewAsType(source, R.id.daysLeft, "field 'mDaysLeft'", AppCompatTextView.class);
    target.mDiscussionForum = Utils.findRequiredViewAsType(source, R.id.discussionForum, "field 'mDiscussionForum'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // Guards against a second unbind, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity holds no view references after
    // unbinding. A field added to the constructor needs a matching line here.
    target.toolbar = null;
    target.mCourseImage = null;
    target.mCourseTitle = null;
    target.mCourseCode = null;
    target.mCourseDescription = null;
    target.mExpandableSectionList = null;
    target.mExpandableModulesList = null;
    target.mProgressBar = null;
    target.mCourseProgress = null;
    target.mCourseProgressText = null;
    target.mCourseType = null;
    target.mCourseTypeImage = null;
    target.mSectionText = null;
    target.mButtonPreAssessment = null;
    target.mButtonAssessment = null;
    target.mButtonFeedback = null;
    target.mButtonCertificate = null;
    target.mButtonLayout = null;
    target.mCompletionPeriod = null;
    target.mCourseDuration = null;
    target.mCourseProgressLayout = null;
    target.mPointsVal = null;
    target.mDurationVal = null;
    target.mDaysLeft = null;
    target.mDiscussionForum = null;
  }
}
