package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

public class CoursePdfTest extends AppTest {

    /** A course's PDF module, downloaded, opens in the app's viewer with its first page drawn. */
    @Test
    public void downloadedPdfModuleOpens() throws Exception {
        CourseScreens.viewerInstalled("application/pdf");
        Activity details = CourseScreens.tap(CourseScreens.openMenu("E1002", "Learn@2024", 102), "Product Knowledge: Savings Accounts");
        details = CourseScreens.tapInRow(details, "Savings guide", R.id.btnDownload);
        Activity viewer = CourseScreens.tapInRow(details, "Savings guide", R.id.btnLaunch);

        assertEquals(PDFOpenerActivity.class, viewer.getClass());
        assertNotNull(((ImageView) viewer.findViewById(R.id.pdfImage)).getDrawable());
        // On the first page Previous is disabled, and looks it beside Next.
        View previous = viewer.findViewById(R.id.previous);
        View next = viewer.findViewById(R.id.next);
        assertNotEquals(AppHost.pixel(next, 8, next.getHeight() / 2), AppHost.pixel(previous, 8, previous.getHeight() / 2));
    }
}
