/*
 * Wires a FragmentCourseDetails instance to the views of an already-inflated layout and later
 * releases those references. The constructor looks up each view by resource id under the given
 * root and stores it in the matching field of the target. unbind clears every one of those fields
 * and then the stored target. The two methods must run in that order, and unbind only once per
 * binding, because the target reference is the only state they share.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

/**
 * Implements the ButterKnife Unbinder contract, so the owner can keep this object and call unbind
 * when the fragment's views go away.
 */
public class FragmentCourseDetails_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; it is non-null from construction until unbind runs, and null
   * afterwards marks the binding as cleared.
   */
  private FragmentCourseDetails target;

  /**
   * Source must be the root of a layout that contains every id below. Each lookup is required, so
   * a missing id or a view of another class makes the constructor throw rather than leave a field
   * null. Any fields set before the failing line stay set.
   */
  public FragmentCourseDetails_ViewBinding(FragmentCourseDetails target, View source) {
    this.target = target;

    // The quoted field name is used only to build the error message when this lookup fails.
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.imageCourse, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitleText, "field 'mCourseTitle'", AppCompatTextView.class);
    target.mCourseCode = Utils.findRequiredViewAsType(source, R.id.courseCode, "field 'mCourseCode'", AppCompatTextView.class);
    target.mCourseLanguage = Utils.findRequiredViewAsType(source, R.id.language, "field 'mCourseLanguage'", AppCompatTextView.class);
    target.mCourseDescription = Utils.findRequiredViewAsType(source, R.id.courseDescription, "field 'mCourseDescription'", AppCompatTextView.class);
    target.mCourseProgress = Utils.findRequiredViewAsType(source, R.id.courseProgress, "field 'mCourseProgress'", ProgressBar.class);
    target.mCourseProgressText = Utils.findRequiredViewAsType(source, R.id.courseProgressText, "field 'mCourseProgressText'", AppCompatTextView.class);
    target.mCourseType = Utils.findRequiredViewAsType(source, R.id.courseType, "field 'mCourseType'", AppCompatTextView.class);
    target.mCourseTypeImage = Utils.findRequiredViewAsType(source, R.id.courseTypeImage, "field 'mCourseTypeImage'", AppCompatImageView.class);
    target.mButtonAdaptiveAssessment = Utils.findRequiredViewAsType(source, R.id.buttonAdaptiveAssessment, "field 'mButtonAdaptiveAssessment'", AppCompatImageView.class);
    target.mButtonPreAssessment = Utils.findRequiredViewAsType(source, R.id.buttonPreAssessment, "field 'mButtonPreAssessment'", AppCompatImageView.class);
    target.mButtonAssessment = Utils.findRequiredViewAsType(source, R.id.buttonAssessment, "field 'mButtonAssessment'", AppCompatImageView.class);
    target.mButtonFeedback = Utils.findRequiredViewAsType(source, R.id.buttonFeedback, "field 'mButtonFeedback'", AppCompatImageView.class);
    target.mButtonCertificate = Utils.findRequiredViewAsType(source, R.id.buttonCertificate, "field 'mButtonCertificate'", AppCompatImageView.class);
    target.mButtonAssignment = Utils.findRequiredViewAsType(source, R.id.buttonAssignment, "field 'mButtonAssignment'", AppCompatImageView.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'mButtonLayout'", LinearLayout.class);
    target.mCompletionPeriod = Utils.findRequiredViewAsType(source, R.id.completionPeriod, "field 'mCompletionPeriod'", RelativeLayout.class);
    target.mCourseDuration = Utils.findRequiredViewAsType(source, R.id.courseDuration, "field 'mCourseDuration'", RelativeLayout.class);
    // The field named for progress is filled from the courseCreditLayout id, so a change to either
    // the field or the layout id must keep this pairing.
    target.mCourseProgressLayout = Utils.findRequiredViewAsType(source, R.id.courseCreditLayout, "field 'mCourseProgressLayout'", RelativeLayout.class);
    target.mPointsVal = Utils.findRequiredViewAsType(source, R.id.pointsVal, "field 'mPointsVal'", AppCompatTextView.class);
    target.mDurationVal = Utils.findRequiredViewAsType(source, R.id.durationVal, "field 'mDurationVal'", AppCompatTextView.class);
    target.mDaysLeft = Utils.findRequiredViewAsType(source, R.id.daysLeft, "field 'mDaysLeft'", AppCompatTextView.class);
    target.mDiscussionForum = Utils.findRequiredViewAsType(source, R.id.discussionForum, "field 'mDiscussionForum'", AppCompatImageView.class);
    target.mManagerEval = Utils.findRequiredViewAsType(source, R.id.buttonManagerEval, "field 'mManagerEval'", AppCompatImageView.class);
    target.enroll = Utils.findRequiredViewAsType(source, R.id.enrollButton, "field 'enroll'", AppCompatButton.class);
    target.enrolled = Utils.findRequiredViewAsType(source, R.id.enrolledButton, "field 'enrolled'", AppCompatButton.class);
    target.request = Utils.findRequiredViewAsType(source, R.id.requestButton, "field 'request'", AppCompatButton.class);
    target.requested = Utils.findRequiredViewAsType(source, R.id.requestedButton, "field 'requested'", AppCompatButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.enrollLayout = Utils.findRequiredViewAsType(source, R.id.enrollLayout, "field 'enrollLayout'", RelativeLayout.class);
    target.requestLayout = Utils.findRequiredViewAsType(source, R.id.requestLayout, "field 'requestLayout'", RelativeLayout.class);
    target.textReviews = Utils.findRequiredViewAsType(source, R.id.textReview, "field 'textReviews'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // reached after this.target becomes null.
    FragmentCourseDetails target = this.target;
    // A second call finds the target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field the constructor assigned is set back to null here. A field added to the
    // constructor needs a matching line in this list, or the fragment keeps holding that view
    // after unbind.
    target.mCourseImage = null;
    target.mCourseTitle = null;
    target.mCourseCode = null;
    target.mCourseLanguage = null;
    target.mCourseDescription = null;
    target.mCourseProgress = null;
    target.mCourseProgressText = null;
    target.mCourseType = null;
    target.mCourseTypeImage = null;
    target.mButtonAdaptiveAssessment = null;
    target.mButtonPreAssessment = null;
    target.mButtonAssessment = null;
    target.mButtonFeedback = null;
    target.mButtonCertificate = null;
    target.mButtonAssignment = null;
    target.mButtonLayout = null;
    target.mCompletionPeriod = null;
    target.mCourseDuration = null;
    target.mCourseProgressLayout = null;
    target.mPointsVal = null;
    target.mDurationVal = null;
    target.mDaysLeft = null;
    target.mDiscussionForum = null;
    target.mManagerEval = null;
    target.enroll = null;
    target.enrolled = null;
    target.request = null;
    target.requested = null;
    target.progressBar = null;
    target.enrollLayout = null;
    target.requestLayout = null;
    target.textReviews = null;
  }
}
