/*
 * Votes in the first opinion poll from the social section and checks the result pie. The chart's
 * data is read by reflection, then each slice's value and colour, the colour-key layout and the
 * list row's completed icon are checked. open taps a poll row by index, and pie reaches the
 * chart's private data field.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class OpinionPollListActivityTest extends AppTest {

    /** A vote counted with the others; the result pie has one slice per voted option, in its colour. */
    @Test
    public void voteShowsCountedPie() throws Exception {
        Activity list = ActivitySocialTest.fromSocial(R.id.cardOpinionPoll);
        Activity screen = open(list, 0);
        assertEquals(OpinionPollActivity.class, screen.getClass());
        assertTrue(AppHost.visibleTexts(screen).containsAll(List.of("Which day suits the monthly town hall best?",
                "Monday", "Tuesday", "Wednesday", "Thursday", "Friday")));

        // Option 4 is Thursday, the fourth of the five listed days.
        AppHost.click(screen, R.id.radioOption4);
        AppHost.click(screen, R.id.buttonSubmit);
        // Submitting raises a confirmation dialog, and the vote goes through from its positive
        // button.
        AppHost.tap(screen, AppHost.topDialog().findViewById(R.id.btnPositive));

        PieDataSet slices = pie(screen.findViewById(R.id.pieChart)).getDataSet();
        // Five options give only two entries of 2 votes each, one of them including the vote just
        // cast.
        assertEquals(2, slices.getEntryCount());
        assertEquals(2f, slices.getEntryForIndex(0).getValue(), 0f);
        assertEquals(Color.rgb(134, 199, 243), slices.getColor(0));
        assertEquals(2f, slices.getEntryForIndex(1).getValue(), 0f);
        assertEquals(Color.rgb(241, 242, 244), slices.getColor(1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pieChart).getVisibility());
        // Each option's colour key is a swatch beside its text, and the pie shows whole.
        View key = screen.findViewById(R.id.viewOption2), label = screen.findViewById(R.id.optionText2);
        // The key and the label must share a parent, with the key ending left of the text. It must
        // also be taller than one pixel, so it shows as a swatch rather than a line.
        assertTrue(key.getParent() == label.getParent() && key.getRight() <= label.getLeft() && key.getHeight() > 1);
        // The chart's bottom lying within the scroll view's height means the pie is laid out
        // whole, with no scrolling needed.
        assertTrue(screen.findViewById(R.id.pieChart).getBottom() <= screen.findViewById(R.id.scrollView).getHeight());
        assertTrue(AppHost.visibleTexts(screen).containsAll(List.of("Monday", "Tuesday", "Wednesday", "Thursday", "Friday")));
        list = ActivitySocialTest.fromSocial(R.id.cardOpinionPoll);
        View row = ((RecyclerView) list.findViewById(R.id.recyclerPollList)).getChildAt(0);
        // The list is opened anew so the poll row is bound again. Child 0 is the voted poll, whose
        // status icon is compared by its source resource id.
        assertEquals(R.mipmap.icon_completed, shadowOf(((ImageView) row.findViewById(R.id.completionStatusImage)).getDrawable()).getCreatedFromResId());
    }

    private static Activity open(Activity list, int index) throws Exception {
        // getChildAt counts only rows that are laid out, so index must refer to a row already on
        // screen.
        return AppHost.tap(list, ((RecyclerView) list.findViewById(R.id.recyclerPollList)).getChildAt(index));
    }

    /** The chart's data (the stand-in keeps it private). */
    private static PieData pie(PieChart chart) throws Exception {
        // getDeclaredField looks only at fields declared on PieChart itself and throws
        // NoSuchFieldException if "data" is not there.
        Field data = PieChart.class.getDeclaredField("data");
        data.setAccessible(true);
        return (PieData) data.get(chart);
    }
}
