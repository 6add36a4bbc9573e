package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CoursePlayerActivityTest extends AppTest {

    /**
     * A SCORM module launched online loads the stand-in's frame page (port included), once; the
     * values the package reports through the bridge complete the module on the server.
     */
    @Test
    public void onlineScormCompletesModule() throws Exception {
        Activity details = CourseScreens.tap(CourseScreens.openMenu("E1002", "Learn@2024", 102), "Product Knowledge: Savings Accounts");
        assertFalse(CourseScreens.row(details, "Choosing a savings account").findViewById(R.id.contentCompleted).isShown());

        Activity player = CourseScreens.tapInRow(details, "Choosing a savings account", R.id.btnOnlineLaunch);
        assertEquals(CoursePlayerActivity.class, player.getClass());
        WebView web = player.findViewById(R.id.webView);
        assertEquals(server.baseUrl + "assets/courses/frame.html", shadowOf(web).getLastLoadedUrl());

        CoursePlayerActivity.MyJavaScriptInterface page = (CoursePlayerActivity.MyJavaScriptInterface) shadowOf(web).getJavascriptInterface("AndroidFunction");
        assertEquals("savings-scorm/index.html", page.getFileName());
        page.setData("cmi.core.lesson_location", "4");
        page.setData("cmi.core.lesson_status", "completed");
        // A link the package names opens in the browser, from the package's folder on the server.
        page.openLink("brochure.pdf");
        assertEquals(server.baseUrl + "assets/courses/savings-scorm/brochure.pdf",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // Back in the player, the page is where it was: it is not loaded again.
        AppHost.leaveAndReturn(player);
        assertSame(page, shadowOf(web).getJavascriptInterface("AndroidFunction"));
        page.QuitGame();
        AppHost.settle(player);
        CourseScreens.tap(player, player.getString(R.string.yes));

        details = CourseScreens.tap(CourseScreens.openMenu("E1002", "Learn@2024", 102), "Product Knowledge: Savings Accounts");
        assertTrue(CourseScreens.row(details, "Choosing a savings account").findViewById(R.id.contentCompleted).isShown());

        // When the saved values can't be fetched (the server no longer knows the session), the course still plays online.
        server = AppHost.restartServer();
        player = CourseScreens.tapInRow(details, "Choosing a savings account", R.id.btnOnlineLaunch);
        assertEquals(CoursePlayerActivity.class, player.getClass());
        assertEquals(server.baseUrl + "assets/courses/frame.html", shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
