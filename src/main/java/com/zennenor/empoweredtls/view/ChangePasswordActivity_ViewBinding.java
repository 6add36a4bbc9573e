/*
 * Connects ChangePasswordActivity's four view fields to views in its layout by id, and detaches
 * them again on unbind.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // With no view given, lookups start from the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, naming the field in
    // the message.
    target.mRetypePassword = Utils.findRequiredViewAsType(source, R.id.retypePassword, "field 'mRetypePassword'", AppCompatEditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mNewPassword'", AppCompatEditText.class);
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'mOldPassword'", AppCompatEditText.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'mSaveButton'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRetypePassword = null;
    target.mNewPassword = null;
    target.mOldPassword = null;
    target.mSaveButton = null;
  }
}
