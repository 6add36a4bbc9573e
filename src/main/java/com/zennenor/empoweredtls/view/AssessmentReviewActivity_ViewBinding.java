/*
 * Connects each view field of AssessmentReviewActivity to its view in the layout and clears those
 * fields again. The one-argument constructor uses the window's decor view as the root; the other
 * looks up each ID under source and assigns it, raising an error that names the field when a view
 * is missing or of the wrong type. unbind nulls every field it set and can run once: a second call
 * throws IllegalStateException.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class AssessmentReviewActivity_ViewBinding implements Unbinder {
  private AssessmentReviewActivity target;

  public AssessmentReviewActivity_ViewBinding(AssessmentReviewActivity target) {
    // Must run after setContentView, since the lookups search the installed window content.
    this(target, target.getWindow().getDecorView());
  }

  public AssessmentReviewActivity_ViewBinding(AssessmentReviewActivity target, View source) {
    this.target = target;

    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonCloseReview = Utils.findRequiredViewAsType(source, R.id.buttonCloseReview, "field 'mButtonCloseReview'", AppCompatButton.class);
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AssessmentReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionNumber = null;
    target.mQuestionText = null;
    target.mListOptions = null;
    target.mButtonCloseReview = null;
    target.mButtonPrev = null;
    target.mButtonNext = null;
    target.mProgressBar = null;
  }
}
