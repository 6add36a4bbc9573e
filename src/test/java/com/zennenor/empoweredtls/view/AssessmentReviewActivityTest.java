/*
 * Passes the assessment through the details test's helpers, opens the review and steps to its last
 * question. It then checks each option row's text, card colour and tick before closing back to the
 * details screen. The last question was answered with option 0, which the review marks red, while
 * option 1 is marked green as the correct one.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

public class AssessmentReviewActivityTest extends AppTest {

    /** After a pass, Review shows each question with the own (wrong) and the correct answer. */
    @Test
    public void reviewShowsOwnAndCorrectAnswers() throws Exception {
        Activity screen = AssessmentDetailsActivityTest.answer(AssessmentDetailsActivityTest.start(R.id.buttonAssessment),
                new int[][] {{1}, {0, 1}, {0}, {0}});
        screen = AppHost.click(screen, R.id.buttonReviewAnswer);
        assertEquals(AssessmentReviewActivity.class, screen.getClass());
        // Three Next taps from the first of four questions reach the fourth, which the counter
        // shows as 4/4.
        for (int i = 0; i < 3; i++) {
            AppHost.click(screen, R.id.buttonNext);
        }

        assertTrue(AppHost.visibleTexts(screen).contains("4/4"));
        ListView options = screen.findViewById(R.id.listOptions);
        assertRow(options.getChildAt(0), "Plug it in to find the owner", R.color.review_red);
        assertRow(options.getChildAt(1), "Hand it to the IT service desk", R.color.review_green);
        // The third option was neither chosen nor correct, so its tick is INVISIBLE rather than
        // shown.
        assertEquals(View.INVISIBLE, options.getChildAt(2).findViewById(R.id.checkImage).getVisibility());
        screen = AppHost.click(screen, R.id.buttonCloseReview);
        assertEquals(AssessmentDetailsActivity.class, screen.getClass());
    }

    /**
     * Checks one option row: its text begins with the given words, its card is filled with the
     * given colour resource, and its tick is visible.
     */
    private static void assertRow(View row, String text, int colour) {
        assertTrue(((TextView) row.findViewById(R.id.option)).getText().toString().startsWith(text));
        assertEquals(row.getContext().getColor(colour),
                ((CardView) row.findViewById(R.id.cardContainer)).getCardBackgroundColor().getDefaultColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.checkImage).getVisibility());
    }
}
