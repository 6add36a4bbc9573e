/*
 * Signs in for org nlgic, continues past its splash screen and checks the home page. Which
 * fragment fills the container depends on the static ConfigurationClass.DASHBOARD_DESIGN_NUMBER: 1
 * gives FragmentHomePage, 2 gives FragmentDashboardDesign2. The value is shared by every test in
 * the process, so designTwoShowsProgressAndRanks sets it before signing in and puts it back in a
 * finally block. slices reads a pie chart's entries by reflection for comparison.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.ConfigurationClass;
import com.zennenor.empoweredtls.view.fragment.FragmentDashboardDesign2;
import com.zennenor.empoweredtls.view.fragment.FragmentHomePage;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomePageActivityTest extends AppTest {

    /** Org nlgic continues from its splash screen to the home page, whose drawer opens its screens. */
    @Test
    public void nlgicContinuesToHomePage() throws Exception {
        // The continue button on the splash screen leads to the home page.
        Activity home = AppHost.click(AppHost.signIn("N2001", "Policy@2024", "nlgic", false), R.id.continueBtn);

        assertEquals(HomePageActivity.class, home.getClass());
        assertTrue(((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentHomePage);
        // Each heading stands right above its own list.
        for (int[] section : new int[][] {{R.id.textCategory, R.id.allCategoriesRecycler}, {R.id.textStarted, R.id.startedCourseRecycler}, {R.id.textNotStarted, R.id.notStartedCourseRecycler}}) {
            // A heading's bottom equal to its list's top means no gap and no other view between
            // them.
            assertEquals(home.findViewById(section[0]).getBottom(), home.findViewById(section[1]).getTop());
        }
        assertEquals(0, ((TextView) AppHost.find(home, "EmpoweredTLS")).getLayout().getEllipsisCount(0));
        // The bottom bar's My Courses opens the course list.
        Activity courses = AppHost.click(home, R.id.navigation_mycourses);
        assertEquals(AllCoursesActivity.class, courses.getClass());
        courses.onBackPressed();
        // After back, settle gives the activity now on top, which must be the same home instance.
        assertEquals(home, AppHost.settle(courses));
        assertEquals(MyTeamActivity.class, HDFCDashboardActivityTest.openMenu(home, "My Team").getClass());
    }

    /** Design 2 shows the user's progress pie and the top ranks; its My Team card opens the team. */
    @Test
    public void designTwoShowsProgressAndRanks() throws Exception {
        // Set before signing in, because the home page picks its fragment when it is built.
        ConfigurationClass.DASHBOARD_DESIGN_NUMBER = 2;
        try {
            Activity home = AppHost.click(AppHost.signIn("N2001", "Policy@2024", "nlgic", false), R.id.continueBtn);

            assertTrue(((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentDashboardDesign2);
            List<String> texts = AppHost.visibleTexts(home);
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Rahul Verma", "5")));
            // Two slices are expected, each with the value 1.
            assertEquals(Arrays.asList(1f, 1f), slices(home.findViewById(R.id.userProgressPieChart)));
            assertEquals(MyTeamActivity.class, AppHost.click(home, R.id.cardMyTeam).getClass());
        } finally {
            // Restored even when an assertion fails, so later tests see design 1.
            ConfigurationClass.DASHBOARD_DESIGN_NUMBER = 1;
        }
    }

    /** The values of the pie's slices, in drawing order. */
    static List<Float> slices(PieChart chart) throws Exception {
        // getDeclaredField looks only at fields declared by PieChart itself, not inherited ones.
        Field field = PieChart.class.getDeclaredField("data");
        field.setAccessible(true);
        PieDataSet set = ((PieData) field.get(chart)).getDataSet();
        List<Float> values = new ArrayList<>();
        // Entries are read by index, the order in which the slices are drawn.
        for (int i = 0; i < set.getEntryCount(); i++) {
            values.add(set.getEntryForIndex(i).getValue());
        }
        return values;
    }
}
