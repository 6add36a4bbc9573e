/*
 * Looks up the splash screen's continue layout and button in the activity window and assigns them
 * to its fields, then clears them on unbind. It sets no listeners, because the activity sets its
 * own.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class NlicSplashScreenActivity_ViewBinding implements Unbinder {
  private NlicSplashScreenActivity target;

  public NlicSplashScreenActivity_ViewBinding(NlicSplashScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NlicSplashScreenActivity_ViewBinding(NlicSplashScreenActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has another view type.
    target.mContinueLayout = Utils.findRequiredViewAsType(source, R.id.continueLayout, "field 'mContinueLayout'", LinearLayout.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.continueBtn, "field 'mContinueBtn'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    NlicSplashScreenActivity target = this.target;
    // Unbinding twice throws, because the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContinueLayout = null;
    target.mContinueBtn = null;
  }
}
