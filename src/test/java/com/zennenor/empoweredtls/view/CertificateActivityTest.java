/*
 * Opens a completed course's certificate, reads the data its page's JavaScript interface hands
 * over and saves the certificate as a PDF under the public Downloads folder. The storage
 * permission is requested on Save. The test grants it through the shadow application and calls the
 * permission callback itself, then settles pending work and reads the file back.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.webkit.WebView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CertificateActivityTest extends AppTest {

    /** A completed course's certificate page gets the server's data and is saved as a PDF. */
    @Test
    public void certificateOfCompletedCourseIsSaved() throws Exception {
        Activity details = CourseScreens.tap(CourseScreens.openMenu("E1002", "Learn@2024", 102), "Anti-Money Laundering Basics");
        Activity certificate = AppHost.click(details, R.id.buttonCertificate);
        assertEquals(CertificateActivity.class, certificate.getClass());

        WebView web = certificate.findViewById(R.id.certificateWebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/certificate/certificate.html"));
        // The object registered on the web view as DataInterface is fetched; getUserData returns a
        // JSON string with the user, course and completion fields.
        CertificateActivity.MyJavaScriptInterface page = (CertificateActivity.MyJavaScriptInterface) shadowOf(web).getJavascriptInterface("DataInterface");
        JSONObject data = new JSONObject(page.getUserData());
        assertEquals("Vikram Shah", data.getString("UserName"));
        assertEquals("Anti-Money Laundering Basics", data.getString("CourseTitle"));
        // The completion text ends with the score, so only its ending is checked, and the full
        // value is the failure message.
        assertTrue(data.getString("CompletionDate"), data.getString("CompletionDate").endsWith("Securing 90%"));

        AppHost.click(certificate, R.id.save);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(certificate).getLastRequestedPermission().requestedPermissions);
        shadowOf(certificate.getApplication()).grantPermissions(storage);
        // Robolectric shows no system dialog, so the grant is delivered by calling the callback
        // directly.
        certificate.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        AppHost.settle(certificate);

        String name = "Vikram Shah_Anti-Money Laundering Basics.pdf";
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Certificates/" + name);
        byte[] pdf = Files.readAllBytes(saved.toPath());
        // A PDF file begins with the bytes %PDF, so reading four bytes as ISO-8859-1 checks the
        // format without parsing it.
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.ISO_8859_1));
        assertTrue(AppHost.visibleTexts(certificate).contains(certificate.getString(R.string.certificate_download_location) + name));
    }
}
