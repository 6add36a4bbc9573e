/*
 * Binds the save button and the three password fields of the change password layout into a
 * FragmentChangePassword instance, and later releases them. The constructor finds each view by id
 * under the given root and casts it to the field's type. unbind() drops the fragment reference and
 * nulls the same four fields, and it works only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentChangePassword_ViewBinding implements Unbinder {
  private FragmentChangePassword target;

  public FragmentChangePassword_ViewBinding(FragmentChangePassword target, View source) {
    this.target = target;

    // A missing id or a view of another class makes binding fail, naming the field in the message.
    target.mRetypePassword = Utils.findRequiredViewAsType(source, R.id.retypePassword, "field 'mRetypePassword'", AppCompatEditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mNewPassword'", AppCompatEditText.class);
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'mOldPassword'", AppCompatEditText.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'mSaveButton'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    FragmentChangePassword target = this.target;
    // The target is cleared before the fields, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRetypePassword = null;
    target.mNewPassword = null;
    target.mOldPassword = null;
    target.mSaveButton = null;
  }
}
