/*
 * Opens Settings from the drawer and checks three choices. Wi-Fi must be stored in myPreference as
 * "wifi", and clearing courses must delete files created under CourseContent, files and Document.
 * Choosing Hindi must store "hi", give a new activity in that locale, and show the dashboard in
 * Hindi at the next sign-in.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.RadioButton;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.io.File;
import java.util.List;

public class ActivitySettingTest extends AppTest {

    /** A language and a download network are stored and applied (the next home page is in Hindi); clearing the courses removes their files. */
    @Test
    public void choicesAreStoredAndClearingRemovesCourseFiles() throws Exception {
        Activity settings = HDFCDashboardActivityTest.openMenu(AppHost.signIn("E1002", "Learn@2024", "ent", false), "Settings");
        assertEquals(ActivitySetting.class, settings.getClass());

        AppHost.click(settings, R.id.radioWiFi);
        // performClick runs the button's listener at once, so the stored preference can be read on
        // the next line.
        AppHost.tappable(AppHost.topDialog().findViewById(R.id.btnPositive)).performClick();
        // The empty default makes a missing key fail the comparison.
        assertEquals("wifi", settings.getSharedPreferences("myPreference", Context.MODE_PRIVATE).getString("DATA_SELECTION", ""));
        assertTrue(((RadioButton) settings.findViewById(R.id.radioWiFi)).isChecked());

        File zip = new File(settings.getFilesDir(), "CourseContent/course-1.zip");
        File unpacked = new File(settings.getFilesDir(), "files/course-1/index.html");
        File document = new File(settings.getFilesDir(), "Document/guide.pdf");
        for (File file : new File[]{zip, unpacked, document}) {
            // mkdirs creates missing parent folders, and createNewFile returns false for an
            // existing file, so each file must be new.
            file.getParentFile().mkdirs();
            assertTrue(file.createNewFile());
        }
        AppHost.click(settings, R.id.clearAllCourses);
        AppHost.tappable(AppHost.topDialog().findViewById(R.id.btnPositive)).performClick();
        assertFalse(zip.exists() || unpacked.exists() || document.exists());

        AppHost.clickText(settings, "Hindi");
        Activity restarted = AppHost.tap(settings, AppHost.topDialog().findViewById(R.id.btnPositive));
        assertEquals("hi", settings.getSharedPreferences("myPreference", Context.MODE_PRIVATE).getString("APP_LANGUAGE", ""));
        // The activity after confirming must be a different instance from the settings screen.
        assertNotSame(settings, restarted);
        // The new activity's first configured locale must be Hindi.
        assertEquals("hi", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The home page, when next shown (the app started and signed in again), speaks Hindi (values-hi).
        Activity home = AppHost.signIn("E1002", "Learn@2024", "ent", false);
        assertEquals(HDFCDashboardActivity.class, home.getClass());
        assertTrue(AppHost.visibleTexts(home).toString(), AppHost.visibleTexts(home).containsAll(List.of("मेरे कोर्स", "मेरी टीम")));
    }
}
