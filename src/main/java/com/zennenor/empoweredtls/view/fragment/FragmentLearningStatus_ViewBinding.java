/*
 * Finds the progress bar, no-data text, pie chart and details row of a FragmentLearningStatus in
 * its inflated layout and assigns them to the fragment's fields. unbind nulls them and releases
 * the fragment. The constructor belongs on the UI thread after inflation, and each binding can be
 * unbound only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.github.mikephil.charting.charts.PieChart;

public class FragmentLearningStatus_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs. A null value means the views were already released.
   */
  private FragmentLearningStatus target;

  @UiThread
  public FragmentLearningStatus_ViewBinding(FragmentLearningStatus target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'mNoData'", AppCompatTextView.class);
    // The chart is looked up as a PieChart, so a different view type under this id makes the
    // lookup throw, naming mUserProgressChart.
    target.mUserProgressChart = Utils.findRequiredViewAsType(source, R.id.userProgressChart, "field 'mUserProgressChart'", PieChart.class);
    target.mShowDetails = Utils.findRequiredViewAsType(source, R.id.showDetails, "field 'mShowDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLearningStatus target = this.target;
    // Nulling the target just after this check is what makes a second unbind throw rather than
    // clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mNoData = null;
    target.mUserProgressChart = null;
    target.mShowDetails = null;
  }
}
