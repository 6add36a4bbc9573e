package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

/**
 * Binds ActivityOffline's toolbar, list and empty-list text and clears them on unbind.
 */
public class ActivityOffline_ViewBinding implements Unbinder {
  private ActivityOffline target;

  /**
   * Uses the decor view, so setContentView must already have run.
   */
  public ActivityOffline_ViewBinding(ActivityOffline target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityOffline_ViewBinding(ActivityOffline target, View source) {
    this.target = target;

    // Fails at bind time if an id is missing from activity_offline or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerOffline = Utils.findRequiredViewAsType(source, R.id.recyclerOffline, "field 'mRecyclerOffline'", RecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'mNoData'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ActivityOffline target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerOffline = null;
    target.mNoData = null;
  }
}
