/*
 * Signs in as E1002 and checks the dashboard: names and points, the notification count, the CEO
 * message dialog and its heading fit, then the drawer and bottom bar. The static helpers are
 * shared with other tests. badge reads the count drawn on the toolbar's notification icon.
 * openMenu opens the drawer, scrolls to an entry by its label and taps it.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class HDFCDashboardActivityTest extends AppTest {

    /** The dashboard greets the user, ranks by points, counts unread notifications, shows the CEO message once and opens its screens. */
    @Test
    public void dashboardShowsUsersDataAndOpensItsScreens() throws Exception {
        Activity dashboard = AppHost.signIn("E1002", "Learn@2024", "ent", false);

        List<String> texts = AppHost.visibleTexts(dashboard);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Vikram Shah", "185 Points", "Asha Rao", "120 Points", "A message from our CEO")));
        assertEquals("3", badge(dashboard));
        TextView heading = AppHost.topDialog().findViewById(R.id.messageHeading);
        // The heading's measured text width must not exceed the view's inner width, so the heading
        // fits without being cut.
        assertTrue(heading.getPaint().measureText(heading.getText().toString()) <= heading.getWidth() - heading.getTotalPaddingLeft() - heading.getTotalPaddingRight());
        AppHost.tappable(AppHost.topDialog().findViewById(R.id.btnClose)).performClick();
        assertEquals(1, ((TextView) AppHost.find(dashboard, "My Courses")).getLineCount());
        assertEquals(0, ((TextView) AppHost.find(dashboard, "EmpoweredTLS")).getLayout().getEllipsisCount(0));
        // Closing the message stores false; the default of true makes a missing key fail as well.
        assertFalse(dashboard.getSharedPreferences("False", Context.MODE_PRIVATE).getBoolean("isMsgFromCeo", true));
        assertEquals(ActivityUserProgress.class, openMenu(dashboard, "My Progress").getClass());
        assertEquals(TODOListActivity.class, AppHost.click(dashboard, R.id.bottom_nav_todo).getClass());
    }

    /**
     * Reads the private field mCount of the drawable in the icon's count layer by reflection; the
     * same layer is looked up again after setAccessible to read the value.
     */
    static String badge(Activity dashboard) throws Exception {
        LayerDrawable icon = (LayerDrawable) ((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu().findItem(R.id.notification).getIcon();
        Field count = icon.findDrawableByLayerId(R.id.ic_group_count).getClass().getDeclaredField("mCount");
        count.setAccessible(true);
        return (String) count.get(icon.findDrawableByLayerId(R.id.ic_group_count));
    }

    /**
     * Opens the drawer with the menu icon, scrolls its list until the entry with that label shows
     * and taps it, as a person does.
     */
    static Activity openMenu(Activity dashboard, String label) throws Exception {
        AppHost.click(dashboard, R.id.menuIcon);
        ListView list = dashboard.findViewById(R.id.list_menu_items);
        // Scrolls down by half the list's height until the label is found or the list can go no
        // further; in the second case clickText gets a label that is not shown.
        while (AppHost.find(list, label) == null && list.canScrollList(1)) {
            list.scrollListBy(list.getHeight() / 2);
        }
        // The list is passed so the tap looks for the label inside the drawer's list.
        return AppHost.clickText(dashboard, list, label);
    }
}
