/*
 * Walks the My Team screen after sign-in. The header, tab bar and pager are checked to be stacked
 * in that order, the supervisor tab is read, and then a member's profile, extra info,
 * learning-status chart and course list are opened in turn. A second test restarts the server so
 * the token saved at sign-in is no longer known. The tab helpers find a TabLayout tab by its
 * visible label, and the package-level one is shared with other tests.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MyTeamActivityTest extends AppTest {

    /** The team and supervisor tabs; a member's profile, learning status and course list. */
    @Test
    public void teamMemberShowsProfileAndLearningStatus() throws Exception {
        Activity team = AppHost.click(AppHost.signIn("E1002", "Learn@2024", "ent", false), R.id.bottom_nav_my_team);
        assertEquals(MyTeamActivity.class, team.getClass());
        // The user's own header, then the tabs, then the list.
        assertTrue(team.findViewById(R.id.userEmail).getBottom() <= team.findViewById(R.id.tabs).getTop());
        // Positions are compared by pixel edges; equal edges count as stacked, so views that touch
        // still pass.
        assertTrue(team.findViewById(R.id.tabs).getBottom() <= team.findViewById(R.id.container).getTop());
        AppHost.tap(team, tab(team, "My Supervisor"));
        // The supervisor tab is the pager's second page, index 1.
        assertEquals(1, ((ViewPager) team.findViewById(R.id.container)).getCurrentItem());
        assertEquals("Meera Iyer", ((TextView) team.findViewById(R.id.userNameSupervisor)).getText().toString());
        assertEquals("Client Admin", ((TextView) team.findViewById(R.id.userRoleSupervisor)).getText().toString());
        AppHost.tap(team, tab(team, "My Team"));

        Activity member = AppHost.clickText(team, "Asha Rao");
        assertEquals(TeamUserActivity.class, member.getClass());
        assertTrue(AppHost.visibleTexts(member).containsAll(Arrays.asList("asha.rao@example.com", "9876500001")));
        AppHost.tap(member, tab(member, "Additional Info"));
        assertTrue(AppHost.visibleTexts(member).contains("Pune"));
        AppHost.tap(member, tab(member, "Learning Status"));
        // slices reads the chart's entry values in order, here three slices of 1, 1 and 2.
        assertEquals(Arrays.asList(1f, 1f, 2f), HomePageActivityTest.slices(member.findViewById(R.id.userProgressChart)));
        Activity courses = AppHost.click(member, R.id.showDetails);
        assertEquals(LearningStatusCourseListActivity.class, courses.getClass());
        assertTrue(AppHost.visibleTexts(courses).contains("Anti-Money Laundering Basics"));
    }

    /** The server no longer knows the session (an expired token): the failure is told and the screen closes. */
    @Test
    public void expiredSessionIsTold() throws Exception {
        Activity home = AppHost.signIn("E1002", "Learn@2024", "ent", false);
        // Restarting replaces the shared server field, so the app's saved token belongs to a
        // session the new server never issued.
        server = AppHost.restartServer();
        // The click returning the home activity shows the team screen did not stay open after the
        // failed call.
        assertEquals(home, AppHost.click(home, R.id.bottom_nav_my_team));
        assertTrue(ShadowToast.showedToast(home.getString(R.string.server_error)));
    }

    /** The tab of the screen's tab bar that reads this label. */
    private static View tab(Activity activity, String label) {
        // The cast expects R.id.tabs on this activity to be a TabLayout.
        return tab((TabLayout) activity.findViewById(R.id.tabs), label);
    }

    /** The tab of this tab bar that reads this label. */
    static View tab(TabLayout tabs, String label) {
        // Tabs are searched in order and the first whose view contains the label wins. A missing
        // label fails the test with an AssertionError naming it rather than returning null.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (AppHost.find(tabs.getTabAt(i).view, label) != null) {
                return tabs.getTabAt(i).view;
            }
        }
        throw new AssertionError("no tab " + label);
    }
}
