/*
 * Signs in to the nlgic organisation and continues past its splash screen to the home page. It
 * opens the poll tab and the second listed poll, votes for the first option and confirms. It then
 * reads the pie chart's data through reflection to check the counted result. The pie helper reads
 * the chart's private data field because PieChart offers no getter for it.
 */
package com.zennenor.empoweredtls.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;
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

public class FragmentPollListTest extends AppTest {

    /** On the home page: a vote on the three-option poll counted, its pie read from the one totals row. */
    @Test
    public void voteShowsCountedPie() throws Exception {
        Activity home = AppHost.click(AppHost.signIn("N2001", "Policy@2024", "nlgic", false), R.id.continueBtn);
        AppHost.click(home, R.id.navigation_poll);
        // getChildAt(1) is the second row currently laid out, which here must be the three-option
        // poll.
        AppHost.tap(home, ((RecyclerView) home.findViewById(R.id.recyclerPollList)).getChildAt(1));
        assertTrue(AppHost.visibleTexts(home).containsAll(List.of("Which course format should we offer more of?",
                "Short videos", "Classroom sessions", "Reading material")));

        AppHost.click(home, R.id.radioOption1);
        AppHost.click(home, R.id.buttonSubmit);
        AppHost.tap(home, ((AlertDialog) AppHost.topDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        PieDataSet slices = pie(home.findViewById(R.id.pieChart)).getDataSet();
        assertEquals(1, slices.getEntryCount());
        // One slice with value 2: the totals arrive as a single entry, and the check expects a
        // count of 2 after this vote.
        assertEquals(2f, slices.getEntryForIndex(0).getValue(), 0f);
        // Color.rgb(255, 206, 69) packs to an opaque ARGB int, so getColor(0) must return exactly
        // that value.
        assertEquals(Color.rgb(255, 206, 69), slices.getColor(0));
        // The option's colour key is a swatch beside its text.
        assertTrue(home.findViewById(R.id.viewOption1).getRight() <= home.findViewById(R.id.optionText1).getLeft());
    }

    private static PieData pie(PieChart chart) throws Exception {
        Field data = PieChart.class.getDeclaredField("data");
        data.setAccessible(true);
        return (PieData) data.get(chart);
    }
}
