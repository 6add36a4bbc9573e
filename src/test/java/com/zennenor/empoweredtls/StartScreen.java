/*
 * Boots the app under Robolectric with native graphics through AppHost, prints the launched
 * activity's simple name and each visible text, then saves a PNG of that screen.
 */
package com.zennenor.empoweredtls;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The start command's Robolectric part: launches the app from the manifest and shows its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void launch() throws Exception {
        AppHost.prepareDevice();
        Activity screen = AppHost.launchApp();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppHost.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        // With no start.png system property set, the picture goes to target/screens/start.png,
        // relative to the working directory.
        File png = AppHost.writePng(screen, new File(System.getProperty("start.png", "target/screens/start.png")));
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
