/*
 * Wires the discussion screen's activity to the views in its inflated layout. A constructor looks
 * up each required view by resource id under a root view and stores it directly in a field of the
 * activity. unbind later sets each of those fields back to null. The two steps are a pair:
 * construct once after the layout is in place, then unbind once when the views should be released,
 * since a second unbind throws.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiscussionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; it is non-null from construction until the first unbind, and
   * unbind uses its nullness to detect a repeat call.
   */
  private DiscussionActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups in the other constructor throw.
   */
  public DiscussionActivity_ViewBinding(DiscussionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each call finds the id under source, casts the view to the given class and assigns it straight
   * to an activity field, so those fields must be non-private and reachable from this package; a
   * missing view or wrong type throws IllegalStateException, and the message names the quoted
   * field.
   */
  public DiscussionActivity_ViewBinding(DiscussionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mThreadCreateLayout = Utils.findRequiredViewAsType(source, R.id.threadCreateLayout, "field 'mThreadCreateLayout'", LinearLayout.class);
    target.mTopicLayout = Utils.findRequiredViewAsType(source, R.id.topicLayout, "field 'mTopicLayout'", RelativeLayout.class);
    target.mListComments = Utils.findRequiredViewAsType(source, R.id.listComments, "field 'mListComments'", ListView.class);
    target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.sendLayout, "field 'mSendLayout'", RelativeLayout.class);
    target.mDiscussionForumWarning = Utils.findRequiredViewAsType(source, R.id.discussionForumWarning, "field 'mDiscussionForumWarning'", AppCompatTextView.class);
    target.mDiscussionForumWarningnew = Utils.findRequiredViewAsType(source, R.id.discussionForumWarningnew, "field 'mDiscussionForumWarningnew'", AppCompatTextView.class);
    target.mCreateNewThreadText = Utils.findRequiredViewAsType(source, R.id.createNewThreadText, "field 'mCreateNewThreadText'", AppCompatTextView.class);
    target.mTopicEditText = Utils.findRequiredViewAsType(source, R.id.topicEditText, "field 'mTopicEditText'", AppCompatEditText.class);
    target.mBtnCreateThread = Utils.findRequiredViewAsType(source, R.id.btnCreateThread, "field 'mBtnCreateThread'", AppCompatButton.class);
    // Both profile images are bound as CircleImageView, so the layout must declare these ids with
    // that class or the cast fails.
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'mProfileImage'", CircleImageView.class);
    target.mFullName = Utils.findRequiredViewAsType(source, R.id.fullName, "field 'mFullName'", AppCompatTextView.class);
    target.mFullNameTopicAdmin = Utils.findRequiredViewAsType(source, R.id.fullNameTopicAdmin, "field 'mFullNameTopicAdmin'", AppCompatTextView.class);
    target.mDiscussionTopic = Utils.findRequiredViewAsType(source, R.id.discussionTopic, "field 'mDiscussionTopic'", AppCompatTextView.class);
    target.mDateTopicAdmin = Utils.findRequiredViewAsType(source, R.id.dateTopicAdmin, "field 'mDateTopicAdmin'", AppCompatTextView.class);
    target.mImageProfileTopicAdmin = Utils.findRequiredViewAsType(source, R.id.imageProfileTopicAdmin, "field 'mImageProfileTopicAdmin'", CircleImageView.class);
    target.mCommentBox = Utils.findRequiredViewAsType(source, R.id.commentBox, "field 'mCommentBox'", AppCompatEditText.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'mBtnSend'", AppCompatImageView.class);
    // The upload and clear buttons come in pairs, one for a new thread and one for a reply, and
    // the ids do not match the field names (clearfilename becomes btnClr), so a layout id rename
    // must be made here as well.
    target.btnUploadDiscussionFile = Utils.findRequiredViewAsType(source, R.id.uploadDiscussionFile, "field 'btnUploadDiscussionFile'", AppCompatImageButton.class);
    target.btnUploadDiscussionFileReply = Utils.findRequiredViewAsType(source, R.id.uploadDiscussionFileReply, "field 'btnUploadDiscussionFileReply'", AppCompatImageButton.class);
    target.btnClr = Utils.findRequiredViewAsType(source, R.id.clearfilename, "field 'btnClr'", AppCompatImageButton.class);
    target.btnClrReply = Utils.findRequiredViewAsType(source, R.id.clearfilenamereply, "field 'btnClrReply'", AppCompatImageButton.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'mFileName'", AppCompatTextView.class);
    target.mFileNameReply = Utils.findRequiredViewAsType(source, R.id.fileNameReply, "field 'mFileNameReply'", AppCompatTextView.class);
    target.viewFileName = Utils.findRequiredViewAsType(source, R.id.viewFileName, "field 'viewFileName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing the views, so a second unbind
    // sees null and throws instead of running again.
    DiscussionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound in the constructor, in the same order, so the activity keeps no view
    // references after unbinding; any field added to the constructor needs a matching line here.
    target.toolbar = null;
    target.mProgressBar = null;
    target.mThreadCreateLayout = null;
    target.mTopicLayout = null;
    target.mListComments = null;
    target.mSendLayout = null;
    target.mDiscussionForumWarning = null;
    target.mDiscussionForumWarningnew = null;
    target.mCreateNewThreadText = null;
    target.mTopicEditText = null;
    target.mBtnCreateThread = null;
    target.mProfileImage = null;
    target.mFullName = null;
    target.mFullNameTopicAdmin = null;
    target.mDiscussionTopic = null;
    target.mDateTopicAdmin = null;
    target.mImageProfileTopicAdmin = null;
    target.mCommentBox = null;
    target.mBtnSend = null;
    target.btnUploadDiscussionFile = null;
    target.btnUploadDiscussionFileReply = null;
    target.btnClr = null;
    target.btnClrReply = null;
    target.mFileName = null;
    target.mFileNameReply = null;
    target.viewFileName = null;
  }
}
