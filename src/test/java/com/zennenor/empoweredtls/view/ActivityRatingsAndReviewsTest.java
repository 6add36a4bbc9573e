/*
 * Opens one course's reviews and checks a server review and the average. It then opens another
 * course's reviews, writes a three-star review in the dialog, and checks that the review and the
 * new average appear.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.util.List;

public class ActivityRatingsAndReviewsTest extends AppTest {

    /** Reviews and their average come from the server; the user's own review joins them. */
    @Test
    public void reviewOfCompletedCourseIsAdded() throws Exception {
        Activity details = CourseScreens.tap(CourseScreens.openMenu("E1002", "Learn@2024", 102), "Anti-Money Laundering Basics");
        Activity reviews = AppHost.click(details, R.id.textReview);
        assertEquals(ActivityRatingsAndReviews.class, reviews.getClass());
        List<String> shown = AppHost.visibleTexts(reviews);
        assertTrue(shown.toString(), shown.contains("A good refresher; the video is short."));
        // The average text is one prefix character followed by the number with one decimal.
        assertTrue(shown.contains("\u26054.5 average rating"));

        details = CourseScreens.tap(CourseScreens.openMenu("E1002", "Learn@2024", 102), "Branch Operations Workshop");
        reviews = AppHost.click(details, R.id.textReview);
        AppHost.click(reviews, R.id.btnWriteReview);
        Dialog dialog = AppHost.topDialog();
        // The success layout must be hidden before the review is submitted.
        assertFalse(dialog.findViewById(R.id.success_layout).isShown());
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3);
        ((TextView) dialog.findViewById(R.id.edit_comment_review)).setText("Good hands-on day.");
        AppHost.tap(reviews, dialog.findViewById(R.id.btn_submit_review));
        AppHost.tap(reviews, dialog.findViewById(R.id.btnCloseReview));

        shown = AppHost.visibleTexts(reviews);
        assertTrue(shown.toString(), shown.contains("Good hands-on day."));
        // An average of 3.0 after a three-star review means no rating of another value counts for
        // this course.
        assertTrue(shown.contains("\u26053.0 average rating"));
    }
}
