// Small stand-in for MPAndroidChart's PieDataSet (MPAndroidChart is not served by any package
// registry reachable here). Written from this app's callers: the entries, their label and the
// slice colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie with their colours. Colours pair with entries by index and repeat when
 * there are fewer colours than entries.
 */
public class PieDataSet {

    private List<PieEntry> entries;
    private String label;
    private List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setColors(int[] colors) {
        List<Integer> list = new ArrayList<>();
        for (int color : colors) {
            list.add(color);
        }
        this.colors = list;
    }

    public int getEntryCount() {
        return entries == null ? 0 : entries.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    /**
     * Gray when no colour has been set.
     */
    public int getColor(int index) {
        if (colors == null || colors.isEmpty()) {
            return Color.GRAY;
        }
        return colors.get(index % colors.size());
    }

    public String getLabel() {
        return label;
    }
}
