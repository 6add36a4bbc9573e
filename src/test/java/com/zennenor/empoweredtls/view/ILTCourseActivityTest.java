package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class ILTCourseActivityTest extends AppTest {

    /** J34: a user without a request picks the April schedule and requests it; the server's reply marks it Requested. */
    @Test
    public void requestsSchedule() throws Exception {
        Activity screen = openClassroomModule("E1001", "Welcome@123");
        ListView list = screen.findViewById(R.id.listSchedules);
        assertEquals(3, list.getChildCount());
        View april = row(list, "BRW-MUM-0425");
        AppHost.tappable(april.findViewById(R.id.radioPending)).performClick();
        AppHost.settle(screen);

        AppHost.click(screen, R.id.buttonRequest);

        TextView status = row(list, "BRW-MUM-0425").findViewById(R.id.requestedText);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(screen.getString(R.string.requested), status.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.buttonRequest).getVisibility());
    }

    /** J34: the registered user sees the schedule's card and confirms availability. */
    @Test
    public void registeredUserConfirmsAvailability() throws Exception {
        Activity screen = openClassroomModule("E1002", "Learn@2024");
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue(texts.contains("BRW-MUM-0325"));
        assertTrue(texts.contains("Mar 10 2025 - Mar 12 2025"));

        AppHost.tappable(screen.findViewById(R.id.radioAvailable)).performClick();
        AppHost.click(screen, R.id.buttonSubmit);

        assertTrue(AppHost.visibleTexts(screen).contains(screen.getString(R.string.available)));
        assertEquals(View.GONE, screen.findViewById(R.id.buttonSubmit).getVisibility());
    }

    /** Signs in and opens the classroom module with the extras the course screen's module launch passes. */
    private static Activity openClassroomModule(String userId, String password) throws Exception {
        AppHost.signIn(userId, password, "ent", false);
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), ILTCourseActivity.class)
                .putExtra("ModuleTitle", "Branch routines workshop")
                .putExtra("ModuleDescription", "Held at the training centre.")
                .putExtra("CourseID", 4)
                .putExtra("ModuleID", 401));
    }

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
