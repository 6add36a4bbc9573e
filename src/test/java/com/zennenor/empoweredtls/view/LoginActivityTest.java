package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

    /** J2: a user whose terms and password are done signs in and lands on the dashboard. */
    @Test
    public void signInOpensDashboard() throws Exception {
        Activity screen = AppHost.signIn("E1002", "Learn@2024", "ent", false);

        assertEquals(HDFCDashboardActivity.class, screen.getClass());
    }
}
