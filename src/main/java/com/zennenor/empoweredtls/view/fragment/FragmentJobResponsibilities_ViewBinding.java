/*
 * Looks up the four views a FragmentJobResponsibilities needs in its inflated layout and stores
 * them in that fragment's fields. unbind later nulls those fields and forgets the fragment. The
 * constructor must run on the UI thread once the layout is inflated, and unbind is valid only once
 * per binding.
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

public class FragmentJobResponsibilities_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. After that, any further unbind call throws.
   */
  private FragmentJobResponsibilities target;

  @UiThread
  public FragmentJobResponsibilities_ViewBinding(FragmentJobResponsibilities target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.mRecyclerJobResponsibility = Utils.findRequiredViewAsType(source, R.id.recyclerJobResponsibility, "field 'mRecyclerJobResponsibility'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoJobResponsibility = Utils.findRequiredViewAsType(source, R.id.noJobResponsibility, "field 'mNoJobResponsibility'", AppCompatTextView.class);
    target.mNoInternet = Utils.findRequiredViewAsType(source, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentJobResponsibilities target = this.target;
    // Clearing this.target before the fields means a second unbind hits this check and throws
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerJobResponsibility = null;
    target.mProgressBar = null;
    target.mNoJobResponsibility = null;
    target.mNoInternet = null;
  }
}
