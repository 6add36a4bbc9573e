/*
 * Connects the old profile fragment's widget fields to views found by id in an inflated layout,
 * and later clears them. The constructor looks up seventeen views under source, casts each to its
 * expected class and stores it in a field of target. unbind then sets every one of those fields to
 * null and drops the reference to target. The calls have to come in that order, and only once
 * each: a second unbind throws.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentProfileOld_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind and null afterwards, which is how unbind tells a repeated
   * call apart from the first one.
   */
  private FragmentProfileOld target;

  public FragmentProfileOld_ViewBinding(FragmentProfileOld target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view found is not of the named
    // class. The quoted field text names the field in that error. Lookups stop at the first
    // failure, so the fields after it stay unassigned.
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'mProfileImage'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", AppCompatTextView.class);
    target.mMobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mMobileNumber'", AppCompatEditText.class);
    // The field for the employee code is bound to the view with id userID. The names differ, so
    // renaming either side must keep this pairing.
    target.mEmployeeCode = Utils.findRequiredViewAsType(source, R.id.userID, "field 'mEmployeeCode'", AppCompatTextView.class);
    target.mUserRole = Utils.findRequiredViewAsType(source, R.id.userRole, "field 'mUserRole'", AppCompatTextView.class);
    target.mLayoutAdditional = Utils.findRequiredViewAsType(source, R.id.layoutAdditional, "field 'mLayoutAdditional'", ScrollView.class);
    target.mLayoutBasic = Utils.findRequiredViewAsType(source, R.id.layoutBasic, "field 'mLayoutBasic'", ScrollView.class);
    target.mBasicInfoLayout = Utils.findRequiredViewAsType(source, R.id.basicInfoLayout, "field 'mBasicInfoLayout'", RelativeLayout.class);
    target.mAdditionalInfoLayout = Utils.findRequiredViewAsType(source, R.id.additionalInfoLayout, "field 'mAdditionalInfoLayout'", RelativeLayout.class);
    target.mRecyclerProfileField = Utils.findRequiredViewAsType(source, R.id.recyclerProfileField, "field 'mRecyclerProfileField'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoInternet = Utils.findRequiredViewAsType(source, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'mNoData'", AppCompatTextView.class);
    target.mSpinnerCurrency = Utils.findRequiredViewAsType(source, R.id.spinnerCurrency, "field 'mSpinnerCurrency'", AppCompatSpinner.class);
    target.mSpinnerTimeZone = Utils.findRequiredViewAsType(source, R.id.spinnerTimeZone, "field 'mSpinnerTimeZone'", AppCompatSpinner.class);
    target.mSpinnerLanguage = Utils.findRequiredViewAsType(source, R.id.spinnerLanguage, "field 'mSpinnerLanguage'", AppCompatSpinner.class);
    target.mQRCodeIcon = Utils.findRequiredViewAsType(source, R.id.qrCodeIcon, "field 'mQRCodeIcon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentProfileOld target = this.target;
    // A repeated unbind finds target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so from here on the binding holds no reference to the fragment at
    // all.
    this.target = null;

    // Once nulled, the fragment no longer holds these views, and any use of them after unbind sees
    // null.
    target.mProfileImage = null;
    target.mUserName = null;
    target.mMobileNumber = null;
    target.mEmployeeCode = null;
    target.mUserRole = null;
    target.mLayoutAdditional = null;
    target.mLayoutBasic = null;
    target.mBasicInfoLayout = null;
    target.mAdditionalInfoLayout = null;
    target.mRecyclerProfileField = null;
    target.mProgressBar = null;
    target.mNoInternet = null;
    target.mNoData = null;
    target.mSpinnerCurrency = null;
    target.mSpinnerTimeZone = null;
    target.mSpinnerLanguage = null;
    target.mQRCodeIcon = null;
  }
}
