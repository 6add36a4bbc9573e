/*
 * Connects a FragmentModules instance to its layout. The constructor looks up the module list and
 * the progress bar by id and stores them in the fragment's fields, and unbind sets them back to
 * null. unbind can run only once, because a second call finds the target already cleared and
 * throws.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentModules_ViewBinding implements Unbinder {
  private FragmentModules target;

  @UiThread
  public FragmentModules_ViewBinding(FragmentModules target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mRecyclerModuleList = Utils.findRequiredViewAsType(source, R.id.recyclerModuleList, "field 'mRecyclerModuleList'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentModules target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerModuleList = null;
    target.mProgressBar = null;
  }
}
