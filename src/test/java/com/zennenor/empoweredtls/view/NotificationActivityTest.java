/*
 * Covers notifications reached from two places. The dashboard bell opens a list screen and clears
 * the badge. The home page reached with a second company code shows them in a drawer, whose items
 * are marked read on the server and open the course or team screen they point to. unreadOnServer
 * calls the server directly with the app's stored token to read the unread count.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import com.zennenor.empoweredtls.utils.SessionStore;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NotificationActivityTest extends AppTest {

    /** The bell marks all read and lists the user's notifications; a course notification opens that course. */
    @Test
    public void bellListsNotificationsAndOpensCourse() throws Exception {
        Activity dashboard = AppHost.signIn("E1002", "Learn@2024", "ent", false);

        Activity notifications = AppHost.click(dashboard, R.id.notification);

        assertEquals(NotificationActivity.class, notifications.getClass());
        // The badge is read from the dashboard left behind, which must show "0" once the bell has
        // marked everything read.
        assertEquals("0", HDFCDashboardActivityTest.badge(dashboard));
        List<String> texts = AppHost.visibleTexts(notifications);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("New course assigned: Leading Teams",
                "A new quiz is live: Know our products", "Reminder: Information Security Awareness is in progress")));
        Activity course = AppHost.clickText(notifications, "New course assigned: Leading Teams");
        assertEquals(CourseDetailsNewActivity.class, course.getClass());
        // The course id travels as a string extra, so it is compared as "6" rather than as a
        // number.
        assertEquals("6", course.getIntent().getStringExtra("CourseID"));
        assertTrue(AppHost.visibleTexts(course).contains("LDT106"));
        // None of the enrolment buttons' labels may be visible on a course opened from a
        // notification.
        assertTrue(Collections.disjoint(AppHost.visibleTexts(course), List.of("Enroll", "Enrolled", "Request", "Requested")));
    }

    /**
     * On the home page: tapping a notification marks it read on the server; a "myteam" one opens
     * the team, and the older unread one is still listed when the drawer opens again.
     */
    @Test
    public void homePageNotificationMarkedReadOpensTeam() throws Exception {
        // This user's sign-in lands on a screen with a continue button, which leads to the home
        // page.
        Activity home = AppHost.click(AppHost.signIn("N2001", "Policy@2024", "nlgic", false), R.id.continueBtn);
        AppHost.click(home, R.id.notification);
        assertTrue(AppHost.visibleTexts(home).contains("New course assigned: Product Knowledge: Savings Accounts"));

        Activity team = AppHost.clickText(home, "See how your team is learning");
        assertEquals(MyTeamActivity.class, team.getClass());
        // One unread notification left on the server means the tapped one was marked read while
        // the course one was not.
        assertEquals("1", unreadOnServer());
        assertTrue(AppHost.visibleTexts(team).toString(), AppHost.visibleTexts(team).contains("Divya Menon"));
        team.onBackPressed();
        // settle runs pending work after the back press and returns the activity now on top, which
        // must be the home page again.
        home = AppHost.settle(team);
        AppHost.click(home, R.id.notification);
        assertEquals(CourseDetailsNewActivity.class,
                AppHost.clickText(home, "New course assigned: Product Knowledge: Savings Accounts").getClass());
    }

    /** The stand-in's unread count for the signed-in user, asked with the app's token. */
    private String unreadOnServer() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl + "api/Notification/tlsnotification/count").openConnection();
        // The header reuses the token type and access token saved by the app's own sign-in, so the
        // count is for the same user.
        connection.setRequestProperty("Authorization", SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token());
        try (InputStream in = connection.getInputStream()) {
            // The body is the count as plain text; trim drops any surrounding whitespace before
            // the comparison with "1".
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }
}
