/*
 * Groups calendar events under a date string, with equality and hashing based on the date alone,
 * so in a HashSet or HashMap two entries whose dates differ only in case count as one key.
 */
package com.zennenor.empoweredtls.model;

import java.util.ArrayList;
import java.util.Locale;

public class ModelSortedEvents {

    private String date;
    private ArrayList<ModelCalenderEvents> calenderEventsArrayList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<ModelCalenderEvents> getCalenderEventsArrayList() {
        return calenderEventsArrayList;
    }

    public void setCalenderEventsArrayList(ArrayList<ModelCalenderEvents> calenderEventsArrayList) {
        this.calenderEventsArrayList = calenderEventsArrayList;
    }

    /**
     * Compares only the dates, ignoring case and ignoring the event lists; any argument that is
     * not a ModelSortedEvents, null included, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ModelSortedEvents) {
            ModelSortedEvents temp = (ModelSortedEvents) obj;
            if (temp.date.equalsIgnoreCase(this.date))
                return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Lowercases with Locale.ROOT so dates that differ only in ASCII case hash alike, as
        // equals requires; a null date gives 17 * 7 = 119.
        hash = 17 * hash + (this.date != null ? this.date.toLowerCase(Locale.ROOT).hashCode() : 0);
        return hash;
    }
}
