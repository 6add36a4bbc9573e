package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.io.File;
import java.util.List;

public class PolicyDocumentsActivityTest extends AppTest {

    /** J39: the user's policies are listed; a tap downloads the PDF and opens it */
    @Test
    public void policyOpensInPdfViewer() throws Exception {
        Activity policies = ActivitySocialTest.fromSocial(R.id.cardPolicyDocuments);
        List<String> rows = ActivitySocialTest.rows(policies.findViewById(R.id.recyclePolicyDocuments));
        assertTrue(rows.contains("Sales Incentive Policy"));
        assertFalse(rows.contains("Old Attendance Policy"));

        Intent pdf = ActivitySocialTest.rowOpens(policies.findViewById(R.id.recyclePolicyDocuments), 1);
        assertEquals(PDFOpenerActivity.class.getName(), pdf.getComponent().getClassName());
        File file = new File(pdf.getStringExtra("SocialFile"));
        assertEquals("policy-travel.pdf", file.getName());
        assertTrue(file.length() > 0);

        Activity viewer = AppHost.launch(pdf);
        assertEquals(PDFOpenerActivity.class, viewer.getClass());
        assertTrue(((android.widget.ImageView) viewer.findViewById(R.id.pdfImage)).getDrawable() != null);
    }
}
