/*
 * Binds the section fragment's progress bar, module list, title and container to views under a
 * root view, and clears those four fields on unbind, which may run only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentDynamicSection_ViewBinding implements Unbinder {
  private FragmentDynamicSection target;

  /**
   * A lookup throws an IllegalStateException naming the quoted field when its id is missing from
   * source or has a different view type.
   */
  public FragmentDynamicSection_ViewBinding(FragmentDynamicSection target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerModuleList = Utils.findRequiredViewAsType(source, R.id.recyclerModuleList, "field 'mRecyclerModuleList'", RecyclerView.class);
    target.mSectionTitle = Utils.findRequiredViewAsType(source, R.id.sectionTitle, "field 'mSectionTitle'", AppCompatTextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentDynamicSection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeat unbind throw at the null check above.
    this.target = null;

    target.mProgressBar = null;
    target.mRecyclerModuleList = null;
    target.mSectionTitle = null;
    target.relativeLayout = null;
  }
}
