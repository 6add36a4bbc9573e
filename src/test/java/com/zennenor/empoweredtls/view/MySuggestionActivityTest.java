/*
 * Checks that a saved suggestion reaches the top of the My Suggestions list. The screen is reached
 * from the drawer, the add form is filled and saved, and the list rows are compared as flat lists
 * of text.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MySuggestionActivityTest extends AppTest {

    /** The user's suggestions are listed; a saved one is confirmed, the form closes and the list shows it. */
    @Test
    public void addedSuggestionIsListed() throws Exception {
        Activity mine = ActivitySocialTest.fromDrawer("My Suggestions");
        RecyclerView list = mine.findViewById(R.id.recycleMySuggestion);
        // rows flattens each list item into its texts in order, three strings per suggestion:
        // area, description and status.
        assertEquals(Arrays.asList("Area of business: Sales", "Description: Hold weekend sign-up camps in housing societies.",
                "Status: Pending"), ActivitySocialTest.rows(list));

        Activity add = AppHost.click(mine, R.id.action_filter);
        AppHost.type(add, R.id.suggestionEditText, "Tablet sign-up");
        AppHost.type(add, R.id.descriptionEditText, "Open accounts on a tablet at the door.");
        ActivitySocialTest.choose(add, R.id.areaOfBusinessSpinner, "Technology");
        // Saving finishes the form, so the click returns the list activity that started it rather
        // than a new screen.
        assertEquals(mine, AppHost.click(add, R.id.saveButton));
        assertEquals(add.getString(R.string.suggestion_submitted), ShadowToast.getTextOfLatestToast());

        // The list is read again after returning. The new entry is expected first, still Pending,
        // ahead of the one already on record.
        list = mine.findViewById(R.id.recycleMySuggestion);
        assertEquals(Arrays.asList("Area of business: Technology", "Description: Open accounts on a tablet at the door.",
                "Status: Pending", "Area of business: Sales", "Description: Hold weekend sign-up camps in housing societies.",
                "Status: Pending"), ActivitySocialTest.rows(list));
    }
}
