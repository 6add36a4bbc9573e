/*
 * Looks up each view of the QR scan dialog in a root view, assigns it to the matching field of the
 * dialog, and clears those fields again on unbind. The one-argument constructor uses the dialog
 * window's decor view as the root, so it must run after the dialog's content view is set. Each
 * lookup is required: a missing id, or a view of another type, raises an exception instead of
 * leaving a null field.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class QRCodeScanDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled. Unbind sets this to null, which marks the binding as spent.
   */
  private QRCodeScanDialog target;

  public QRCodeScanDialog_ViewBinding(QRCodeScanDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeScanDialog_ViewBinding(QRCodeScanDialog target, View source) {
    this.target = target;

    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", SurfaceView.class);
    target.textOr = Utils.findRequiredViewAsType(source, R.id.textOr, "field 'textOr'", AppCompatTextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    // This lookup keeps the plain View type, and the field name differs from the id. Several
    // fields below, such as progressBar and relativeLayoutOTP, also use ids with other names, so
    // layout id changes must follow the ids here, not the field names.
    target.scanner = Utils.findRequiredView(source, R.id.line, "field 'scanner'");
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
    target.submitOptImg = Utils.findRequiredViewAsType(source, R.id.submitOptImg, "field 'submitOptImg'", AppCompatImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressAttendance, "field 'progressBar'", ProgressBar.class);
    target.relativeLayoutOTP = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'relativeLayoutOTP'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QRCodeScanDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views, so they are not held after
    // unbinding.
    target.cameraView = null;
    target.textOr = null;
    target.btnClose = null;
    target.scanner = null;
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
    target.submitOptImg = null;
    target.progressBar = null;
    target.relativeLayoutOTP = null;
  }
}
