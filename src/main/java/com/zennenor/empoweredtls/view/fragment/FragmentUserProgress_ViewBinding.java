/*
 * Connects FragmentUserProgress's progress bar and pie chart fields to views found in the inflated
 * layout, and clears those fields again on unbind.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.github.mikephil.charting.charts.PieChart;

public class FragmentUserProgress_ViewBinding implements Unbinder {
  private FragmentUserProgress target;

  public FragmentUserProgress_ViewBinding(FragmentUserProgress target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is of another type; the quoted field name appears in
    // that error.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
  }

  @Override
  public void unbind() {
    FragmentUserProgress target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mPieChart = null;
  }
}
