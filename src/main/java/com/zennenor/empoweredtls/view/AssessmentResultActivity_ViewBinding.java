/*
 * Looks up the twelve views of an AssessmentResultActivity by resource id and stores each one in
 * the activity field of the same name, then clears them all on unbind. Every lookup is required,
 * so binding must follow setContentView, and unbind works once only.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class AssessmentResultActivity_ViewBinding implements Unbinder {
  private AssessmentResultActivity target;

  /**
   * Searches from the window's decor view, which holds these views only after setContentView has
   * run, as AssessmentResultActivity does before binding.
   */
  public AssessmentResultActivity_ViewBinding(AssessmentResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of another class, makes findRequiredViewAsType throw with the quoted
   * field name. Layout ids and field types must therefore stay in step.
   */
  public AssessmentResultActivity_ViewBinding(AssessmentResultActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPassLayout = Utils.findRequiredViewAsType(source, R.id.passLayout, "field 'mPassLayout'", LinearLayout.class);
    target.mFailLayout = Utils.findRequiredViewAsType(source, R.id.failLayout, "field 'mFailLayout'", LinearLayout.class);
    target.mObtainedMarks = Utils.findRequiredViewAsType(source, R.id.obtainedMarks, "field 'mObtainedMarks'", AppCompatTextView.class);
    target.mTotalMarks = Utils.findRequiredViewAsType(source, R.id.totalMarks, "field 'mTotalMarks'", AppCompatTextView.class);
    target.mPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", AppCompatTextView.class);
    target.mButtonBackToCourse = Utils.findRequiredViewAsType(source, R.id.buttonBackToCourse, "field 'mButtonBackToCourse'", AppCompatButton.class);
    target.mButtonRetake = Utils.findRequiredViewAsType(source, R.id.buttonRetake, "field 'mButtonRetake'", AppCompatButton.class);
    target.mButtonReviewAnswer = Utils.findRequiredViewAsType(source, R.id.buttonReviewAnswer, "field 'mButtonReviewAnswer'", AppCompatButton.class);
    target.mFailResultText = Utils.findRequiredViewAsType(source, R.id.failResultText, "field 'mFailResultText'", AppCompatTextView.class);
    target.mPassResultText = Utils.findRequiredViewAsType(source, R.id.passResultText, "field 'mPassResultText'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Clearing the stored target first means a repeat call sees null and throws instead of
    // silently running twice.
    AssessmentResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so any callback that still runs
    // and touches them gets null references.
    target.toolbar = null;
    target.mPassLayout = null;
    target.mFailLayout = null;
    target.mObtainedMarks = null;
    target.mTotalMarks = null;
    target.mPercentage = null;
    target.mButtonBackToCourse = null;
    target.mButtonRetake = null;
    target.mButtonReviewAnswer = null;
    target.mFailResultText = null;
    target.mPassResultText = null;
    target.mProgressBar = null;
  }
}
