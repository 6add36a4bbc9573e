package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.utils.NativeData;

import org.junit.Test;

public class WelcomeActivityTest extends AppTest {

    /** J1: a first start checks the version, finds no saved account and opens the login screen. */
    @Test
    public void firstStartOpensLoginWithNativeValues() throws Exception {
        Activity screen = AppHost.launchApp();

        assertEquals(LoginActivity.class, screen.getClass());
        assertEquals("AES/CBC/PKCS5Padding", NativeData.ENC_DEC_METHOD);
        assertEquals("EmpTLSStandInKey", NativeData.key);
        assertTrue(server.answered.get() >= 1);
        assertTrue(AppHost.visibleTexts(screen).contains("1.0.6"));
    }
}
