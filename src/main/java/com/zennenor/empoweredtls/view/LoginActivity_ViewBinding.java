/*
 * Looks up twelve views of the login screen, among them the user, password and organisation
 * inputs, the login button, the version labels and the remember-me box, and assigns them to the
 * activity's fields; unbind sets all twelve back to null. The one-argument constructor takes the
 * window's decor view as the root, so the content view must already be set for the ids to resolve.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent under source or the view is
    // not of the named class; the quoted field name appears in that message.
    target.mUserID = Utils.findRequiredViewAsType(source, R.id.inputUserID, "field 'mUserID'", AppCompatEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'mPassword'", TextInputEditText.class);
    target.mOrgID = Utils.findRequiredViewAsType(source, R.id.inputOrg, "field 'mOrgID'", AppCompatEditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'mBtnLogin'", AppCompatButton.class);
    target.mVersionCode = Utils.findRequiredViewAsType(source, R.id.versionCode, "field 'mVersionCode'", AppCompatTextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'mVersionName'", AppCompatTextView.class);
    target.logo_empowered = Utils.findRequiredViewAsType(source, R.id.logo_empowered, "field 'logo_empowered'", AppCompatImageView.class);
    target.mRememberMe = Utils.findRequiredViewAsType(source, R.id.rememberMe, "field 'mRememberMe'", AppCompatCheckBox.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.inputLayoutPassword, "field 'passwordLayout'", TextInputLayout.class);
    target.orgCodeLayout = Utils.findRequiredViewAsType(source, R.id.inputOrgLayout, "field 'orgCodeLayout'", LinearLayout.class);
    // viewOrgID is bound as a plain View with no cast, so a view of any type with this id is
    // accepted.
    target.viewOrgID = Utils.findRequiredView(source, R.id.viewOrgID, "field 'viewOrgID'");
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgotPassword, "field 'forgotPassword'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserID = null;
    target.mPassword = null;
    target.mOrgID = null;
    target.mBtnLogin = null;
    target.mVersionCode = null;
    target.mVersionName = null;
    target.logo_empowered = null;
    target.mRememberMe = null;
    target.passwordLayout = null;
    target.orgCodeLayout = null;
    target.viewOrgID = null;
    target.forgotPassword = null;
  }
}
