/*
 * Connects QRCodeScanActivity's view fields to its layout by id, and clears them on unbind, in the
 * same way as the publication binder. Every lookup is required, so the layout must contain all
 * twenty-five ids or binding stops with an error naming the field. The fields span the toolbar and
 * app bar, a camera SurfaceView, several LinearLayout and RelativeLayout containers, text views,
 * edit fields and buttons.
 */
package com.zennenor.empoweredtls.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.google.android.material.appbar.AppBarLayout;

public class QRCodeScanActivity_ViewBinding implements Unbinder {
  private QRCodeScanActivity target;

  public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target) {
    // Looks up views from the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each assignment checks the found view against the field's declared class; a missing id or a
   * different class stops binding with an error naming the field.
   */
  public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field name and the id differ here: appBarLayout is bound to R.id.appBar.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", SurfaceView.class);
    target.submitOptImg = Utils.findRequiredViewAsType(source, R.id.submitOptImg, "field 'submitOptImg'", AppCompatImageView.class);
    // scanner is fetched with findRequiredView, which has no class check, so any view type with
    // R.id.line is accepted and assigned as a plain View.
    target.scanner = Utils.findRequiredView(source, R.id.line, "field 'scanner'");
    target.textOr = Utils.findRequiredViewAsType(source, R.id.textOr, "field 'textOr'", AppCompatTextView.class);
    target.orLayout = Utils.findRequiredViewAsType(source, R.id.orLayout, "field 'orLayout'", RelativeLayout.class);
    target.userNameValue = Utils.findRequiredViewAsType(source, R.id.userNameValue, "field 'userNameValue'", AppCompatTextView.class);
    target.userEmailValue = Utils.findRequiredViewAsType(source, R.id.userEmailValue, "field 'userEmailValue'", AppCompatTextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", AppCompatButton.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
    target.wrongQRLayout = Utils.findRequiredViewAsType(source, R.id.wrongQRLayout, "field 'wrongQRLayout'", LinearLayout.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.failLayout, "field 'failLayout'", LinearLayout.class);
    target.scanLayout = Utils.findRequiredViewAsType(source, R.id.scanLayout, "field 'scanLayout'", RelativeLayout.class);
    target.btnScanAgain = Utils.findRequiredViewAsType(source, R.id.btnScanAgain, "field 'btnScanAgain'", AppCompatButton.class);
    target.editEnterOTP = Utils.findRequiredViewAsType(source, R.id.editEnterOTP, "field 'editEnterOTP'", AppCompatEditText.class);
    // Several more field names differ from their ids: progressBar is R.id.progressAttendance,
    // relativeLayoutOTP is R.id.layout_top, buttonResendOTP is R.id.button_send_otp and
    // buttonSendMobNumToGetOTP is R.id.button_resend_otp_mobilenum. A layout change must follow
    // the ids, not the field names.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressAttendance, "field 'progressBar'", ProgressBar.class);
    target.relativeLayoutOTP = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'relativeLayoutOTP'", RelativeLayout.class);
    target.buttonResendOTP = Utils.findRequiredViewAsType(source, R.id.button_send_otp, "field 'buttonResendOTP'", AppCompatButton.class);
    target.linearLayoutResendOtp = Utils.findRequiredViewAsType(source, R.id.layout_resend_otp, "field 'linearLayoutResendOtp'", LinearLayout.class);
    target.editEnterMobileNum = Utils.findRequiredViewAsType(source, R.id.edit_mobile_number, "field 'editEnterMobileNum'", AppCompatEditText.class);
    target.buttonSendMobNumToGetOTP = Utils.findRequiredViewAsType(source, R.id.button_resend_otp_mobilenum, "field 'buttonSendMobNumToGetOTP'", AppCompatButton.class);
    target.buttonCancelResendOTP = Utils.findRequiredViewAsType(source, R.id.button_cancel_resend_otp, "field 'buttonCancelResendOTP'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target before touching the fields makes a second unbind throw instead
    // of running again.
    QRCodeScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, in the same order as binding, so the activity keeps
    // no reference to these views after unbind.
    target.toolbar = null;
    target.appBarLayout = null;
    target.cameraView = null;
    target.submitOptImg = null;
    target.scanner = null;
    target.textOr = null;
    target.orLayout = null;
    target.userNameValue = null;
    target.userEmailValue = null;
    target.btnCancel = null;
    target.btnOK = null;
    target.dataLayout = null;
    target.wrongQRLayout = null;
    target.successLayout = null;
    target.failLayout = null;
    target.scanLayout = null;
    target.btnScanAgain = null;
    target.editEnterOTP = null;
    target.progressBar = null;
    target.relativeLayoutOTP = null;
    target.buttonResendOTP = null;
    target.linearLayoutResendOtp = null;
    target.editEnterMobileNum = null;
    target.buttonSendMobNumToGetOTP = null;
    target.buttonCancelResendOTP = null;
  }
}
