/*
 * Binds the nine views of the basic information layout into a FragmentBasicInformation instance
 * and later releases them. The constructor finds each view by id under the given root and casts it
 * to the field's declared type. unbind() drops the reference to the fragment first and then nulls
 * the same nine fields. A binding can be cleared only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentBasicInformation_ViewBinding implements Unbinder {
  private FragmentBasicInformation target;

  public FragmentBasicInformation_ViewBinding(FragmentBasicInformation target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has a different class, binding
    // fails with a message naming the field.
    target.mUserID = Utils.findRequiredViewAsType(source, R.id.userID, "field 'mUserID'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mCardUserID = Utils.findRequiredViewAsType(source, R.id.cardUserID, "field 'mCardUserID'", CardView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", AppCompatTextView.class);
    target.mCardUserName = Utils.findRequiredViewAsType(source, R.id.cardUserName, "field 'mCardUserName'", CardView.class);
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'mUserEmail'", AppCompatTextView.class);
    target.mCardEmail = Utils.findRequiredViewAsType(source, R.id.cardEmail, "field 'mCardEmail'", CardView.class);
    target.mMobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mMobileNumber'", AppCompatTextView.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'mCardNumber'", CardView.class);
  }

  @Override
  public void unbind() {
    FragmentBasicInformation target = this.target;
    // The reference is cleared before the fields, so a repeated call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserID = null;
    target.mProgressBar = null;
    target.mCardUserID = null;
    target.mUserName = null;
    target.mCardUserName = null;
    target.mUserEmail = null;
    target.mCardEmail = null;
    target.mMobileNumber = null;
    target.mCardNumber = null;
  }
}
