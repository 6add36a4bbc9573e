/*
 * Takes one video module through download, offline play and deletion. It downloads the module into
 * the files directory, then signs in with no active network to reach the offline screen and play
 * it. It then restores the network, signs in again to see the module marked completed, and deletes
 * it.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class ActivityOfflineTest extends AppTest {

    /**
     * A downloaded video module is stored and listed offline, opens there, and its completion
     * reaches the server at the next online start; deleting it removes the file.
     */
    @Test
    public void downloadedModuleOpensOfflineAndCompletesOnline() throws Exception {
        // A viewer for video/mp4 is installed first so the later video launch has an activity to
        // resolve to.
        CourseScreens.viewerInstalled("video/mp4");
        Activity details = CourseScreens.tap(CourseScreens.openMenu("E1002", "Learn@2024", 102), "Product Knowledge: Savings Accounts");
        details = CourseScreens.tapInRow(details, "Account overview", R.id.btnDownload);
        // The download must exist with a non-zero length at its path under files/Document.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Document/3_301.mp4").length() > 0);
        assertTrue(CourseScreens.row(details, "Account overview").findViewById(R.id.btnLaunch).isShown());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back after the offline part.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network info the app sees no connection, and signing in leads to
        // ActivityOffline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity offline = AppHost.signIn("E1002", "Learn@2024", "ent", false);
        assertEquals(ActivityOffline.class, offline.getClass());
        offline = CourseScreens.tap(offline, "Product Knowledge: Savings Accounts");
        Activity video = CourseScreens.tapInRow(offline, "Account overview", R.id.playLayout);
        assertEquals(VideoOpenerActivity.class, video.getClass());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        details = CourseScreens.tap(CourseScreens.openMenu("E1002", "Learn@2024", 102), "Product Knowledge: Savings Accounts");
        // After the second online start, the offline completion shows as the contentCompleted
        // mark.
        assertTrue(CourseScreens.row(details, "Account overview").findViewById(R.id.contentCompleted).isShown());

        CourseScreens.tapInRow(details, "Account overview", R.id.btnDelete);
        // The confirming button is found by the yes string from resources, so it matches the app's
        // own label.
        CourseScreens.tap(details, details.getString(R.string.yes));
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Document/3_301.mp4").exists());
        // Once the file is deleted, the row offers download again.
        assertTrue(CourseScreens.row(details, "Account overview").findViewById(R.id.btnDownload).isShown());
    }
}
