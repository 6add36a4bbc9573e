/*
 * Opens a course's classroom module from the Modules tab of its details screen and drives the
 * schedule screen. requestsSchedule chooses a schedule with its pending radio button so the
 * Request button appears, requests it, and checks that the row then says Requested.
 * registeredUserConfirmsAvailability marks the user available and submits. row finds a schedule's
 * row by its code among the list's laid-out children.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.util.List;

public class ILTCourseActivityTest extends AppTest {

    /** Course 5's workshop, which the user has not requested: the June schedule requested, the server's reply marks it Requested. */
    @Test
    public void requestsSchedule() throws Exception {
        Activity screen = openClassroomModule("Information Security Awareness", "Security awareness workshop");
        ListView list = screen.findViewById(R.id.listSchedules);
        // Two schedule rows are laid out.
        assertEquals(2, list.getChildCount());
        View june = row(list, "SAW-PUN-0625");
        // Request stays hidden until a schedule is chosen.
        assertFalse(screen.findViewById(R.id.buttonRequest).isShown());
        AppHost.tap(screen, june.findViewById(R.id.radioPending));

        AppHost.click(screen, R.id.buttonRequest);

        // The row is looked up again by its code rather than reusing june, so the check reads
        // whatever row the list now shows for that schedule.
        TextView status = row(list, "SAW-PUN-0625").findViewById(R.id.requestedText);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(screen.getString(R.string.requested), status.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.buttonRequest).getVisibility());
    }

    /** Course 4's workshop, where the user is registered: the schedule's card, availability confirmed. */
    @Test
    public void registeredUserConfirmsAvailability() throws Exception {
        Activity screen = openClassroomModule("Branch Operations Workshop", "Branch routines workshop");
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("BRW-MUM-0325", "Mar 10 2025 - Mar 12 2025")));
        // The not-available text must be absent for a registered schedule.
        assertTrue(texts.toString(), !texts.contains(screen.getString(R.string.notAvailable)));
        assertFalse(screen.findViewById(R.id.buttonRequest).isShown());

        AppHost.tappable(screen.findViewById(R.id.radioAvailable)).performClick();
        AppHost.click(screen, R.id.buttonSubmit);

        assertTrue(AppHost.visibleTexts(screen).contains(screen.getString(R.string.available)));
        // Once availability is submitted, the submit button is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.buttonSubmit).getVisibility());
    }

    /** Signs in as E1002, opens the course from the course list and launches its classroom module from the Modules tab. */
    private static Activity openClassroomModule(String course, String module) throws Exception {
        Activity details = CourseScreens.tap(CourseScreens.openMenu("E1002", "Learn@2024", 102), course);
        // Tab index 1 is the Modules tab; tapping the tab's own view acts as a person's touch.
        AppHost.tap(details, ((TabLayout) details.findViewById(R.id.tabLayout)).getTabAt(1).view);
        Activity screen = CourseScreens.tapInRow(details, module, R.id.btnLaunch);
        assertEquals(ILTCourseActivity.class, screen.getClass());
        return screen;
    }

    /**
     * Only children currently laid out are searched, since getChildCount counts views and not
     * adapter items; a code not shown fails with an AssertionError.
     */
    private static View row(ListView list, String scheduleCode) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView code = list.getChildAt(i).findViewById(R.id.scheduleCode);
            if (code.getText().toString().equals(scheduleCode)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + scheduleCode);
    }
}
