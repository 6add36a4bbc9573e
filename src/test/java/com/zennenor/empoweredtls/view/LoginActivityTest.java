package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

    /** A user whose terms and password are done signs in and lands on the dashboard. */
    @Test
    public void signInOpensDashboard() throws Exception {
        Activity screen = AppHost.signIn("E1002", "Learn@2024", "ent", false);

        assertEquals(HDFCDashboardActivity.class, screen.getClass());
    }

    /** A wrong password gets the app's message and the login screen stays; so does an empty field. */
    @Test
    public void wrongPasswordOrEmptyFieldStays() throws Exception {
        Activity screen = AppHost.signIn("E1002", "Wrong@2024", "ent", false);
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(AppHost.visibleTexts(screen).contains(screen.getString(R.string.incorrect_credential)));

        AppHost.clickText(screen, screen.getString(R.string.ok));
        AppHost.type(screen, R.id.inputPassword, "");
        screen = AppHost.click(screen, R.id.btnLogin);
        assertEquals(LoginActivity.class, screen.getClass());
        assertEquals(screen.getString(R.string.enter_password),
                String.valueOf(((TextView) screen.findViewById(R.id.inputPassword)).getError()));
    }

    /** A first sign-in goes to the terms; the "forgot password" link opens its screen. */
    @Test
    public void firstSignInOpensTermsAndForgotLinkOpensReset() throws Exception {
        assertEquals(TermsConditionActivity.class, AppHost.signIn("E1001", "Welcome@123", "ent", false).getClass());

        Activity login = AppHost.launchApp();
        assertEquals(ForgotPasswordActivity.class, AppHost.click(login, R.id.forgotPassword).getClass());
    }
}
