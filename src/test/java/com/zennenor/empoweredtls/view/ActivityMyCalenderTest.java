/*
 * Opens My Calendar from the drawer and checks a default event. It then sets the month and year
 * spinners to a date 25 days ahead and taps Refresh, checking that month's event and its day
 * number.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.time.LocalDate;

public class ActivityMyCalenderTest extends AppTest {

    /** Choosing a month and year lists the user's events in that month. */
    @Test
    public void chosenMonthListsUsersEvents() throws Exception {
        Activity calendar = HDFCDashboardActivityTest.openMenu(AppHost.signIn("E1002", "Learn@2024", "ent", false), "My Calendar");
        assertEquals(ActivityMyCalender.class, calendar.getClass());
        assertTrue(AppHost.visibleTexts(calendar).contains("Customer Service Essentials webinar"));

        // The date comes from today, so from late in a month the chosen month is the next one, and
        // from late December the year changes too.
        LocalDate classroomDay = LocalDate.now().plusDays(25);
        ((Spinner) calendar.findViewById(R.id.monthSpinner)).setSelection(classroomDay.getMonthValue() - 1);
        Spinner years = calendar.findViewById(R.id.yearSpinner);
        // Year items are matched against the year's decimal text, and with no match the selection
        // stays as it was.
        for (int i = 0; i < years.getAdapter().getCount(); i++) {
            if (years.getAdapter().getItem(i).equals(String.valueOf(classroomDay.getYear()))) {
                years.setSelection(i);
            }
        }
        AppHost.clickText(calendar, "Refresh");

        assertTrue(AppHost.visibleTexts(calendar).toString(), AppHost.visibleTexts(calendar).contains("Leading Teams classroom day"));
        // The day of month must also appear as its own text.
        assertTrue(AppHost.visibleTexts(calendar).contains(String.valueOf(classroomDay.getDayOfMonth())));
    }
}
