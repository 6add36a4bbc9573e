// Small stand-in for MPAndroidChart's PieData (MPAndroidChart is not served by any package
// registry reachable here). Written from this app's callers: one data set and the style of the
// value labels drawn on the slices.
package com.github.mikephil.charting.data;

import android.graphics.Color;

/**
 * What a PieChart draws: one data set, plus the colour and size (in dp) of the value labels.
 */
public class PieData {

    private PieDataSet dataSet;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 13f;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getEntryCount() {
        return dataSet == null ? 0 : dataSet.getEntryCount();
    }
}
