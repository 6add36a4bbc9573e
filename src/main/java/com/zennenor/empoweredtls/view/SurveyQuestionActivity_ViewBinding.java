/*
 * Binds SurveyQuestionActivity to its layout: the question number and text, the options list, the
 * submit, previous and next controls, the progress bar, and the subjective answer field with its
 * subjectiveAnsTextCount view. The constructor fills the fields by id lookup, and unbind nulls
 * them again. unbind works only once; a second call throws because the target is already null.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class SurveyQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, non-null from construction until the first unbind.
   */
  private SurveyQuestionActivity target;

  @UiThread
  public SurveyQuestionActivity_ViewBinding(SurveyQuestionActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyQuestionActivity_ViewBinding(SurveyQuestionActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent under source or the view has another class, so the
    // layout must contain all nine views, including the subjective answer field.
    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mSurveySubjective = Utils.findRequiredViewAsType(source, R.id.surveySubjective, "field 'mSurveySubjective'", AppCompatEditText.class);
    target.subjectiveAnsTextCount = Utils.findRequiredViewAsType(source, R.id.subjectiveAnsTextCount, "field 'subjectiveAnsTextCount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyQuestionActivity target = this.target;
    // A second unbind fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above catches any later call.
    this.target = null;

    target.mQuestionNumber = null;
    target.mQuestionText = null;
    target.mListOptions = null;
    target.mButtonSubmit = null;
    target.mButtonPrev = null;
    target.mButtonNext = null;
    target.mProgressBar = null;
    target.mSurveySubjective = null;
    target.subjectiveAnsTextCount = null;
  }
}
