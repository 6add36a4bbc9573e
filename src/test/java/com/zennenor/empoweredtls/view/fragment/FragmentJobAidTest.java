/*
 * Checks the profile's job-role cards and the life of one job aid. The test opens
 * responsibilities, key result areas and the job guide in turn, backing out between them. It then
 * downloads a guide and compares it byte for byte with the served file, opens it through a PDF
 * viewer registered with Robolectric's package manager, and deletes it through the confirm dialog.
 * The row helper finds a list row by its title, so each button is taken from the current row.
 */
package com.zennenor.empoweredtls.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class FragmentJobAidTest extends AppTest {

    /** The user's responsibilities and key result areas; a job aid downloaded, opened and deleted. */
    @Test
    public void jobRoleItemsAndJobAidDownloadOpenDelete() throws Exception {
        Activity profile = AppHost.click(AppHost.signIn("E1002", "Learn@2024", "ent", false), R.id.bottom_nav_profile);
        AppHost.click(profile, R.id.cardJobResponsibilities);
        assertTrue(AppHost.visibleTexts(profile).toString(), AppHost.visibleTexts(profile).containsAll(Arrays.asList("Lead the branch sales team", "Keep the branch compliant")));
        profile.onBackPressed();
        // settle is called before the next card click, so the back navigation has taken effect
        // first.
        AppHost.settle(profile);
        AppHost.click(profile, R.id.cardKeyResultArea);
        assertTrue(AppHost.visibleTexts(profile).toString(), AppHost.visibleTexts(profile).containsAll(Arrays.asList("New savings accounts", "Team course completion")));
        profile.onBackPressed();
        AppHost.settle(profile);
        AppHost.click(profile, R.id.cardJobGuide);
        assertTrue(AppHost.visibleTexts(profile).toString(), AppHost.visibleTexts(profile).containsAll(Arrays.asList("Sales call guide", "Savings account rate card")));

        // This is where the download is expected to land under the app's files directory. The same
        // file is checked again after the delete.
        File saved = new File(profile.getFilesDir(), "JobAid/sales-call-guide.pdf");
        AppHost.tap(profile, row(profile, "Sales call guide").findViewById(R.id.buttonDownload));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/dashboard/sales-call-guide.pdf")), Files.readAllBytes(saved.toPath()));

        // The viewer component and its ACTION_VIEW filter for application/pdf give Robolectric a
        // target for the launch, so the started intent can be read back.
        ComponentName viewer = new ComponentName("viewer.app", "viewer.app.PdfActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addDataType("application/pdf");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        AppHost.tappable(row(profile, "Sales call guide").findViewById(R.id.buttonLaunch)).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());

        AppHost.tappable(row(profile, "Sales call guide").findViewById(R.id.buttonDelete)).performClick();
        AppHost.tap(profile, ((AlertDialog) AppHost.topDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(saved.exists());
        // Once the file is gone, the row offers its download button again.
        assertEquals(View.VISIBLE, row(profile, "Sales call guide").findViewById(R.id.buttonDownload).getVisibility());
    }

    /**
     * Climbs from the view showing the title through its parents until one contains a download
     * button, and takes that view as the row. If the title is missing or no ancestor holds the
     * button, the climb ends in an exception instead of returning.
     */
    private static View row(Activity activity, String title) {
        View row = AppHost.find(activity, title);
        while (row.findViewById(R.id.buttonDownload) == null) {
            row = (View) row.getParent();
        }
        return row;
    }
}
