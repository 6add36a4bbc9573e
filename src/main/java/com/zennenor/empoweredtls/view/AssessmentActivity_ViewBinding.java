/*
 * Looks up fourteen views of the assessment screen by id and stores them in that activity's
 * fields: question number, timer text, question text, option list, submit, previous and next
 * controls, progress bar, question image, video, play icon, media container, and a subjective
 * answer field with its counter. unbind clears every one, only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class AssessmentActivity_ViewBinding implements Unbinder {
  private AssessmentActivity target;

  @UiThread
  public AssessmentActivity_ViewBinding(AssessmentActivity target) {
    // Searches the window decor view, so the activity's layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessmentActivity_ViewBinding(AssessmentActivity target, View source) {
    this.target = target;

    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionTime = Utils.findRequiredViewAsType(source, R.id.questionTime, "field 'mQuestionTime'", AppCompatTextView.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.imageQuestion = Utils.findRequiredViewAsType(source, R.id.imgQuestion, "field 'imageQuestion'", AppCompatImageView.class);
    // The video is a framework VideoView while most other views are AppCompat types. Each view in
    // the layout must be an instance of the class passed here, or the lookup throws.
    target.mVideoQuestionView = Utils.findRequiredViewAsType(source, R.id.videoQuestion, "field 'mVideoQuestionView'", VideoView.class);
    target.mImgPlayAudioVideo = Utils.findRequiredViewAsType(source, R.id.imgPlayAudioVideo, "field 'mImgPlayAudioVideo'", AppCompatImageView.class);
    target.mLayoutMediaContent = Utils.findRequiredViewAsType(source, R.id.layoutMedia, "field 'mLayoutMediaContent'", RelativeLayout.class);
    // The ids subjectiveassesment and subjectiveAnsTextCountAssessment differ in spelling from
    // their field names. They must match the layout exactly as written here.
    target.subjectiveAssessment = Utils.findRequiredViewAsType(source, R.id.subjectiveassesment, "field 'subjectiveAssessment'", AppCompatEditText.class);
    target.subjectivecountassessment = Utils.findRequiredViewAsType(source, R.id.subjectiveAnsTextCountAssessment, "field 'subjectivecountassessment'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound; after this, code that reads them gets
    // null.
    target.mQuestionNumber = null;
    target.mQuestionTime = null;
    target.mQuestionText = null;
    target.mListOptions = null;
    target.mButtonSubmit = null;
    target.mButtonPrev = null;
    target.mButtonNext = null;
    target.mProgressBar = null;
    target.imageQuestion = null;
    target.mVideoQuestionView = null;
    target.mImgPlayAudioVideo = null;
    target.mLayoutMediaContent = null;
    target.subjectiveAssessment = null;
    target.subjectivecountassessment = null;
  }
}
