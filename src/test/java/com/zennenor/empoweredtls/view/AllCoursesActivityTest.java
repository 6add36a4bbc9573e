/*
 * Drives the course catalogue screen through the shared screen helpers: each test signs in, opens
 * the catalogue from the menu and reads the texts on screen. One test checks the filter dialog's
 * layout and that its search narrows the list. One checks that a course opens its details. One
 * checks that applying the filter shows the catalogue again from its first page.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.util.List;

public class AllCoursesActivityTest extends AppTest {

    /** The catalogue lists the organisation's courses; the filter's search narrows it. */
    @Test
    public void filterSearchNarrowsCatalogue() throws Exception {
        Activity screen = CourseScreens.openMenu("E1002", "Learn@2024", 118);
        // Confirms that the menu entry reaches the catalogue screen itself, so the text checks
        // below are about that screen.
        assertEquals(AllCoursesActivity.class, screen.getClass());
        List<String> all = AppHost.visibleTexts(screen);
        assertTrue(all.toString(), all.contains("Leading Teams"));
        assertTrue(all.contains("Anti-Money Laundering Basics"));

        AppHost.click(screen, R.id.action_filter);
        Dialog dialog = AppHost.topDialog();
        // The category spinner's selected text must fit on one line; a label that wraps fails
        // this.
        assertEquals(1, ((TextView) dialog.findViewById(R.id.allCategoriesSpinner).findViewById(R.id.text1)).getLineCount());
        View go = dialog.findViewById(R.id.goButton);
        // getLocationInWindow fills at with x then y, so at[1] plus the height is the button's
        // bottom edge in window pixels.
        int[] at = new int[2];
        go.getLocationInWindow(at);
        assertTrue(at[1] + go.getHeight() <= dialog.getWindow().getDecorView().getHeight()); // not below the fold
        ((TextView) dialog.findViewById(R.id.searchBox)).setText("savings");
        AppHost.tap(screen, go);

        List<String> found = AppHost.visibleTexts(screen);
        assertTrue(found.toString(), found.contains("Product Knowledge: Savings Accounts"));
        assertFalse(found.contains("Leading Teams"));
    }

    /** A catalogue course whose prerequisite the user has completed opens its details. */
    @Test
    public void courseWithCompletedPrerequisiteOpens() throws Exception {
        Activity screen = CourseScreens.openMenu("E1002", "Learn@2024", 118);
        assertEquals(CourseDetailsNewActivity.class, CourseScreens.tap(screen, "Information Security Awareness").getClass());
    }

    /** The catalogue pages by ten; after a filter the next page is the second one again. */
    @Test
    public void filterStartsAtFirstPage() throws Exception {
        Activity screen = CourseScreens.openMenu("E1002", "Learn@2024", 118);
        assertTrue(AppHost.visibleTexts(screen).contains("Senior Citizen Savings"));

        AppHost.click(screen, R.id.action_filter);
        // Go is tapped with the dialog's defaults, so the list is filtered without narrowing; both
        // titles must then appear on the page shown.
        AppHost.tap(screen, AppHost.topDialog().findViewById(R.id.goButton));

        List<String> filtered = AppHost.visibleTexts(screen);
        assertTrue(filtered.toString(), filtered.contains("Anti-Money Laundering Basics"));
        assertTrue(filtered.contains("Deposit Insurance"));
    }
}
