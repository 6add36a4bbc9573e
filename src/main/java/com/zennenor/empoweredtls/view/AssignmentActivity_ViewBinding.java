/*
 * Connects the view fields of AssignmentActivity to views in its layout and releases them again.
 * Construction looks up each of the seventeen IDs under a root view and assigns the result, in the
 * same order unbind later nulls them. findRequiredViewAsType raises an error naming the field when
 * a view is missing or not of the stated class. unbind clears target first and then every field,
 * so calling it twice throws IllegalStateException.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class AssignmentActivity_ViewBinding implements Unbinder {
  private AssignmentActivity target;

  public AssignmentActivity_ViewBinding(AssignmentActivity target) {
    // Uses the activity window's decor view as the root, so it only finds views once content has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public AssignmentActivity_ViewBinding(AssignmentActivity target, View source) {
    this.target = target;

    // Every lookup is required: a layout lacking any of these IDs fails the whole binding instead
    // of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'mNameText'", AppCompatTextView.class);
    // mDescription is bound as a WebView, so the layout element with this ID must be a WebView or
    // a subclass of it.
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", WebView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", AppCompatTextView.class);
    target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.replyLayout, "field 'mReplyLayout'", RelativeLayout.class);
    target.mReplyText = Utils.findRequiredViewAsType(source, R.id.replyText, "field 'mReplyText'", AppCompatEditText.class);
    target.mAnsweredLayout = Utils.findRequiredViewAsType(source, R.id.answeredLayout, "field 'mAnsweredLayout'", RelativeLayout.class);
    target.mTextAnswer = Utils.findRequiredViewAsType(source, R.id.textAnswer, "field 'mTextAnswer'", AppCompatTextView.class);
    target.mAnsweredFileLayout = Utils.findRequiredViewAsType(source, R.id.answeredFileLayout, "field 'mAnsweredFileLayout'", RelativeLayout.class);
    target.mViewFile = Utils.findRequiredViewAsType(source, R.id.viewFile, "field 'mViewFile'", AppCompatButton.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'mStatusLayout'", LinearLayout.class);
    target.mUploadFile = Utils.findRequiredViewAsType(source, R.id.uploadFile, "field 'mUploadFile'", AppCompatImageButton.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", AppCompatButton.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'mFileName'", AppCompatTextView.class);
    target.mRemarkLeyout = Utils.findRequiredViewAsType(source, R.id.remarkLeyout, "field 'mRemarkLeyout'", RelativeLayout.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AssignmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call is rejected by the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbinding is done.
    target.toolbar = null;
    target.mProgressBar = null;
    target.mNameText = null;
    target.mDescription = null;
    target.mStatus = null;
    target.mReplyLayout = null;
    target.mReplyText = null;
    target.mAnsweredLayout = null;
    target.mTextAnswer = null;
    target.mAnsweredFileLayout = null;
    target.mViewFile = null;
    target.mStatusLayout = null;
    target.mUploadFile = null;
    target.mSubmit = null;
    target.mFileName = null;
    target.mRemarkLeyout = null;
    target.mRemark = null;
  }
}
