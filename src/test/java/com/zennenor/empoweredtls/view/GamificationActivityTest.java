/*
 * Checks that the gamification package is downloaded, unzipped and its version stored, and that
 * its index page is loaded from local files. The page's JavaScript bridge is then called the way a
 * page calls it, on a separate thread named JavaBridge, through fromPage. Its user token is
 * decoded and checked. Asking for a course brings up a confirm dialog whose Yes starts the course
 * details screen with that course id.
 */
package com.zennenor.empoweredtls.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class GamificationActivityTest extends AppTest {

    /** Runs the call as the page does, on a thread of its own (the WebView's JavaBridge), then lets the app settle. */
    private static <T> T fromPage(Activity game, Callable<T> call) throws Exception {
        // FutureTask carries the call's result or its exception back to the test thread; an
        // exception from the call surfaces from get() as an ExecutionException.
        FutureTask<T> task = new FutureTask<>(call);
        Thread bridge = new Thread(task, "JavaBridge");
        bridge.start();
        // join waits until the call has finished, so get() returns at once, and settle then runs
        // whatever the call posted to the main thread.
        bridge.join();
        T result = task.get();
        AppHost.settle(game);
        return result;
    }

    /** The package is checked, downloaded and unzipped, its page loaded, and the page's calls handled. */
    @Test
    public void gameLoadsAndItsCallsReachTheApp() throws Exception {
        Activity game = ActivitySocialTest.fromDrawer("Gamification");
        assertEquals(GamificationActivity.class, game.getClass());
        File index = new File(game.getFilesDir(), "Gamification/index.html");
        assertTrue(index.isFile());
        // The stored version is written once the package has been downloaded; an empty default
        // makes a missing key fail.
        assertEquals("1.0", game.getSharedPreferences("myPreference", Context.MODE_PRIVATE).getString("Gamification_Version", ""));
        WebView page = game.findViewById(R.id.gamificationView);
        // The page comes from the unzipped file on the device, not from the server.
        assertEquals("file://" + index.getPath(), shadowOf(page).getLastLoadedUrl());

        GamificationActivity.GamificationOBJ bridge =
                (GamificationActivity.GamificationOBJ) shadowOf(page).getJavascriptInterface("GamificationOBJ");
        assertTrue(fromPage(game, bridge::isAndroid));
        JSONObject user = new JSONObject(fromPage(game, bridge::getUserToken));
        assertEquals("Vikram Shah", user.getString("userName"));
        // The user id in the token is encrypted; decrypting it with the server's cipher gives back
        // E1002.
        assertEquals("E1002", server.cipher.decrypt(user.getString("userID")));
        assertEquals("EU", user.getString("userRole"));
        assertTrue(user.getString("access_token").startsWith("Bearer "));

        // goToAndroidCourse returns nothing, so the lambda returns null to fit Callable.
        fromPage(game, () -> {
            bridge.goToAndroidCourse(5);
            return null;
        });
        assertTrue(AppHost.visibleTexts(game).contains("Do you want to exit the game and return to the course?"));
        AppHost.tappable(AppHost.topDialog().findViewById(R.id.btnPositive)).performClick();
        // Idling the main looper lets the course start that follows the Yes click take place
        // before the started intent is read.
        shadowOf(getMainLooper()).idle();
        Intent course = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailsNewActivity.class.getName(), course.getComponent().getClassName());
        // Course id 5 travels as the string extra "5".
        assertEquals("5", course.getStringExtra("CourseID"));
    }
}
