/*
 * Checks a course's authored module end to end. Launching it before the module ahead of it is
 * blocked with a prerequisite message, and viewing that earlier module online unlocks it. The
 * player then loads its pages into a web view one at a time. After the last page Next is disabled,
 * and reopening the course shows the module marked complete.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

public class AuthoringCoursePlayerTest extends AppTest {

    /** An authored module opens page by page with the server's pages, and its completion is sent. */
    @Test
    public void authoredModuleShowsItsPages() throws Exception {
        // The course is taken in order: the module before it is viewed first.
        Activity details = CourseScreens.tap(CourseScreens.openMenu("E1002", "Learn@2024", 102), "Customer Service Essentials");
        CourseScreens.tapInRow(details, "Service recovery", R.id.btnLaunch);
        assertTrue(AppHost.visibleTexts(details).contains("Please complete the prerequisite module: Service promise"));
        CourseScreens.tap(details, details.getString(R.string.ok));
        CourseScreens.tapInRow(details, "Service promise", R.id.btnOnlineLaunch);
        // The details screen is opened afresh so the module rows reflect the earlier module having
        // been viewed.
        details = CourseScreens.tap(CourseScreens.openMenu("E1002", "Learn@2024", 102), "Customer Service Essentials");
        assertFalse(CourseScreens.row(details, "Service recovery").findViewById(R.id.contentCompleted).isShown());
        Activity player = CourseScreens.tapInRow(details, "Service recovery", R.id.btnLaunch);
        assertEquals(AuthoringCoursePlayer.class, player.getClass());
        WebView page = player.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("1. Listen"));

        // Two Next taps from the first page reach the third, the last one, so Next is then
        // disabled.
        AppHost.click(player, R.id.buttonnext);
        AppHost.click(player, R.id.buttonnext);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("3. Follow up"));
        assertFalse(player.findViewById(R.id.buttonnext).isEnabled());

        // The course is reopened rather than read from the player, so the completion tick reflects
        // the state after the module's last page was shown.
        details = CourseScreens.tap(CourseScreens.openMenu("E1002", "Learn@2024", 102), "Customer Service Essentials");
        assertTrue(CourseScreens.row(details, "Service recovery").findViewById(R.id.contentCompleted).isShown());
    }
}
