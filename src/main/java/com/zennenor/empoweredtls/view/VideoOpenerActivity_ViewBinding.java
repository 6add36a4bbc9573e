/*
 * Connects VideoOpenerActivity to its layout: the constructor looks up the five views by id,
 * checks each type and assigns it to the matching activity field, so those fields are usable once
 * binding returns. unbind clears the same fields and this object's link to the activity, and a
 * second call throws. The one-argument constructor searches the activity's whole decor view.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class VideoOpenerActivity_ViewBinding implements Unbinder {
  private VideoOpenerActivity target;

  public VideoOpenerActivity_ViewBinding(VideoOpenerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoOpenerActivity_ViewBinding(VideoOpenerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if a view is missing
    // or has another type.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
    target.mVideoPlayerProgressBar = Utils.findRequiredViewAsType(source, R.id.videoPlayerProgressBar, "field 'mVideoPlayerProgressBar'", ProgressBar.class);
    target.mPlayVideoButton = Utils.findRequiredViewAsType(source, R.id.play_video_button, "field 'mPlayVideoButton'", ImageButton.class);
    target.closeVideoButton = Utils.findRequiredViewAsType(source, R.id.img_close_video, "field 'closeVideoButton'", AppCompatImageButton.class);
    target.layoutHeaderVideo = Utils.findRequiredViewAsType(source, R.id.layout_header_video, "field 'layoutHeaderVideo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoOpenerActivity target = this.target;
    // The target is cleared before the fields, so any later unbind call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mVideoPlayerProgressBar = null;
    target.mPlayVideoButton = null;
    target.closeVideoButton = null;
    target.layoutHeaderVideo = null;
  }
}
