/*
 * Binds the views of an AssessmentDetailsActivity by looking each one up by resource id under a
 * source view and storing it in the matching activity field, and releases them again on unbind.
 * Every lookup is required, so the constructor can only succeed once the activity's layout is in
 * place. unbind clears the same twenty-one fields and the stored target, and works once only.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class AssessmentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value here is how unbind recognises that the
   * bindings were already cleared.
   */
  private AssessmentDetailsActivity target;

  /**
   * Searches from the window's decor view, which only contains these views after the content view
   * has been set; called earlier, the required lookups fail.
   */
  public AssessmentDetailsActivity_ViewBinding(AssessmentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws an IllegalStateException that names the quoted field
   * when the id is not found under source or the view is not of the requested class. One missing
   * or mistyped view therefore stops the whole binding, so layout ids and field types must change
   * together.
   */
  public AssessmentDetailsActivity_ViewBinding(AssessmentDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitle, "field 'mCourseTitle'", AppCompatTextView.class);
    target.mModuleTitle = Utils.findRequiredViewAsType(source, R.id.moduleTitle, "field 'mModuleTitle'", AppCompatTextView.class);
    target.mPassingPercentage = Utils.findRequiredViewAsType(source, R.id.passingPercentage, "field 'mPassingPercentage'", AppCompatTextView.class);
    target.mNumberOfQues = Utils.findRequiredViewAsType(source, R.id.numberOfQues, "field 'mNumberOfQues'", AppCompatTextView.class);
    target.mCourseDuration = Utils.findRequiredViewAsType(source, R.id.courseDuration, "field 'mCourseDuration'", AppCompatTextView.class);
    target.mCourseAttempts = Utils.findRequiredViewAsType(source, R.id.courseAttempts, "field 'mCourseAttempts'", AppCompatTextView.class);
    target.mButtonStart = Utils.findRequiredViewAsType(source, R.id.buttonStart, "field 'mButtonStart'", AppCompatButton.class);
    target.mModuleLayout = Utils.findRequiredViewAsType(source, R.id.moduleLayout, "field 'mModuleLayout'", LinearLayout.class);
    target.mTotalLayout = Utils.findRequiredViewAsType(source, R.id.totalLayout, "field 'mTotalLayout'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mResult_content = Utils.findRequiredViewAsType(source, R.id.result_content, "field 'mResult_content'", RelativeLayout.class);
    target.mDetail_content = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'mDetail_content'", ConstraintLayout.class);
    target.mObtainedMarks = Utils.findRequiredViewAsType(source, R.id.obtainedMarks, "field 'mObtainedMarks'", AppCompatTextView.class);
    target.mPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", AppCompatTextView.class);
    target.mTotalMarks = Utils.findRequiredViewAsType(source, R.id.totalMarks, "field 'mTotalMarks'", AppCompatTextView.class);
    target.mButtonBackToCourse = Utils.findRequiredViewAsType(source, R.id.buttonBackToCourse, "field 'mButtonBackToCourse'", AppCompatButton.class);
    target.mPassLayout = Utils.findRequiredViewAsType(source, R.id.passLayout, "field 'mPassLayout'", LinearLayout.class);
    target.mFailLayout = Utils.findRequiredViewAsType(source, R.id.failLayout, "field 'mFailLayout'", LinearLayout.class);
    target.textIsNegativeMarking = Utils.findRequiredViewAsType(source, R.id.txtIsNegativeAttendance, "field 'textIsNegativeMarking'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the views can still be
    // nulled after this binding has let go of the activity. A second call finds null and throws
    // instead of running twice.
    AssessmentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to its view tree; code that reads
    // these fields after unbind gets null.
    target.toolbar = null;
    target.mCourseImage = null;
    target.mCourseTitle = null;
    target.mModuleTitle = null;
    target.mPassingPercentage = null;
    target.mNumberOfQues = null;
    target.mCourseDuration = null;
    target.mCourseAttempts = null;
    target.mButtonStart = null;
    target.mModuleLayout = null;
    target.mTotalLayout = null;
    target.mProgressBar = null;
    target.mResult_content = null;
    target.mDetail_content = null;
    target.mObtainedMarks = null;
    target.mPercentage = null;
    target.mTotalMarks = null;
    target.mButtonBackToCourse = null;
    target.mPassLayout = null;
    target.mFailLayout = null;
    target.textIsNegativeMarking = null;
  }
}
