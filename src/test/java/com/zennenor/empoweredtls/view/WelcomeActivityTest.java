package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.NativeData;

import org.junit.Test;

public class WelcomeActivityTest extends AppTest {

    /** A first start checks the version, finds no saved account and opens the login screen. */
    @Test
    public void firstStartOpensLoginWithNativeValues() throws Exception {
        Activity screen = AppHost.launchApp();

        assertEquals(LoginActivity.class, screen.getClass());
        assertEquals("AES/CBC/PKCS5Padding", NativeData.ENC_DEC_METHOD);
        assertEquals("EmpTLSStandInKey", NativeData.key);
        assertTrue(AppHost.visibleTexts(screen).contains("1.0.6"));
    }

    /** With the account saved by "remember me", the next start signs in by itself. */
    @Test
    public void savedAccountSignsInAutomatically() throws Exception {
        AppHost.signIn("E1002", "Learn@2024", "ent", true);

        Activity screen = AppHost.launchApp();

        assertEquals(HDFCDashboardActivity.class, screen.getClass());
    }

    /** The "nlgic" organisation opens its splash screen, whose Continue leads to the home page. */
    @Test
    public void nlgicSignsInThroughItsSplashScreen() throws Exception {
        Activity splash = AppHost.signIn("N2001", "Policy@2024", "nlgic", true);
        assertEquals(NlicSplashScreenActivity.class, splash.getClass());

        assertEquals(HomePageActivity.class, AppHost.click(splash, R.id.continueBtn).getClass());
    }

    /** A mandatory newer version stops the automatic sign-in at the update dialog. */
    @Test
    public void mandatoryUpdateShowsUpdateDialog() throws Exception {
        AppHost.signIn("E1002", "Learn@2024", "ent", true);
        server.data.version.versionCode = "8";
        server.data.version.priorityLevel = 1;

        Activity screen = AppHost.launchApp();

        assertEquals(WelcomeActivity.class, screen.getClass());
        assertTrue(AppHost.topDialog().findViewById(R.id.btnUpgrade).isShown());
    }
}
