/*
 * Signs a user in, opens the progress screen from the dashboard menu and checks that its pie chart
 * is visible with three slices of two each, read through the home page test's slice helper.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.util.Arrays;

public class ActivityUserProgressTest extends AppTest {

    /** The pie holds the user's in-progress, completed and not-started course counts. */
    @Test
    public void progressShowsUsersCourseCounts() throws Exception {
        Activity progress = HDFCDashboardActivityTest.openMenu(AppHost.signIn("E1002", "Learn@2024", "ent", false), "My Progress");

        assertEquals(View.VISIBLE, progress.findViewById(R.id.pieChart).getVisibility());
        // The expected list is compared in order, so a change in any count or in the order of the
        // slices fails here.
        assertEquals(Arrays.asList(2f, 2f, 2f), HomePageActivityTest.slices(progress.findViewById(R.id.pieChart)));
    }
}
