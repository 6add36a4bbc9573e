/*
 * Connects the profile fragment's twelve widget fields to views looked up by id under source, and
 * releases them on unbind. The constructor stores each view cast to its class in target. unbind
 * nulls the same twelve fields and forgets target. unbind may run only once per binding, after the
 * constructor.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentProfile_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind and null afterwards; the null check in unbind depends on this.
   */
  private FragmentProfile target;

  public FragmentProfile_ViewBinding(FragmentProfile target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, with the quoted field text
    // in the message, and stops the remaining lookups.
    target.mMobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mMobileNumber'", AppCompatEditText.class);
    // Bound to the view with id userID, not an id named after the employee code; keep this pairing
    // if either side is renamed.
    target.mEmployeeCode = Utils.findRequiredViewAsType(source, R.id.userID, "field 'mEmployeeCode'", AppCompatTextView.class);
    target.mEmailId = Utils.findRequiredViewAsType(source, R.id.emailId, "field 'mEmailId'", AppCompatTextView.class);
    target.mUserRole = Utils.findRequiredViewAsType(source, R.id.userRole, "field 'mUserRole'", AppCompatTextView.class);
    target.mSpinnerLanguage = Utils.findRequiredViewAsType(source, R.id.spinnerLanguage, "field 'mSpinnerLanguage'", AppCompatSpinner.class);
    target.mRecyclerProfileField = Utils.findRequiredViewAsType(source, R.id.recyclerProfileField, "field 'mRecyclerProfileField'", RecyclerView.class);
    target.mSpinnerCurrency = Utils.findRequiredViewAsType(source, R.id.spinnerCurrency, "field 'mSpinnerCurrency'", AppCompatSpinner.class);
    target.mSpinnerTimeZone = Utils.findRequiredViewAsType(source, R.id.spinnerTimeZone, "field 'mSpinnerTimeZone'", AppCompatSpinner.class);
    // These four fields have no m prefix, unlike the others, and the names here must match the
    // fragment's field names exactly.
    target.layoutBasic = Utils.findRequiredViewAsType(source, R.id.layoutBasic, "field 'layoutBasic'", ScrollView.class);
    target.layoutAdditional = Utils.findRequiredViewAsType(source, R.id.layoutAdditional, "field 'layoutAdditional'", ScrollView.class);
    target.showBasicInfo = Utils.findRequiredViewAsType(source, R.id.showBasicInfo, "field 'showBasicInfo'", AppCompatTextView.class);
    target.showAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.showAdditionalInfo, "field 'showAdditionalInfo'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FragmentProfile target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so code reached after unbind sees
    // null views.
    target.mMobileNumber = null;
    target.mEmployeeCode = null;
    target.mEmailId = null;
    target.mUserRole = null;
    target.mSpinnerLanguage = null;
    target.mRecyclerProfileField = null;
    target.mSpinnerCurrency = null;
    target.mSpinnerTimeZone = null;
    target.layoutBasic = null;
    target.layoutAdditional = null;
    target.showBasicInfo = null;
    target.showAdditionalInfo = null;
  }
}
