/*
 * Answers a course's feedback form in three steps (an emoji rating, a listed choice, then a
 * free-text answer), submits it after confirming Yes, and reopens the same course to check that
 * the feedback button now reports completion. Each Next click moves the form on one question, so
 * the taps must follow the questions' order.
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

public class FeedbackActivityTest extends AppTest {

    /** The course's feedback questions are answered and submitted; the course then has it. */
    @Test
    public void courseFeedbackIsSubmitted() throws Exception {
        Activity details = CourseScreens.tap(CourseScreens.openMenu("E1003", "Admin@2024", 102), "Leading Teams");
        Activity feedback = AppHost.click(details, R.id.buttonFeedback);
        assertEquals(FeedbackActivity.class, feedback.getClass());

        assertTrue(AppHost.visibleTexts(feedback).contains("How useful was this course for your work?"));
        AppHost.click(feedback, R.id.emojiLevel4);
        AppHost.click(feedback, R.id.buttonNext);
        // Once Next is clicked, the first question's "Good" label is gone, which shows the form
        // has moved to the second question.
        assertFalse(AppHost.visibleTexts(feedback).contains("Good"));
        CourseScreens.tap(feedback, "About right");
        AppHost.click(feedback, R.id.buttonNext);
        AppHost.type(feedback, R.id.edit_subjective_answer, "More role plays.");
        AppHost.click(feedback, R.id.buttonSubmit);
        CourseScreens.tap(feedback, feedback.getString(R.string.yes));
        // Confirming the submit dialog finishes the feedback activity.
        assertTrue(feedback.isFinishing());

        details = CourseScreens.tap(CourseScreens.openMenu("E1003", "Admin@2024", 102), "Leading Teams");
        // This time the click opens no new screen; the completed message is shown over the details
        // screen, so its texts are read there.
        AppHost.click(details, R.id.buttonFeedback);
        assertTrue(AppHost.visibleTexts(details).contains(details.getString(R.string.completed_Feedback)));
    }
}
