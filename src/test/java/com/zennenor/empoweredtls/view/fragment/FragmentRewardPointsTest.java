/*
 * Two tests on the reward-points page opened from the profile. One scrolls the ledger to the row
 * dated twenty days back, then opens its details to check the entries and points listed for that
 * day. The other stops the server before opening the page, then checks that the spinner is hidden
 * and that the load-failure toast is shown.
 */
package com.zennenor.empoweredtls.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class FragmentRewardPointsTest extends AppTest {

    /** The ledger lists points by day; a day's details list that day's entries. */
    @Test
    public void dayDetailsListThatDaysEntries() throws Exception {
        Activity profile = AppHost.click(AppHost.signIn("E1002", "Learn@2024", "ent", false), R.id.bottom_nav_profile);
        AppHost.clickText(profile, "Reward Points");

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -20);
        // The expected row label is the day twenty days before the test runs, written as MMM dd,
        // yyyy in the default locale.
        String date = new SimpleDateFormat("MMM dd, yyyy").format(day.getTime());
        assertTrue(AppHost.visibleTexts(profile).containsAll(Arrays.asList("30", "20")));
        ((RecyclerView) profile.findViewById(R.id.recyclerViewlist)).scrollToPosition(3);
        // Settling after the scroll lets the older row be laid out before its texts are read.
        AppHost.settle(profile);
        assertTrue(AppHost.visibleTexts(profile).toString(), AppHost.visibleTexts(profile).containsAll(Arrays.asList(date, "85")));
        // Climbs from the date text up to the row that holds the details button, since the tap
        // must land on that button.
        View row = AppHost.find(profile, date);
        while (row.findViewById(R.id.details) == null) {
            row = (View) row.getParent();
        }
        AppHost.tap(profile, row.findViewById(R.id.details));

        List<String> texts = AppHost.visibleTexts(profile);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Completed Customer Service Essentials", "60", "Submitted the course assignment", "25")));
    }

    /** When the count request fails on the network, the spinner goes and the failure is told. */
    @Test
    public void failedCountEndsTheSpinner() throws Exception {
        Activity profile = AppHost.click(AppHost.signIn("E1002", "Learn@2024", "ent", false), R.id.bottom_nav_profile);
        // Stopping the server before the tap makes the count request fail on the network rather
        // than with an error status.
        server.stop();
        AppHost.clickText(profile, "Reward Points");

        assertFalse(profile.findViewById(R.id.profileFragment).findViewById(R.id.progressBar).isShown());
        assertEquals(profile.getString(R.string.loadFailed), ShadowToast.getTextOfLatestToast());
    }
}
