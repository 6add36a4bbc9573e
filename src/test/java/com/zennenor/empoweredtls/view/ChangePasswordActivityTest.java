/*
 * Exercises password change in two places: the screen reached after accepting the terms on first
 * sign-in, and the form opened from the profile. Each test types the old, new and repeated
 * password and saves. It then reads the stored users on the test server, or signs in again, to see
 * whether the password changed. The refusals covered are a mismatch caught on the screen and a
 * wrong old password refused by the server, including one whose reply arrives after the activity
 * is recreated.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

public class ChangePasswordActivityTest extends AppTest {

    /**
     * Signs in a user who lands on the terms screen, accepts the terms and returns the
     * change-password screen that the accept button opens.
     */
    private static Activity changePasswordScreen() throws Exception {
        Activity terms = AppHost.signIn("E1001", "Welcome@123", "ent", false);
        AppHost.tappable(terms.findViewById(R.id.radioAccept)).performClick();
        return AppHost.click(terms, R.id.acceptButton);
    }

    /** The server checks the old password and stores the new one, which the next sign-in uses. */
    @Test
    public void changeStoresNewPassword() throws Exception {
        Activity screen = changePasswordScreen();
        AppHost.type(screen, R.id.oldPassword, "Welcome@123");
        AppHost.type(screen, R.id.newPassword, "Fresh@2025");
        AppHost.type(screen, R.id.retypePassword, "Fresh@2025");

        assertEquals(HDFCDashboardActivity.class, AppHost.click(screen, R.id.saveButton).getClass());
        // Reaching the dashboard by signing in again with the new password shows the server stored
        // it.
        assertEquals(HDFCDashboardActivity.class, AppHost.signIn("E1001", "Fresh@2025", "ent", false).getClass());
    }

    /** From the profile: a wrong old password is refused, also when the device turns meanwhile; the new password is stored and the login screen follows. */
    @Test
    public void profileChangeStoresNewPassword() throws Exception {
        Activity profile = AppHost.click(AppHost.signIn("E1002", "Learn@2024", "ent", false), R.id.bottom_nav_profile);
        AppHost.click(profile, R.id.cardChangePassword);
        AppHost.type(profile, R.id.oldPassword, "Guess@2025");
        AppHost.type(profile, R.id.newPassword, "Fresh@2025");
        AppHost.type(profile, R.id.retypePassword, "Fresh@2025");
        AppHost.click(profile, R.id.saveButton);
        assertTrue(AppHost.visibleTexts(profile).contains(profile.getString(R.string.changePassFailed)));
        AppHost.clickText(profile, profile.getString(R.string.ok));
        // The device turns before the reply to another try is handled: the profile opens again.
        AppHost.type(profile, R.id.oldPassword, "Guess@2025");
        AppHost.type(profile, R.id.newPassword, "Fresh@2025");
        AppHost.type(profile, R.id.retypePassword, "Fresh@2025");
        profile = AppHost.tapAndRecreate(profile, profile.findViewById(R.id.saveButton));
        // The recreated profile is a new activity, so the change-password card is clicked again to
        // reopen the form on it.
        AppHost.click(profile, R.id.cardChangePassword);

        AppHost.type(profile, R.id.oldPassword, "Learn@2024");
        AppHost.type(profile, R.id.newPassword, "Fresh@2025");
        AppHost.type(profile, R.id.retypePassword, "Fresh@2025");
        AppHost.click(profile, R.id.saveButton);

        assertEquals(LoginActivity.class, AppHost.clickText(profile, profile.getString(R.string.ok)).getClass());
        // Reading the stored user on the server confirms the change reached it, not only that the
        // client moved on to the login screen.
        assertEquals("Fresh@2025", server.data.users.get(1).password);
    }

    /** A mismatch is refused on the screen; a wrong old password is refused by the server. */
    @Test
    public void mismatchAndWrongOldPasswordRefused() throws Exception {
        Activity screen = changePasswordScreen();
        AppHost.type(screen, R.id.oldPassword, "Welcome@123");
        AppHost.type(screen, R.id.newPassword, "Fresh@2025");
        AppHost.type(screen, R.id.retypePassword, "Fresh@2026");
        AppHost.click(screen, R.id.saveButton);
        assertEquals(screen.getString(R.string.passwordDontMatch),
                String.valueOf(((TextView) screen.findViewById(R.id.retypePassword)).getError()));

        AppHost.type(screen, R.id.oldPassword, "Guess@2025");
        AppHost.type(screen, R.id.newPassword, "Fresh@2025");
        AppHost.type(screen, R.id.retypePassword, "Fresh@2025");
        // A refused change leaves the same activity in front, so the click returns this screen
        // itself.
        assertEquals(screen, AppHost.click(screen, R.id.saveButton));
        assertTrue(AppHost.visibleTexts(screen).contains(screen.getString(R.string.changePassFailed)));
        // The stored password is unchanged after both refusals.
        assertEquals("Welcome@123", server.data.users.get(0).password);
    }
}
