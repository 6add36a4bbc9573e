/*
 * Connects a FragmentMyBasicInfo to its inflated layout. The constructor finds the mobile field,
 * user id, email, role and language spinner by id and stores them in the fragment, and unbind sets
 * them back to null. Binding is one-shot: calling unbind again throws, because the target is
 * already cleared.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentMyBasicInfo_ViewBinding implements Unbinder {
  private FragmentMyBasicInfo target;

  @UiThread
  public FragmentMyBasicInfo_ViewBinding(FragmentMyBasicInfo target, View source) {
    this.target = target;

    target.mMobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mMobileNumber'", AppCompatEditText.class);
    // The view with id userID is stored in mEmployeeCode. A missing id or a view of another class
    // makes any of these lookups throw.
    target.mEmployeeCode = Utils.findRequiredViewAsType(source, R.id.userID, "field 'mEmployeeCode'", AppCompatTextView.class);
    target.mEmailId = Utils.findRequiredViewAsType(source, R.id.emailId, "field 'mEmailId'", AppCompatTextView.class);
    target.mUserRole = Utils.findRequiredViewAsType(source, R.id.userRole, "field 'mUserRole'", AppCompatTextView.class);
    target.mSpinnerLanguage = Utils.findRequiredViewAsType(source, R.id.spinnerLanguage, "field 'mSpinnerLanguage'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyBasicInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileNumber = null;
    target.mEmployeeCode = null;
    target.mEmailId = null;
    target.mUserRole = null;
    target.mSpinnerLanguage = null;
  }
}
