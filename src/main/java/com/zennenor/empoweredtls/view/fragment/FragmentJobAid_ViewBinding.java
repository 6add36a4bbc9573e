/*
 * Looks up the four views a FragmentJobAid needs in its inflated layout, assigns them to its
 * fields, and clears them again on unbind. The constructor must run on the UI thread after the
 * layout exists. unbind works once, because it forgets the target and any second call throws.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentJobAid_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. Null here means the bindings are already cleared.
   */
  private FragmentJobAid target;

  @UiThread
  public FragmentJobAid_ViewBinding(FragmentJobAid target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view there has a different type.
    target.mRecyclerJobAid = Utils.findRequiredViewAsType(source, R.id.recyclerJobAid, "field 'mRecyclerJobAid'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoJobAid = Utils.findRequiredViewAsType(source, R.id.noJobAid, "field 'mNoJobAid'", AppCompatTextView.class);
    target.mNoInternet = Utils.findRequiredViewAsType(source, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentJobAid target = this.target;
    // The target is read into a local and the field is nulled first, so a repeated unbind fails
    // fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerJobAid = null;
    target.mProgressBar = null;
    target.mNoJobAid = null;
    target.mNoInternet = null;
  }
}
