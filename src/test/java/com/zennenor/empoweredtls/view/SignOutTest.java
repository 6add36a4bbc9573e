/*
 * Signs in, logs off from the dashboard menu and confirms. It then checks for the login screen, an
 * emptied local account table, and that the server now rejects the old token.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.database.DatabaseHandler;
import com.zennenor.empoweredtls.utils.SessionStore;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

public class SignOutTest extends AppTest {

    /** The dashboard's log-off, confirmed: token revoked, saved account removed, login screen. */
    @Test
    public void signOutRevokesTokenAndForgetsAccount() throws Exception {
        Activity dashboard = AppHost.signIn("E1002", "Learn@2024", "ent", true);
        // The token is kept now so it can be replayed after log-off.
        String token = SessionStore.modelLoginResponse.getAccess_token();

        // clickMenuItem passes R.id.logoff to the activity's menu handling as a tap on that item
        // would, which raises the confirm dialog answered below.
        shadowOf(dashboard).clickMenuItem(R.id.logoff);
        Activity screen = AppHost.clickText(dashboard, dashboard.getString(R.string.yes));

        assertEquals(LoginActivity.class, screen.getClass());
        // A new DatabaseHandler on the login screen reads the app's local table, and a count of
        // zero means the saved account was deleted.
        assertEquals(0, new DatabaseHandler(screen).getEmpCount());
        HttpURLConnection call = (HttpURLConnection) new URL(server.baseUrl + "api/v1/user/GetUserConfiguration").openConnection();
        call.setRequestProperty("Authorization", "Bearer " + token);
        // A 401 for a call carrying the old bearer token shows the server itself dropped the
        // token, not only the app.
        assertEquals(401, call.getResponseCode());
    }
}
