/*
 * Plays a module video online from a course's menu and fakes the player's prepared callback. It
 * leaves through the back-press confirmation and then asks the server over HTTP for the module, to
 * see that a play position was stored. The module helper sends the app's current token, so it
 * reads the signed-in user's data.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.SessionStore;

import org.junit.Test;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class VideoOpenerActivityTest extends AppTest {

    /** A video played online reports where the user left it; the server keeps that position. */
    @Test
    public void onlineVideoReportsPosition() throws Exception {
        Activity details = CourseScreens.tap(CourseScreens.openMenu("E1002", "Learn@2024", 102), "Product Knowledge: Savings Accounts");
        Activity video = CourseScreens.tapInRow(details, "Account overview", R.id.btnOnlineLaunch);
        assertEquals(VideoOpenerActivity.class, video.getClass());
        // Once the video is ready, the loading spinner goes.
        shadowOf((VideoView) video.findViewById(R.id.videoView)).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.GONE, video.findViewById(R.id.videoPlayerProgressBar).getVisibility());

        // Back asks for confirmation, and tapping the yes text confirms leaving, which is when the
        // position is expected to reach the server.
        video.onBackPressed();
        CourseScreens.tap(video, video.getString(R.string.yes));

        String location = module(3, 301).get("location").getAsString();
        // The pattern takes two runs of digits and dots split by a slash, such as 12.5/60.0. The
        // failure message shows the value received.
        assertTrue(location, location.matches("[0-9.]+/[0-9.]+"));
    }

    /** The module as the stand-in now answers it for the signed-in user. */
    private JsonObject module(int courseId, int moduleId) throws Exception {
        // Joined straight onto the server's base URL, which must therefore end with a slash.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl + "api/v1/mycourses/Getmodule/" + courseId).openConnection();
        // The header pairs the app's stored token type with its access token, for example Bearer
        // followed by the token.
        connection.setRequestProperty("Authorization", SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token());
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            // Returns the first module whose moduleId matches. Try-with-resources closes the
            // reader even on that early return.
            for (JsonElement module : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("modules")) {
                if (module.getAsJsonObject().get("moduleId").getAsInt() == moduleId) {
                    return module.getAsJsonObject();
                }
            }
        }
        // Reached only when no module matches, so a missing module fails the test with its id.
        throw new AssertionError("no module " + moduleId);
    }
}
