package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.json.JSONObject;
import org.junit.Test;

public class CertificateActivityTest extends AppTest {

    /**
     * J24: a completed course's certificate page gets the server's data. (Saving draws it into a
     * PdfDocument, which has no native side under Robolectric.)
     */
    @Test
    public void certificateOfCompletedCourseIsSaved() throws Exception {
        Activity details = CourseScreens.tap(CourseScreens.openMenu("E1002", "Learn@2024", 102), "Anti-Money Laundering Basics");
        Activity certificate = AppHost.click(details, R.id.buttonCertificate);
        assertEquals(CertificateActivity.class, certificate.getClass());

        WebView web = certificate.findViewById(R.id.certificateWebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/certificate/certificate.html"));
        CertificateActivity.MyJavaScriptInterface page = (CertificateActivity.MyJavaScriptInterface) shadowOf(web).getJavascriptInterface("DataInterface");
        JSONObject data = new JSONObject(page.getUserData());
        assertEquals("Vikram Shah", data.getString("UserName"));
        assertEquals("Anti-Money Laundering Basics", data.getString("CourseTitle"));
        assertTrue(data.getString("CompletionDate"), data.getString("CompletionDate").endsWith("Securing 90%"));
    }
}
