/*
 * Answers the single listed survey from the social section through SurveyQuestionActivity's pages,
 * submits it, and then tries to open it again. The helpers read survey subjects from the list's
 * rows, open the first row and tap an option by index in a question's list.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SurveyActivityTest extends AppTest {

    /** The survey answered and submitted; opening it again says it was already submitted. */
    @Test
    public void surveySubmittedOnce() throws Exception {
        Activity list = ActivitySocialTest.fromSocial(R.id.cardSurveySection);
        // Exactly one survey is expected, with its subject read from each shown row.
        assertEquals(List.of("Learning experience survey"), surveys(list));

        Activity screen = open(list);
        assertEquals(SurveyQuestionActivity.class, screen.getClass());
        // The first question takes option index 1 and the second index 2; the third question takes
        // free text instead.
        pick(screen, 1);
        AppHost.click(screen, R.id.buttonNext);
        pick(screen, 2);
        AppHost.click(screen, R.id.buttonNext);
        AppHost.type(screen, R.id.surveySubjective, "More short videos");
        AppHost.click(screen, R.id.buttonSubmit);
        // The confirm dialog's positive button completes the submission and returns the list
        // screen.
        list = AppHost.tap(screen, AppHost.topDialog().findViewById(R.id.btnPositive));

        assertEquals(SurveyActivity.class, list.getClass());
        assertEquals(screen.getString(R.string.surveySubmitted), ShadowToast.getTextOfLatestToast());
        assertEquals(SurveyActivity.class, open(list).getClass());
        // Opening the submitted survey again stays on SurveyActivity and shows the already-exists
        // toast instead of any questions.
        assertEquals(list.getString(R.string.err_check_survey_exist), ShadowToast.getTextOfLatestToast());
    }

    private static List<String> surveys(Activity list) {
        RecyclerView recycler = list.findViewById(R.id.recyclerSurveyList);
        List<String> subjects = new ArrayList<>();
        // Only rows the RecyclerView has laid out are read, which for a short list is every row.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            subjects.add(((TextView) recycler.getChildAt(i).findViewById(R.id.surveySubject)).getText().toString());
        }
        return subjects;
    }

    private static Activity open(Activity list) throws Exception {
        return AppHost.tap(list, ((RecyclerView) list.findViewById(R.id.recyclerSurveyList)).getChildAt(0));
    }

    private static void pick(Activity screen, int option) throws Exception {
        // getChildAt indexes the shown rows of the ListView, and the row's radioOption is tapped
        // rather than the row itself.
        AppHost.tap(screen, ((ListView) screen.findViewById(R.id.listOptions)).getChildAt(option).findViewById(R.id.radioOption));
    }
}
