/*
 * Connects the progress bar, empty-state text and poll RecyclerView of the poll list layout to the
 * matching FragmentPollList fields, and releases them in unbind(). Each lookup requires its id to
 * be present with the expected type under the source root.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentPollList_ViewBinding implements Unbinder {
  private FragmentPollList target;

  public FragmentPollList_ViewBinding(FragmentPollList target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoPolls = Utils.findRequiredViewAsType(source, R.id.noPolls, "field 'mNoPolls'", AppCompatTextView.class);
    target.mRecyclerPollList = Utils.findRequiredViewAsType(source, R.id.recyclerPollList, "field 'mRecyclerPollList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentPollList target = this.target;
    // unbind() may run only once; the target is nulled before the fields, so a repeat call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mNoPolls = null;
    target.mRecyclerPollList = null;
  }
}
