/*
 * Walks the product catalogue opened from the dashboard drawer, step by step. It picks a
 * department and designation, then loads groups, sub-groups and products as recycler rows. It
 * opens a product's details and its brochure, then checks that a details load failing after back
 * leaves the list with no dialog. ActivitySocialTest.rows and clickRow lay out and tap each row,
 * and AppHost drives taps and settling between steps.
 */
package com.zennenor.empoweredtls.profab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.view.ActivitySocialTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityProfabTest extends AppTest {

    /** Department, designation, group, sub-group and product each come from the catalogue service; the product's tabs show its details; its brochure opens in a viewer; details that arrive after back are dropped. */
    @Test
    public void catalogueLeadsToProductDetails() throws Exception {
        Activity profab = ActivitySocialTest.fromDrawer("Product Catalogue");
        assertEquals(ActivityProfab.class, profab.getClass());
        // Get Groups starts disabled until a designation is picked, and looks it.
        View getGroup = profab.findViewById(R.id.getGroup);
        View department = profab.findViewById(R.id.departmentBtn);
        // The pixel 8 px in from the left edge at half height differs between the department
        // button and Get Groups, so the disabled button is drawn differently.
        assertNotEquals(AppHost.pixel(department, 8, department.getHeight() / 2), AppHost.pixel(getGroup, 8, getGroup.getHeight() / 2));

        AppHost.click(profab, R.id.departmentBtn);
        AppHost.clickText(profab, "Insurance");
        AppHost.click(profab, R.id.designationBtn);
        AppHost.clickText(profab, "Insurance Advisor");
        // Another department takes back the designation picked for the first.
        AppHost.click(profab, R.id.departmentBtn);
        AppHost.clickText(profab, "Retail Banking");
        // Picking another department after a designation leaves Get Groups disabled until a
        // designation for the new department is chosen.
        assertFalse(getGroup.isEnabled());
        AppHost.click(profab, R.id.designationBtn);
        AppHost.clickText(profab, "Relationship Manager");
        AppHost.click(profab, R.id.getGroup);

        RecyclerView groups = profab.findViewById(R.id.recycleView);
        // The lists are compared with equals, so both the rows and their order must match.
        assertEquals(Arrays.asList("Deposits"), ActivitySocialTest.rows(groups));
        ActivitySocialTest.clickRow(profab, groups, 0);

        RecyclerView subGroups = profab.findViewById(R.id.subgroupRecycle);
        assertEquals(Arrays.asList("Savings Accounts", "Fixed Deposits"), ActivitySocialTest.rows(subGroups));
        ActivitySocialTest.clickRow(profab, subGroups, 0);

        RecyclerView products = profab.findViewById(R.id.productRecycleView);
        assertEquals(Arrays.asList("Everyday Savings Account", "Senior Citizen Savings"), ActivitySocialTest.rows(products));
        Activity details = ActivitySocialTest.clickRow(profab, products, 0);

        assertEquals(ActivityProfabProductDetails.class, details.getClass());
        assertTrue(AppHost.visibleTexts(details).contains("Everyday Savings Account"));
        assertTrue(AppHost.visibleTexts(details).contains("Zero balance for the first year"));
        TabLayout tabs = details.findViewById(R.id.tabs);
        // Every shown text child of every tab must take one line, so no tab label wraps.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            ViewGroup tab = tabs.getTabAt(i).view;
            for (int j = 0; j < tab.getChildCount(); j++) {
                if (tab.getChildAt(j) instanceof TextView && tab.getChildAt(j).isShown()) {
                    assertEquals(1, ((TextView) tab.getChildAt(j)).getLineCount());
                }
            }
        }
        // Index 3 is the fourth tab, where the brochure entry is found.
        AppHost.tap(details, tabs.getTabAt(3).view);
        // The viewer is another app's: the request is read before the host would drop it.
        AppHost.tappable((View) AppHost.find(details, "Product brochure").getParent()).performClick();
        // Robolectric records started intents instead of launching them, and
        // getNextStartedActivity takes the latest one from that queue.
        Intent brochure = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, brochure.getAction());
        assertEquals(server.baseUrl + "profab/files/everyday-savings.pdf", brochure.getDataString());

        // Back from the next product before its details arrive, which then fail: the list stays, with no dialog.
        details.onBackPressed();
        AppHost.settle(details);
        // Replacing the AsyncTask executor with pending::add queues each task started from here on
        // instead of running it. This holds the next product's details request until after back.
        List<Runnable> pending = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        details = ActivitySocialTest.clickRow(profab, products, 1);
        details.onBackPressed();
        // Settling after back hands back the catalogue screen, showing the details screen closed.
        assertEquals(profab, AppHost.settle(details));
        // Stopping the server before the queued tasks run makes the held details request fail.
        server.stop();
        pending.forEach(Runnable::run);
        AppHost.settle(profab);
        // A failure arriving after the user left the details screen must show no dialog.
        assertTrue(AppHost.shownDialogs().isEmpty());
    }
}
