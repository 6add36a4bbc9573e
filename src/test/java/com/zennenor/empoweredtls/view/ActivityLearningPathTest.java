/*
 * Holds two learning-path tests. One signs in, opens the path from the dashboard card, and checks
 * the page height and the courses on the default and third tabs. The other first removes the "ent"
 * entry from the server's settings map by reflection, then checks that an assigned course still
 * opens its details screen.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class ActivityLearningPathTest extends AppTest {

    /** The learning path's tabs list the user's courses by status. */
    @Test
    public void tabsListCoursesByStatus() throws Exception {
        CourseScreens.tallScreen();
        Activity screen = AppHost.click(AppHost.signIn("E1002", "Learn@2024", "ent", false), R.id.cardLearningPath);
        assertEquals(ActivityLearningPath.class, screen.getClass());
        // The tabs' pages take the screen; the container above them holds nothing.
        assertTrue(screen.findViewById(R.id.learningPathPager).getHeight() > screen.getWindow().getDecorView().getHeight() * 3 / 4);
        List<String> assigned = AppHost.visibleTexts(screen);
        assertTrue(assigned.toString(), assigned.contains("Leading Teams"));
        assertFalse(assigned.contains("Anti-Money Laundering Basics"));
        // The assigned tab must not show a "Days left" text.
        assertFalse(assigned.contains("Days left"));

        TabLayout tabs = screen.findViewById(R.id.tabLayoutLearningPath);
        // Index 2 is the third tab, which lists completed courses.
        screen = AppHost.tap(screen, tabs.getTabAt(2).view);
        List<String> completed = AppHost.visibleTexts(screen);
        assertTrue(completed.toString(), completed.contains("Anti-Money Laundering Basics"));
        assertTrue(completed.contains("Branch Operations Workshop"));
    }

    /** Without the organisation's enroll setting, an assigned course still opens. */
    @Test
    public void courseOpensWithoutEnrollSetting() throws Exception {
        Class<?> routes = Class.forName("com.zennenor.empoweredtls.standin.CourseRoutes");
        // This reads CourseRoutes' static REGISTERED map, takes the entry for this test's server
        // and reads its data field. Each read uses ActivityQuizCornerTest.field.
        Object data = ActivityQuizCornerTest.field(routes, ((Map<?, ?>) ActivityQuizCornerTest.field(routes, null, "REGISTERED")).get(server), "data");
        ((Map<?, ?>) ActivityQuizCornerTest.field(data.getClass(), data, "settings")).remove("ent");

        Activity screen = AppHost.click(AppHost.signIn("E1002", "Learn@2024", "ent", false), R.id.cardLearningPath);
        // With the setting gone, tapping Leading Teams must still reach CourseDetailsNewActivity.
        assertEquals(CourseDetailsNewActivity.class, CourseScreens.tap(screen, "Leading Teams").getClass());
    }
}
