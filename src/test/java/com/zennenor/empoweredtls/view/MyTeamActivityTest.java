package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.util.Arrays;

public class MyTeamActivityTest extends AppTest {

    /** J10: the team and supervisor tabs; a member's profile, learning status and course list. */
    @Test
    public void teamMemberShowsProfileAndLearningStatus() throws Exception {
        Activity team = AppHost.click(AppHost.signIn("E1002", "Learn@2024", "ent", false), R.id.bottom_nav_my_team);
        assertEquals(MyTeamActivity.class, team.getClass());
        assertTrue(AppHost.visibleTexts(team).toString(), AppHost.visibleTexts(team).containsAll(Arrays.asList("Asha Rao", "Meera Iyer", "Client Admin")));

        Activity member = AppHost.clickText(team, "Asha Rao");
        assertEquals(TeamUserActivity.class, member.getClass());
        assertTrue(AppHost.visibleTexts(member).containsAll(Arrays.asList("asha.rao@example.com", "9876500001", "Pune")));
        ((ViewPager) member.findViewById(R.id.container)).setCurrentItem(2);
        AppHost.settle(member);
        assertEquals(Arrays.asList(1f, 1f, 2f), HomePageActivityTest.slices(member.findViewById(R.id.userProgressChart)));
        Activity courses = AppHost.click(member, R.id.showDetails);
        assertEquals(LearningStatusCourseListActivity.class, courses.getClass());
        assertTrue(AppHost.visibleTexts(courses).contains("Workplace Safety Basics"));
    }
}
