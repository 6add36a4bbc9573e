/*
 * ButterKnife view binding for ActivityMyCalender. The constructor finds the toolbar, both
 * spinners, the progress bar, the no-event text, the event list and the refresh button by id in
 * the activity's decor view, and assigns them to the activity's fields. unbind nulls those fields
 * and the stored target. A repeated unbind throws.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class ActivityMyCalender_ViewBinding implements Unbinder {
  private ActivityMyCalender target;

  public ActivityMyCalender_ViewBinding(ActivityMyCalender target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyCalender_ViewBinding(ActivityMyCalender target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or has another view type, so onCreate can use these
    // fields without null checks.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mMonthSpinner = Utils.findRequiredViewAsType(source, R.id.monthSpinner, "field 'mMonthSpinner'", AppCompatSpinner.class);
    target.mYearSpinner = Utils.findRequiredViewAsType(source, R.id.yearSpinner, "field 'mYearSpinner'", AppCompatSpinner.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoEvent = Utils.findRequiredViewAsType(source, R.id.noEvent, "field 'mNoEvent'", AppCompatTextView.class);
    target.mRecycleCalender = Utils.findRequiredViewAsType(source, R.id.recycleCalender, "field 'mRecycleCalender'", RecyclerView.class);
    target.mRefreshButton = Utils.findRequiredViewAsType(source, R.id.refreshButton, "field 'mRefreshButton'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    ActivityMyCalender target = this.target;
    // The cleared target marks the binding as already released, so a second unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so view code must not run after unbinding,
    // including async network callbacks.
    target.toolbar = null;
    target.mMonthSpinner = null;
    target.mYearSpinner = null;
    target.mProgressBar = null;
    target.mNoEvent = null;
    target.mRecycleCalender = null;
    target.mRefreshButton = null;
  }
}
