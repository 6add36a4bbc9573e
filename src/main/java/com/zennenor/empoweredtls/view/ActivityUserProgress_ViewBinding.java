/*
 * Connects ActivityUserProgress's three view fields to the views with matching IDs and clears them
 * again on unbind; the one-argument constructor searches the activity window's decor view.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.github.mikephil.charting.charts.PieChart;

public class ActivityUserProgress_ViewBinding implements Unbinder {
    private ActivityUserProgress target;

    public ActivityUserProgress_ViewBinding(ActivityUserProgress target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityUserProgress_ViewBinding(ActivityUserProgress target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent or the view is of another type, so a layout
        // mismatch shows up at binding time rather than later as a null field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
        target.imgButtonSyncChart = Utils.findRequiredViewAsType(source, R.id.syncData, "field 'imgButtonSyncChart'", AppCompatImageButton.class);
    }

    @Override
    public void unbind() {
        ActivityUserProgress target = this.target;
        // target is cleared on the first call, so a second unbind is refused with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mPieChart = null;
        target.imgButtonSyncChart = null;
    }
}
