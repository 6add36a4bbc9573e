/*
 * Opens a category screen through CourseScreens.openMenu with E1002's credentials, then taps
 * Compliance and then its Information Security subcategory. Each step checks that only the
 * matching items are listed.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;

import org.junit.Test;

import java.util.List;

public class ActivityCategorizationTest extends AppTest {

    /** A category shows its subcategories from the server; one opens its course list. */
    @Test
    public void subcategoryOpensItsCourses() throws Exception {
        Activity screen = CourseScreens.openMenu("E1002", "Learn@2024", 119);
        assertEquals(ActivityCategorization.class, screen.getClass());

        screen = CourseScreens.tap(screen, "Compliance");
        List<String> subcategories = AppHost.visibleTexts(screen);
        assertTrue(subcategories.toString(), subcategories.contains("Financial Crime"));
        assertTrue(subcategories.contains("Information Security"));
        // An entry that is not one of Compliance's subcategories must be absent, so the list is
        // filtered by the chosen category.
        assertFalse(subcategories.contains("Customer Service"));

        screen = CourseScreens.tap(screen, "Information Security");
        assertEquals(AllCoursesActivity.class, screen.getClass());
        List<String> courses = AppHost.visibleTexts(screen);
        assertTrue(courses.toString(), courses.contains("Information Security Awareness"));
        // An unrelated course must be absent, so the course list is filtered by the chosen
        // subcategory.
        assertFalse(courses.contains("Anti-Money Laundering Basics"));
    }
}
