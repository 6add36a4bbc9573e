/*
 * Signs in as a learner, switches to the to-do tab and checks which pending items are listed. It
 * then taps one course and checks the details screen that opens: the course id passed to it, the
 * course code it shows, and that it shows no enrol or request action.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TODOListActivityTest extends AppTest {

    /** The pending courses and surveys; tapping a course opens it. */
    @Test
    public void pendingItemOpensItsCourse() throws Exception {
        CourseScreens.tallScreen();
        Activity toDo = AppHost.click(AppHost.signIn("E1002", "Learn@2024", "ent", false), R.id.bottom_nav_todo);

        List<String> texts = AppHost.visibleTexts(toDo);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Customer Service Essentials", "Learning experience survey", "Information Security Awareness")));
        assertFalse(texts.contains("Anti-Money Laundering Basics"));
        Activity course = AppHost.clickText(toDo, "Information Security Awareness");
        assertEquals(CourseDetailsNewActivity.class, course.getClass());
        // The extra is read as a String, so the id is compared as the text "5", not the number 5.
        assertEquals("5", course.getIntent().getStringExtra("CourseID"));
        assertTrue(AppHost.visibleTexts(course).contains("ISA105"));
        // disjoint passes only when none of the four action labels is among the course screen's
        // texts, so a course opened from the to-do list offers neither enrolment nor a request.
        assertTrue(Collections.disjoint(AppHost.visibleTexts(course), List.of("Enroll", "Enrolled", "Request", "Requested")));
    }
}
