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

public class CoursePlayerActivityTest extends AppTest {

    /**
     * A SCORM module launched online loads the stand-in's frame page (port included); the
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
        page.QuitGame();
        AppHost.settle(player);
        CourseScreens.tap(player, player.getString(R.string.yes));

        details = CourseScreens.tap(CourseScreens.openMenu("E1002", "Learn@2024", 102), "Product Knowledge: Savings Accounts");
        assertTrue(CourseScreens.row(details, "Choosing a savings account").findViewById(R.id.contentCompleted).isShown());
    }
}
