/*
 * Binds the toolbar, progress bar, empty-state text and poll list of an OpinionPollListActivity by
 * layout id, and clears them in unbind. A second unbind call throws.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class OpinionPollListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private OpinionPollListActivity target;

  @UiThread
  public OpinionPollListActivity_ViewBinding(OpinionPollListActivity target) {
    // Uses the window decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionPollListActivity_ViewBinding(OpinionPollListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different
    // class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoPolls = Utils.findRequiredViewAsType(source, R.id.noPolls, "field 'mNoPolls'", AppCompatTextView.class);
    target.mRecyclerPollList = Utils.findRequiredViewAsType(source, R.id.recyclerPollList, "field 'mRecyclerPollList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionPollListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind call fails at the null check above.
    this.target = null;

    target.toolbar = null;
    target.mProgressBar = null;
    target.mNoPolls = null;
    target.mRecyclerPollList = null;
  }
}
