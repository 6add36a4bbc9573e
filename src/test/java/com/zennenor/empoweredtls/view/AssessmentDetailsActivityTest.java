package com.zennenor.empoweredtls.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.service.CountdownTimerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

public class AssessmentDetailsActivityTest extends AppTest {

    /**
     * Course 5's assessment (4 questions of 2 marks, 60% to pass, 3 attempts), opened from the
     * course once its pre-assessment and modules are done, failed, retaken and passed; the details
     * screen shows the attempts left after Retake, and the result when opened again.
     */
    @Test
    public void assessmentFailedThenPassed() throws Exception {
        Activity screen = answer(start(R.id.buttonAssessment), new int[][] {{0}, {0, 1}, {1}, {0}});

        assertEquals(AssessmentResultActivity.class, screen.getClass());
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("2.0", "8", "25.0", screen.getString(R.string.assessment_failed), "Retake")));

        screen = AppHost.click(screen, R.id.buttonRetake);
        assertEquals(AssessmentDetailsActivity.class, screen.getClass());
        assertEquals("2", ((TextView) screen.findViewById(R.id.courseAttempts)).getText().toString());
        screen = answer(ok(AppHost.click(screen, R.id.buttonStart)), new int[][] {{1}, {0, 1}, {0}, {0}});

        texts = AppHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("6.0", "8", "75.0", screen.getString(R.string.adaptive_passed), "Review Answers")));
        assertTrue(texts.toString(), !texts.contains("Retake"));
        texts = AppHost.visibleTexts(fromCourse(R.id.buttonAssessment));
        assertTrue(texts.toString(), texts.containsAll(List.of("My Progress", "Passed", "6.0", "75", "8")));
        assertTrue(texts.toString(), !texts.contains("Start"));
    }

    /** Adaptive mode: the course's adaptive icon; the adaptive questions graded by the server, the pass shown. */
    @Test
    public void adaptiveAssessmentPassed() throws Exception {
        Activity screen = start(R.id.buttonAdaptiveAssessment);
        assertTrue(AppHost.visibleTexts(screen).toString(), !AppHost.visibleTexts(screen).contains("[Your answer]"));
        screen = answer(screen, new int[][] {{0}, {0, 2}, {1}});

        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("2.0", "3", "66.66", screen.getString(R.string.adaptive_passed))));
    }

    /** Leaving the adaptive assessment at its first question submits it as it stands: graded, the rest unanswered. */
    @Test
    public void adaptiveLeftEarlyIsGraded() throws Exception {
        Activity screen = start(R.id.buttonAdaptiveAssessment);
        choose(screen, 0);
        screen.onBackPressed();
        screen = ok(AppHost.settle(screen));

        assertEquals(AssessmentResultActivity.class, screen.getClass());
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("1.0", "3", screen.getString(R.string.adaptive_fails))));
    }

    /** When the countdown runs out, the answers given so far are submitted and graded. */
    @Test
    public void timerEndsAttempt() throws Exception {
        Activity screen = start(R.id.buttonAssessment);
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(CountdownTimerService.class, timer).create().startCommand(0, 1);
        choose(screen, 1);

        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertTrue(AppHost.visibleTexts(screen).toString(), AppHost.visibleTexts(screen).stream().anyMatch(text -> text.matches("00:0[01]:\\d\\d")));
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        screen = AppHost.settle(screen);

        assertEquals(AssessmentResultActivity.class, screen.getClass());
        assertTrue(AppHost.visibleTexts(screen).containsAll(List.of("2.0", "8", "25.0")));
    }

    /** Tapping an option's image opens it from the server. */
    @Test
    public void optionImageOpensFromServer() throws Exception {
        Activity screen = start(R.id.buttonAssessment);
        AppHost.click(screen, R.id.buttonNext);
        AppHost.click(screen, R.id.buttonNext);
        // The question's picture stands under its text, large enough to be seen.
        assertEquals(screen.findViewById(R.id.questionText).getBottom(), screen.findViewById(R.id.layoutMedia).getTop());
        assertTrue(screen.findViewById(R.id.imgQuestion).getHeight() > 100);

        AppHost.tappable(((ListView) screen.findViewById(R.id.listOptions)).getChildAt(0).findViewById(R.id.imgQueOption)).performClick();

        Intent media = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server.baseUrl + "files/assessment/lock-closed.png", media.getStringExtra("OnLinePath"));
    }

    /**
     * Signs in as E1003 (course 5's pre-assessment and modules done), opens course 5 from the
     * course list and taps its icon: the assessment, pre-assessment or adaptive one.
     */
    static Activity fromCourse(int icon) throws Exception {
        return AppHost.click(CourseScreens.tap(CourseScreens.openMenu("E1003", "Admin@2024", 102), "Information Security Awareness"), icon);
    }

    /** Opens the details screen from the course's icon, presses Start and accepts the warning. */
    static Activity start(int icon) throws Exception {
        return ok(AppHost.click(fromCourse(icon), R.id.buttonStart));
    }

    static Activity ok(Activity screen) throws Exception {
        return AppHost.tap(screen, AppHost.topDialog().findViewById(R.id.btnPositive));
    }

    static void choose(Activity screen, int option) throws Exception {
        View row = ((ListView) screen.findViewById(R.id.listOptions)).getChildAt(option);
        View radio = row.findViewById(R.id.radioOption);
        AppHost.tap(screen, (radio.getVisibility() == View.VISIBLE ? radio : row.findViewById(R.id.checkOption)));
    }

    /** Ticks the given options of each question in turn, then submits and confirms. */
    static Activity answer(Activity screen, int[][] choices) throws Exception {
        for (int q = 0; q < choices.length; q++) {
            for (int option : choices[q]) {
                choose(screen, option);
            }
            if (q < choices.length - 1) {
                AppHost.click(screen, R.id.buttonNext);
            }
        }
        return ok(AppHost.click(screen, R.id.buttonSubmit));
    }
}
