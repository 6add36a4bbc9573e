/*
 * Connects a FragmentMyAdditionalInfo to its inflated layout: the constructor fills the recycler
 * view and the two spinners by id, and unbind sets them back to null. After unbind the binding
 * keeps no reference to the fragment, and a second unbind throws IllegalStateException.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentMyAdditionalInfo_ViewBinding implements Unbinder {
  private FragmentMyAdditionalInfo target;

  @UiThread
  public FragmentMyAdditionalInfo_ViewBinding(FragmentMyAdditionalInfo target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that message.
    target.mRecyclerProfileField = Utils.findRequiredViewAsType(source, R.id.recyclerProfileField, "field 'mRecyclerProfileField'", RecyclerView.class);
    target.mSpinnerCurrency = Utils.findRequiredViewAsType(source, R.id.spinnerCurrency, "field 'mSpinnerCurrency'", AppCompatSpinner.class);
    target.mSpinnerTimeZone = Utils.findRequiredViewAsType(source, R.id.spinnerTimeZone, "field 'mSpinnerTimeZone'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyAdditionalInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the stored target reads as cleared
    // even if a later step fails.
    this.target = null;

    target.mRecyclerProfileField = null;
    target.mSpinnerCurrency = null;
    target.mSpinnerTimeZone = null;
  }
}
