package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class CourseDetailsNewActivityTest extends AppTest {

    /** Enroll on a catalogue course enrols the user; the course then lists among their own. */
    @Test
    public void enrolFromCatalogue() throws Exception {
        Activity screen = CourseScreens.tap(CourseScreens.openMenu("E1003", "Admin@2024", 118), "Customer Service Essentials");
        assertEquals(CourseDetailsNewActivity.class, screen.getClass());
        assertFalse(AppHost.visibleTexts(screen).contains("Request"));

        screen = AppHost.click(screen, R.id.enrollButton);
        AppHost.tap(screen, MyTeamActivityTest.tab(screen.findViewById(R.id.tabLayout), "Sections"));

        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Section 1"));
        assertTrue(texts.contains("Active listening"));
        screen = CourseScreens.openMenu("E1003", "Admin@2024", 108);
        assertTrue(AppHost.visibleTexts(screen).toString(), AppHost.visibleTexts(screen).contains("Customer Service Essentials"));
    }

    /** Where enrolment needs approval, Request records the request and shows it as requested. */
    @Test
    public void requestUnderTrainingApproval() throws Exception {
        CourseScreens.tallScreen();
        Activity home = AppHost.click(AppHost.signIn("N2001", "Policy@2024", "nlgic", false), R.id.continueBtn);
        Activity details = CourseScreens.tap(CourseScreens.openMenu(home, 118), "Customer Service Essentials");
        details = AppHost.click(details, R.id.requestButton);
        assertTrue(details.findViewById(R.id.requestedButton).isShown());

        details = CourseScreens.tap(CourseScreens.openMenu(home, 118), "Customer Service Essentials");
        assertTrue(details.findViewById(R.id.requestedButton).isShown());
    }

    /** An enrolled course shows its details and its sections' modules with their status. */
    @Test
    public void sectionsShowModuleStatus() throws Exception {
        Activity screen = CourseScreens.tap(CourseScreens.openMenu("E1002", "Learn@2024", 102), "Customer Service Essentials");
        assertEquals(CourseDetailsNewActivity.class, screen.getClass());
        // The pages take the screen; the container below them holds nothing.
        assertTrue(screen.findViewById(R.id.container).getHeight() > screen.getWindow().getDecorView().getHeight() * 3 / 4);
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("CSE102"));
        assertTrue(Collections.disjoint(texts, List.of("Enroll", "Enrolled", "Request", "Requested")));
        // The course has no assignment: its button is grey, as the other disabled course images are.
        View assignment = screen.findViewById(R.id.buttonAssignment);
        int edge = AppHost.pixel(assignment, 2, assignment.getHeight() / 2);
        assertTrue(Color.red(edge) == Color.green(edge) && Color.green(edge) == Color.blue(edge));
        AppHost.tap(screen, MyTeamActivityTest.tab(screen.findViewById(R.id.tabLayout), "Sections"));
        assertTrue(AppHost.visibleTexts(screen).contains("Section 1"));

        assertTrue(CourseScreens.row(screen, "Active listening").findViewById(R.id.contentCompleted).isShown());
        assertFalse(CourseScreens.row(screen, "Service promise").findViewById(R.id.contentCompleted).isShown());
        // An image document can be viewed online.
        assertTrue(CourseScreens.row(screen, "Service promise").findViewById(R.id.btnOnlineLaunch).isShown());
    }
}
