/*
 * Signs in and opens Learning Path from the dashboard drawer, then one course and its second tab.
 * It then taps a module card and checks that four topic titles are among the texts shown.
 */
package com.zennenor.empoweredtls.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.view.ActivitySocialTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class TopicsListDialogTest extends AppTest {

    /** In course 5's modules, tapping the classroom module's card opens its topics, as listed by the server. */
    @Test
    public void showsClassroomModuleTopics() throws Exception {
        // The +h9000dp qualifier gives a very tall screen, so rows further down can be laid out
        // and counted among the visible texts.
        RuntimeEnvironment.setQualifiers("+h9000dp");
        Activity course = AppHost.clickText(ActivitySocialTest.fromDrawer("Learning Path"), "Information Security Awareness");
        // Tab index 1 is the second tab, and it is tapped through its view as a person would tap
        // it.
        AppHost.tap(course, ((TabLayout) course.findViewById(R.id.tabLayout)).getTabAt(1).view);

        List<String> texts = AppHost.visibleTexts(AppHost.clickText(course, "Security awareness workshop"));

        // containsAll ignores order and extra texts, and the full list is the failure message.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Spotting phishing e-mails", "Strong passwords and two-step sign-in",
                "Clean desk and screen locking", "Reporting an incident")));
    }
}
