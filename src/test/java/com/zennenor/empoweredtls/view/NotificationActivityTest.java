package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class NotificationActivityTest extends AppTest {

    /** J8: the bell marks all read and lists the user's notifications; a course notification opens that course. */
    @Test
    public void bellListsNotificationsAndOpensCourse() throws Exception {
        Activity dashboard = AppHost.signIn("E1002", "Learn@2024", "ent", false);

        shadowOf(dashboard).clickMenuItem(R.id.notification);
        Activity notifications = AppHost.settle(dashboard);

        assertEquals(NotificationActivity.class, notifications.getClass());
        assertEquals("0", HDFCDashboardActivityTest.badge(dashboard));
        List<String> texts = AppHost.visibleTexts(notifications);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("New course assigned: Code of Conduct",
                "A new quiz is live: Product Knowledge Quiz", "Reminder: Information Security Awareness is in progress")));
        Activity course = Views.clickText(notifications, "New course assigned: Code of Conduct");
        assertEquals(CourseDetailsNewActivity.class, course.getClass());
        assertEquals("6", course.getIntent().getStringExtra("CourseID"));
    }
}
