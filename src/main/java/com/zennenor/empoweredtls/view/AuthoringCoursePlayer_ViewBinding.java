/*
 * Fills AuthoringCoursePlayer's view fields from a root view by resource id, and nulls them again
 * on unbind. The one-argument constructor uses the activity window's decor view as the root.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class AuthoringCoursePlayer_ViewBinding implements Unbinder {
  private AuthoringCoursePlayer target;

  public AuthoringCoursePlayer_ViewBinding(AuthoringCoursePlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthoringCoursePlayer_ViewBinding(AuthoringCoursePlayer target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given type. The description string names the field in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
    target.btnPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'btnPrev'", AppCompatButton.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.buttonnext, "field 'btnNext'", AppCompatButton.class);
    target.authProgress = Utils.findRequiredViewAsType(source, R.id.authProgressbar, "field 'authProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AuthoringCoursePlayer target = this.target;
    // Unbind works only once: target was set to null on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.close = null;
    target.btnPrev = null;
    target.btnNext = null;
    target.authProgress = null;
  }
}
