/*
 * Fills the nine @BindView fields of OpenMediaActivity by looking up their ids in its layout,
 * checking each view's class, and sets every one of them back to null on unbind. Binding has to
 * complete before onCreate reaches the setup methods, since each of them reads these fields.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.ortiz.touchview.TouchImageView;

public class OpenMediaActivity_ViewBinding implements Unbinder {
  private OpenMediaActivity target;

  public OpenMediaActivity_ViewBinding(OpenMediaActivity target) {
    // With no explicit root view, the lookup runs over the activity window's decor view, so any
    // view in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public OpenMediaActivity_ViewBinding(OpenMediaActivity target, View source) {
    this.target = target;

    // The class check is strict: the imageType id must be a TouchImageView, and a plain ImageView
    // at that id would throw here with the field name in the message.
    target.mImageType = Utils.findRequiredViewAsType(source, R.id.imageType, "field 'mImageType'", TouchImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
    target.mAudioName = Utils.findRequiredViewAsType(source, R.id.audioName, "field 'mAudioName'", AppCompatTextView.class);
    target.mPlayPause = Utils.findRequiredViewAsType(source, R.id.btnPlayPause, "field 'mPlayPause'", AppCompatImageView.class);
    target.mReplay = Utils.findRequiredViewAsType(source, R.id.btnReplay, "field 'mReplay'", AppCompatImageView.class);
    target.mAudioLayout = Utils.findRequiredViewAsType(source, R.id.audioLayout, "field 'mAudioLayout'", RelativeLayout.class);
    target.mVideoPlayerProgressBar = Utils.findRequiredViewAsType(source, R.id.videoPlayerProgressBar, "field 'mVideoPlayerProgressBar'", ProgressBar.class);
    target.pdfViewer = Utils.findRequiredViewAsType(source, R.id.pdfwebView, "field 'pdfViewer'", WebView.class);
    target.audioLayoutImg = Utils.findRequiredViewAsType(source, R.id.layoutAudioImg, "field 'audioLayoutImg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OpenMediaActivity target = this.target;
    // A binding can be cleared only once; calling unbind a second time throws because target has
    // already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field on the activity is null, so any listener or callback that
    // runs later and touches these fields would fail.
    target.mImageType = null;
    target.mVideoView = null;
    target.mAudioName = null;
    target.mPlayPause = null;
    target.mReplay = null;
    target.mAudioLayout = null;
    target.mVideoPlayerProgressBar = null;
    target.pdfViewer = null;
    target.audioLayoutImg = null;
  }
}
