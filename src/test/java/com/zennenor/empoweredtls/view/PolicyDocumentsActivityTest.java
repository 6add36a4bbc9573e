/*
 * Opens Policy Documents from the social section and checks which titles are listed. It then taps
 * one to download it into a file passed to the PDF viewer, and checks the rendered page survives
 * the app being left and resumed twice.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.io.File;
import java.util.List;

public class PolicyDocumentsActivityTest extends AppTest {

    /** The user's policies are listed; a tap downloads the PDF and opens it */
    @Test
    public void policyOpensInPdfViewer() throws Exception {
        Activity policies = ActivitySocialTest.fromSocial(R.id.cardPolicyDocuments);
        List<String> rows = ActivitySocialTest.rows(policies.findViewById(R.id.recyclePolicyDocuments));
        assertTrue(rows.contains("Sales Incentive Policy"));
        assertFalse(rows.contains("Old Attendance Policy"));

        // Row 1, the second listed policy, is expected to be the travel policy file.
        Activity viewer = ActivitySocialTest.clickRow(policies, policies.findViewById(R.id.recyclePolicyDocuments), 1);
        assertEquals(PDFOpenerActivity.class, viewer.getClass());
        File file = new File(viewer.getIntent().getStringExtra("SocialFile"));
        assertEquals("policy-travel.pdf", file.getName());
        // A non-zero length shows the download wrote the body to disk before the viewer opened it.
        assertTrue(file.length() > 0);
        assertTrue(((android.widget.ImageView) viewer.findViewById(R.id.pdfImage)).getDrawable() != null);

        // The user leaves the app and comes back twice: the viewer stays, its page closed only once.
        assertEquals(viewer, AppHost.leaveAndReturn(AppHost.leaveAndReturn(viewer)));
        // The drawable is checked again on the same view, so resuming must not leave the page
        // image empty.
        assertTrue(((android.widget.ImageView) viewer.findViewById(R.id.pdfImage)).getDrawable() != null);
    }
}
