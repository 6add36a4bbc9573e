package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

/**
 * Binds the reward list and progress bar of FragmentRewardPoints. Both ids are required in the
 * layout, and unbind() may run only once.
 */
public class FragmentRewardPoints_ViewBinding implements Unbinder {
  private FragmentRewardPoints target;

  public FragmentRewardPoints_ViewBinding(FragmentRewardPoints target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerViewlist, "field 'recyclerview'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FragmentRewardPoints target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.progressBar = null;
  }
}
