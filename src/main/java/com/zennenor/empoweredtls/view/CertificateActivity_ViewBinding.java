/*
 * Connects the activity's four view fields to the views with matching ids, searching either a
 * given view or, by default, the activity window's decor view; unbind clears them again.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CertificateActivity_ViewBinding implements Unbinder {
  private CertificateActivity target;

  public CertificateActivity_ViewBinding(CertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificateActivity_ViewBinding(CertificateActivity target, View source) {
    this.target = target;

    // The text names the field in the error raised when the id is missing or the view has another
    // type.
    target.mCertificateWebView = Utils.findRequiredViewAsType(source, R.id.certificateWebView, "field 'mCertificateWebView'", WebView.class);
    target.mCertificateLayout = Utils.findRequiredViewAsType(source, R.id.certificateLayout, "field 'mCertificateLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSaveButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CertificateActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail before it touches the activity.
    this.target = null;

    target.mCertificateWebView = null;
    target.mCertificateLayout = null;
    target.mProgressBar = null;
    target.mSaveButton = null;
  }
}
