/*
 * Binds the six views of GamificationActivity's layout to its fields by resource id, and sets
 * those fields back to null on unbind.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class GamificationActivity_ViewBinding implements Unbinder {
  private GamificationActivity target;

  @UiThread
  public GamificationActivity_ViewBinding(GamificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GamificationActivity_ViewBinding(GamificationActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layoutView, "field 'layoutView'", RelativeLayout.class);
    target.waitText = Utils.findRequiredViewAsType(source, R.id.waitText, "field 'waitText'", AppCompatTextView.class);
    target.gamificationView = Utils.findRequiredViewAsType(source, R.id.gamificationView, "field 'gamificationView'", WebView.class);
    target.progressDownload = Utils.findRequiredViewAsType(source, R.id.progressDownload, "field 'progressDownload'", ProgressBar.class);
    target.progressPercent = Utils.findRequiredViewAsType(source, R.id.progressPercent, "field 'progressPercent'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.layoutView = null;
    target.waitText = null;
    target.gamificationView = null;
    target.progressDownload = null;
    target.progressPercent = null;
  }
}
