/*
 * Holds a quiz test and its helpers. open reaches the quiz through the social hub, pick taps an
 * option's radio button, and colour reads a review row's card colour. quizScore reads the stored
 * result from the server object through field, which ActivityLearningPathTest also uses. The test
 * answers three questions, submits, then checks the score, the review colours and that a second
 * open is refused.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.cardview.widget.CardView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class ActivityQuizCornerTest extends AppTest {

    /** A quiz answered (two right, one wrong), graded by the server, reviewed; a second try refused. */
    @Test
    public void quizGradedReviewedOnce() throws Exception {
        Activity screen = open();
        assertEquals(SocialQuizQuestionsActivity.class, screen.getClass());
        assertFalse(AppHost.visibleTexts(screen).contains("Review Quiz"));
        // The first question is answered twice, option 2 then option 0, before Next is tapped.
        pick(screen, 2);
        pick(screen, 0);
        AppHost.click(screen, R.id.buttonNext);
        pick(screen, 0);
        AppHost.click(screen, R.id.buttonNext);
        pick(screen, 1);
        AppHost.click(screen, R.id.buttonSubmit);
        // Submitting opens a confirmation dialog, and its positive button sends the answers.
        AppHost.tap(screen, AppHost.topDialog().findViewById(R.id.btnPositive));

        // The stored score must be 2, the count of right answers.
        assertEquals(2, quizScore());
        AppHost.click(screen, R.id.button_review_quiz);
        assertTrue(AppHost.visibleTexts(screen).containsAll(List.of("Which account pays interest monthly?", "Monthly income savings")));
        AppHost.click(screen, R.id.buttonNext);
        AppHost.click(screen, R.id.buttonNext);
        ListView options = screen.findViewById(R.id.listOptions);
        // On the third question's review, option 0 shows green and option 1, the one picked, shows
        // red.
        assertEquals(screen.getColor(R.color.review_green), colour(options.getChildAt(0)));
        assertEquals(screen.getColor(R.color.review_red), colour(options.getChildAt(1)));

        assertEquals(ActivityQuizCorner.class, open().getClass());
        // Opening the quiz again stays on the quiz list with the err_check_quiz_exist toast.
        assertEquals(screen.getString(R.string.err_check_quiz_exist), ShadowToast.getTextOfLatestToast());
    }

    /** Signs in, opens the quiz corner from the social hub and taps its first quiz. */
    private static Activity open() throws Exception {
        Activity list = ActivitySocialTest.fromSocial(R.id.cardQuizCorner);
        return AppHost.clickText(list, "Know our products");
    }

    private static void pick(Activity screen, int option) throws Exception {
        // ListView.getChildAt only reaches laid-out rows, so option must be among the rows on
        // screen.
        AppHost.tap(screen, ((ListView) screen.findViewById(R.id.listOptions)).getChildAt(option).findViewById(R.id.radioOption));
    }

    private static int colour(View row) {
        return ((CardView) row.findViewById(R.id.cardContainer)).getCardBackgroundColor().getDefaultColor();
    }

    /** The score the stand-in stored for the user's one quiz result. */
    private int quizScore() throws Exception {
        Class<?> routes = Class.forName("com.zennenor.empoweredtls.standin.AssessmentRoutes");
        // REGISTERED is a static map, looked up with this test's server to reach its routes
        // object.
        Object mine = ((Map<?, ?>) field(routes, null, "REGISTERED")).get(server);
        Object data = field(routes, mine, "data");
        List<?> results = (List<?>) field(data.getClass(), data, "quizResults");
        // Exactly one stored result is expected after the single submission.
        assertEquals(1, results.size());
        return (int) field(results.get(0).getClass(), results.get(0), "score");
    }

    static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // setAccessible allows reading private fields, and a null owner reads a static one.
        field.setAccessible(true);
        return field.get(owner);
    }
}
