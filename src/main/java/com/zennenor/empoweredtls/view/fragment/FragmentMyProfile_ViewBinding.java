/*
 * Connects FragmentMyProfile's @BindView fields to views found by id in the inflated layout, and
 * clears them again. ButterKnife.bind(this, rootView) constructs this class, and the constructor
 * fills all seven fields at once; unbind sets them back to null and may be called only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentMyProfile_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private FragmentMyProfile target;

  @UiThread
  public FragmentMyProfile_ViewBinding(FragmentMyProfile target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent from the layout or the
    // view is not of the given class, so a layout change that drops one of these ids fails at bind
    // time.
    target.cardAccountInformation = Utils.findRequiredViewAsType(source, R.id.cardAccountInformation, "field 'cardAccountInformation'", CardView.class);
    target.cardChangePassword = Utils.findRequiredViewAsType(source, R.id.cardChangePassword, "field 'cardChangePassword'", CardView.class);
    target.cardJobResponsibilities = Utils.findRequiredViewAsType(source, R.id.cardJobResponsibilities, "field 'cardJobResponsibilities'", CardView.class);
    target.cardJobGuide = Utils.findRequiredViewAsType(source, R.id.cardJobGuide, "field 'cardJobGuide'", CardView.class);
    target.cardKeyResultArea = Utils.findRequiredViewAsType(source, R.id.cardKeyResultArea, "field 'cardKeyResultArea'", CardView.class);
    target.cardrewardpoints = Utils.findRequiredViewAsType(source, R.id.rewardpoints, "field 'cardrewardpoints'", CardView.class);
    target.mQRCodeIcon = Utils.findRequiredViewAsType(source, R.id.qrCodeIcon, "field 'mQRCodeIcon'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyProfile target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardAccountInformation = null;
    target.cardChangePassword = null;
    target.cardJobResponsibilities = null;
    target.cardJobGuide = null;
    target.cardKeyResultArea = null;
    target.cardrewardpoints = null;
    target.mQRCodeIcon = null;
  }
}
