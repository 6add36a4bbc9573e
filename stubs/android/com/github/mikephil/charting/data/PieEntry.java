// Small stand-in for MPAndroidChart's PieEntry (MPAndroidChart is not served by any package
// registry reachable here). Written from this app's callers: one slice value, nothing more.
package com.github.mikephil.charting.data;

/**
 * One slice of a pie. Callers pass counts, which widen to float.
 */
public class PieEntry {

    private float value;

    public PieEntry(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
