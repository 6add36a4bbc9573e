package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ActivitySocialTest extends AppTest {

    /** Signs in as E1002 and taps the drawer entry with that label; returns the screen it opens. */
    public static Activity fromDrawer(String label) throws Exception {
        return HDFCDashboardActivityTest.openMenu(AppHost.signIn("E1002", "Learn@2024", "ent", false), label);
    }

    /** The social hub, from the dashboard drawer, then the tile with that id. */
    static Activity fromSocial(int tile) throws Exception {
        return AppHost.click(fromDrawer("Social Corner"), tile);
    }

    /** The texts of every row of the list, scrolled through on a phone-sized screen. */
    public static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            collect(row(list, i), texts);
        }
        return texts;
    }

    /** Taps row i of the list and lets the app settle. */
    public static Activity clickRow(Activity screen, RecyclerView list, int i) throws Exception {
        return AppHost.tap(screen, tappable(row(list, i)));
    }

    private static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The row itself, or the first view inside it that listens for taps. */
    private static View tappable(View view) {
        for (int i = 0; !view.hasOnClickListeners() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = tappable(((ViewGroup) view).getChildAt(i));
            if (inner.hasOnClickListeners()) {
                return inner;
            }
        }
        return view;
    }

    /** Picks the spinner entry with that text, as a person does from its drop-down, and lets the app settle. */
    static Activity choose(Activity screen, int spinnerId, String text) throws Exception {
        Spinner spinner = screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(text)) {
                spinner.setSelection(i);
            }
        }
        spinner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        spinner.layout(0, 0, 1080, 200);
        return AppHost.settle(screen);
    }

    /** Types the text into the search box and taps the search icon at its right end. */
    static Activity searchWithIcon(Activity screen, int box, String text) throws Exception {
        AppHost.type(screen, box, text);
        EditText field = screen.findViewById(box);
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getRight() - 1, 1, 0);
        field.dispatchTouchEvent(up);
        return AppHost.settle(screen);
    }

    /** The social hub's tiles, the alternative-learning hub's webinar tile and the drawer's Help open their screens. */
    @Test
    public void hubTilesOpenTheirScreens() throws Exception {
        Activity social = fromDrawer("Social Corner");
        int[] tiles = {R.id.cardNewsUpdate, R.id.cardMediaLibrary, R.id.cardInterestingArticle, R.id.cardQuizCorner,
                R.id.cardSurveySection, R.id.cardOpinionPoll, R.id.cardPublication, R.id.cardCentralLibrary, R.id.cardPolicyDocuments};
        Class<?>[] screens = {NewsUpdateActivity.class, MediaLibraryImageActivity.class, InterestingArticleActivity.class,
                ActivityQuizCorner.class, SurveyActivity.class, OpinionPollListActivity.class, PublicationActivity.class,
                CentralLibraryActivity.class, PolicyDocumentsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(screens[i], AppHost.click(social, tiles[i]).getClass());
        }

        Activity dashboard = AppHost.signIn("E1002", "Learn@2024", "ent", false);
        Activity learning = AppHost.click(dashboard, R.id.cardAlternativeLearning);
        assertEquals(ActivityAlternativeLearningPath.class, learning.getClass());
        Activity soon = AppHost.click(learning, R.id.layoutWebinar);
        assertEquals(ActivityComingSoon.class, soon.getClass());

        assertEquals(ActivityHelp.class, fromDrawer("Help").getClass());
    }
}
