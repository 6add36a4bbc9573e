/*
 * Signs in, opens a course's assignment from its details screen and checks the rejection and
 * remark shown. It then types a new answer, submits it and confirms the dialog. Reopening the
 * assignment from the same details screen shows the answer as pending, with no Submit button.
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

import java.util.List;

public class AssignmentActivityTest extends AppTest {

    /** A rejected answer is shown with its remark; the new answer is stored as pending. */
    @Test
    public void rejectedAssignmentIsResubmitted() throws Exception {
        Activity details = CourseScreens.tap(CourseScreens.openMenu("E1003", "Admin@2024", 102), "Anti-Money Laundering Basics");
        Activity assignment = AppHost.click(details, R.id.buttonAssignment);
        assertEquals(AssignmentActivity.class, assignment.getClass());
        List<String> shown = AppHost.visibleTexts(assignment);
        assertTrue(shown.toString(), shown.contains("Rejected"));
        assertTrue(shown.contains("Say whom you told and what you kept on record."));

        AppHost.type(assignment, R.id.replyText, "Split cash deposits; told the branch manager that day; kept the slips.");
        AppHost.click(assignment, R.id.submit);
        // Tapping OK on the confirmation closes the assignment screen, which the next line checks
        // before it is reopened.
        CourseScreens.tap(assignment, assignment.getString(R.string.ok));
        assertTrue(assignment.isFinishing());

        // The same details screen reopens it, so the pending status and text must come from the
        // stored answer, not from the closed screen.
        assignment = AppHost.click(details, R.id.buttonAssignment);
        shown = AppHost.visibleTexts(assignment);
        assertTrue(shown.toString(), shown.contains("pending"));
        assertTrue(shown.contains("Split cash deposits; told the branch manager that day; kept the slips."));
        assertFalse(shown.contains("Submit"));
    }
}
