/*
 * Wires a SocialQuizQuestionsActivity to the views of its layout and later releases them. The
 * constructor looks up each view by id under a root view and stores it, cast to the stated widget
 * class, in a field of the activity. unbind clears those same fields again. The calls must come in
 * that order, and unbind works only once per binding: a second call finds no target and throws.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class SocialQuizQuestionsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set on construction and cleared by unbind, which uses the null to
   * tell that unbinding already happened.
   */
  private SocialQuizQuestionsActivity target;

  @UiThread
  public SocialQuizQuestionsActivity_ViewBinding(SocialQuizQuestionsActivity target) {
    // Starts the search from the window's decor view, so any view in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialQuizQuestionsActivity_ViewBinding(SocialQuizQuestionsActivity target, View source) {
    // Each lookup below throws if its id is absent under source or the view is not of the stated
    // class, so a layout without, say, buttonCloseQuizReview stops binding there; the quoted field
    // name goes into that error message.
    this.target = target;

    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mButtonCloseReview = Utils.findRequiredViewAsType(source, R.id.buttonCloseQuizReview, "field 'mButtonCloseReview'", AppCompatButton.class);
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.layoutQuizQuestions = Utils.findRequiredViewAsType(source, R.id.layout_quiz_question, "field 'layoutQuizQuestions'", RelativeLayout.class);
    target.layoutQuizOptions = Utils.findRequiredViewAsType(source, R.id.layout_quiz_options, "field 'layoutQuizOptions'", RelativeLayout.class);
    target.mButtonReviewQuiz = Utils.findRequiredViewAsType(source, R.id.button_review_quiz, "field 'mButtonReviewQuiz'", AppCompatButton.class);
    target.layoutBottomButtons = Utils.findRequiredViewAsType(source, R.id.layout_bottom_buttons, "field 'layoutBottomButtons'", LinearLayout.class);
    target.layoutQuizSuccess = Utils.findRequiredViewAsType(source, R.id.layout_quiz_success, "field 'layoutQuizSuccess'", RelativeLayout.class);
    target.mButtonBackToQuiz = Utils.findRequiredViewAsType(source, R.id.button_goto_quiz, "field 'mButtonBackToQuiz'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialQuizQuestionsActivity target = this.target;
    // Guards against a second unbind, which throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding keeps no reference to the activity and
    // the guard above trips on any later call.
    this.target = null;

    // After this point any code that reads these fields meets null.
    target.mQuestionNumber = null;
    target.mQuestionText = null;
    target.mListOptions = null;
    target.mButtonSubmit = null;
    target.mButtonCloseReview = null;
    target.mButtonPrev = null;
    target.mButtonNext = null;
    target.mProgressBar = null;
    target.layoutQuizQuestions = null;
    target.layoutQuizOptions = null;
    target.mButtonReviewQuiz = null;
    target.layoutBottomButtons = null;
    target.layoutQuizSuccess = null;
    target.mButtonBackToQuiz = null;
  }
}
