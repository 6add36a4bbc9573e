/*
 * Opens the leaderboard from the dashboard drawer as E1002 and checks the ranking by points with
 * the user's own row. It then sets up the filter dialog: Go with the rank cleared leaves it open,
 * and Go with rank 10 and the Zone attribute keeps only users of the user's zone.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelSettings;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class LeaderBoardActivityTest extends AppTest {

    /** Ranks by points with the user's own rank; filtering by zone keeps the users of the user's zone. */
    @Test
    public void ranksByPointsAndFiltersByZone() throws Exception {
        Activity board = HDFCDashboardActivityTest.openMenu(AppHost.signIn("E1002", "Learn@2024", "ent", false), "Leaderboard");
        assertEquals(LeaderBoardActivity.class, board.getClass());
        // subList(1, 13) skips the first visible text and takes the next twelve: three rows of
        // rank, name and points, then the user's own row repeating rank 1.
        assertEquals(Arrays.asList("1", "Vikram Shah", "185", "2", "Asha Rao", "120", "3", "Meera Iyer", "75", "1", "Vikram Shah", "185"),
                AppHost.visibleTexts(board).subList(1, 13));

        AppHost.click(board, R.id.action_filter_leadership);
        Dialog filter = AppHost.topDialog();
        // Go with the rank cleared keeps the filter open.
        ((TextView) filter.findViewById(R.id.edit_rank_value)).setText("");
        // With the rank empty, Go does not close the dialog.
        AppHost.tap(board, filter.findViewById(R.id.button_go));
        assertTrue(filter.isShowing());
        ((TextView) filter.findViewById(R.id.edit_rank_value)).setText("10");
        Spinner attributes = filter.findViewById(R.id.leaderattributesSpinner);
        // The loop has no break, so the last item named Zone is selected; if none matches, the
        // selection stays as it was.
        for (int i = 0; i < attributes.getAdapter().getCount(); i++) {
            if ("Zone".equals(((ModelSettings) attributes.getAdapter().getItem(i)).getChangedColumnName())) {
                attributes.setSelection(i);
            }
        }
        AppHost.tap(board, filter.findViewById(R.id.button_go));

        List<String> texts = AppHost.visibleTexts(board);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Vikram Shah", "Asha Rao")));
        // Meera Iyer is outside the user's zone and so drops out after the filter.
        assertFalse(texts.toString(), texts.contains("Meera Iyer"));
    }
}
