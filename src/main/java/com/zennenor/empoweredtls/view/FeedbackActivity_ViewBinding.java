/*
 * Attaches the feedback screen's question and answer views to its activity. The constructors find
 * each view by resource id under a root view and write it into an activity field, and unbind nulls
 * those fields again. Binding must happen after the content view is set, and unbind may run only
 * once per binding.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set by the constructor and cleared by the first unbind, which is
   * how a repeat call is detected.
   */
  private FeedbackActivity target;

  /**
   * Uses the window's decor view as the search root, so the layout must already be attached to the
   * window or the required lookups throw.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup casts the found view to the given class and assigns it directly, so the activity
   * fields must be accessible from this package; a missing id or mismatched type ends binding with
   * an IllegalStateException naming the field.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    target.mSelectedText = Utils.findRequiredViewAsType(source, R.id.selectedText, "field 'mSelectedText'", AppCompatTextView.class);
    // The five level images are bound in order from 1 to 5, each followed by one text view, from
    // poorText up to excellentText; nothing here ties an image to its label beyond that order.
    target.mEmojiLevel1 = Utils.findRequiredViewAsType(source, R.id.emojiLevel1, "field 'mEmojiLevel1'", AppCompatImageView.class);
    target.mPoorText = Utils.findRequiredViewAsType(source, R.id.poorText, "field 'mPoorText'", AppCompatTextView.class);
    target.mEmojiLevel2 = Utils.findRequiredViewAsType(source, R.id.emojiLevel2, "field 'mEmojiLevel2'", AppCompatImageView.class);
    target.mFairText = Utils.findRequiredViewAsType(source, R.id.fairText, "field 'mFairText'", AppCompatTextView.class);
    target.mEmojiLevel3 = Utils.findRequiredViewAsType(source, R.id.emojiLevel3, "field 'mEmojiLevel3'", AppCompatImageView.class);
    target.mAverageText = Utils.findRequiredViewAsType(source, R.id.averageText, "field 'mAverageText'", AppCompatTextView.class);
    target.mEmojiLevel4 = Utils.findRequiredViewAsType(source, R.id.emojiLevel4, "field 'mEmojiLevel4'", AppCompatImageView.class);
    target.mGoodText = Utils.findRequiredViewAsType(source, R.id.goodText, "field 'mGoodText'", AppCompatTextView.class);
    target.mEmojiLevel5 = Utils.findRequiredViewAsType(source, R.id.emojiLevel5, "field 'mEmojiLevel5'", AppCompatImageView.class);
    target.mExcellentText = Utils.findRequiredViewAsType(source, R.id.excellentText, "field 'mExcellentText'", AppCompatTextView.class);
    target.mEmojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'mEmojiLayout'", LinearLayout.class);
    target.mEditSubjectiveAnswer = Utils.findRequiredViewAsType(source, R.id.edit_subjective_answer, "field 'mEditSubjectiveAnswer'", AppCompatEditText.class);
    target.progressFeedback = Utils.findRequiredViewAsType(source, R.id.progressFeedback, "field 'progressFeedback'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Takes the target into a local and clears the field first, so calling unbind twice throws
    // rather than nulling fields of an already released activity.
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, in the same order; a field added to the constructor
    // must also be nulled here, or the activity keeps a view reference after unbinding.
    target.mQuestionNumber = null;
    target.mQuestionText = null;
    target.mListOptions = null;
    target.mButtonSubmit = null;
    target.mButtonPrev = null;
    target.mButtonNext = null;
    target.mSelectedText = null;
    target.mEmojiLevel1 = null;
    target.mPoorText = null;
    target.mEmojiLevel2 = null;
    target.mFairText = null;
    target.mEmojiLevel3 = null;
    target.mAverageText = null;
    target.mEmojiLevel4 = null;
    target.mGoodText = null;
    target.mEmojiLevel5 = null;
    target.mExcellentText = null;
    target.mEmojiLayout = null;
    target.mEditSubjectiveAnswer = null;
    target.progressFeedback = null;
  }
}
