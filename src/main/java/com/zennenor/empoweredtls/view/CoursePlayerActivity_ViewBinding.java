/*
 * Connects CoursePlayerActivity's web view, progress bar, header layout and close-button fields to
 * their views, and clears them later. The one-argument constructor looks them up under the
 * activity's decor view, and each id must resolve to a view of the field's type. unbind may run
 * only once: it drops the target and nulls the four fields, and a second call throws
 * IllegalStateException.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class CoursePlayerActivity_ViewBinding implements Unbinder {
  private CoursePlayerActivity target;

  public CoursePlayerActivity_ViewBinding(CoursePlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoursePlayerActivity_ViewBinding(CoursePlayerActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Field names differ from the ids here: layout_header goes into layoutCloseCoursePlayer and
    // img_close into imgCloseCourse.
    target.layoutCloseCoursePlayer = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutCloseCoursePlayer'", RelativeLayout.class);
    target.imgCloseCourse = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgCloseCourse'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    CoursePlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
    target.layoutCloseCoursePlayer = null;
    target.imgCloseCourse = null;
  }
}
