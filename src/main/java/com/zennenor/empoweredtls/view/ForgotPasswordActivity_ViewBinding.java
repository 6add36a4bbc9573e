/*
 * Fills the annotated view fields of ForgotPasswordActivity from a view tree and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and each lookup
 * requires a view with that id and of the stated type to exist.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.userID = Utils.findRequiredViewAsType(source, R.id.userID, "field 'userID'", AppCompatEditText.class);
    target.orgCode = Utils.findRequiredViewAsType(source, R.id.orgCode, "field 'orgCode'", AppCompatEditText.class);
    target.otp = Utils.findRequiredViewAsType(source, R.id.otp, "field 'otp'", AppCompatEditText.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", AppCompatTextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws because the first one nulls target; nulling the fields drops the
    // activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userID = null;
    target.orgCode = null;
    target.otp = null;
    target.msg = null;
    target.btnSubmit = null;
  }
}
