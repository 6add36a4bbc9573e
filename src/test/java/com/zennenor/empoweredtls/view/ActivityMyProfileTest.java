/*
 * Signs in and opens the profile from the bottom navigation, then checks its texts. It then checks
 * the QR dialog's name and decoded payload, and the full-screen picture dialog against the picture
 * file. Last come the account section's fields and the currency and time-zone spinners. The
 * private helpers decode a bitmap's QR code with ZXing, load a PNG from disk and read a bitmap's
 * centre pixel.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class ActivityMyProfileTest extends AppTest {

    /** The profile shows the user's decrypted fields, currency and time zone, QR code and picture. */
    @Test
    public void profileShowsUsersFieldsQrCodeAndPicture() throws Exception {
        Activity profile = AppHost.click(AppHost.signIn("E1002", "Learn@2024", "ent", false), R.id.bottom_nav_profile);
        assertEquals(ActivityMyProfile.class, profile.getClass());
        assertTrue(AppHost.visibleTexts(profile).toString(), AppHost.visibleTexts(profile).containsAll(Arrays.asList("Vikram Shah", "vikram.shah@example.com", "185")));

        AppHost.click(profile, R.id.qrCodeIcon);
        assertEquals("Vikram Shah", ((android.widget.TextView) AppHost.topDialog().findViewById(R.id.qrUserName)).getText().toString());
        // The user's name must fit on one line in the dialog.
        assertEquals(1, ((android.widget.TextView) AppHost.topDialog().findViewById(R.id.qrUserName)).getLineCount());
        String qr = decodeQr(((BitmapDrawable) ((ImageView) AppHost.topDialog().findViewById(R.id.qrCodeImage)).getDrawable()).getBitmap());
        // The decoded text is checked for fragments rather than parsed: the quoted user name, a
        // UserEmail key and Id 1002.
        assertTrue(qr, qr.contains("\"UserName\":\"Vikram Shah\"") && qr.contains("\"UserEmail\":") && qr.contains("\"Id\":1002"));
        AppHost.topDialog().dismiss();

        AppHost.click(profile, R.id.userProfileImage);
        // Only the centre pixels are compared, so a scaled image still matches when its middle
        // pixel matches the file's.
        assertEquals(centre(picture("stubs/server/data/files/dashboard/e1002.png")),
                centre(((BitmapDrawable) ((ImageView) AppHost.topDialog().findViewById(R.id.dialogProfileImage)).getDrawable()).getBitmap()));
        View screen = profile.getWindow().getDecorView(), dialog = AppHost.topDialog().getWindow().getDecorView();
        // Comparing "WxH" strings of both decor views checks that the dialog fills the screen, and
        // a mismatch shows both sizes.
        assertEquals(screen.getWidth() + "x" + screen.getHeight(), dialog.getWidth() + "x" + dialog.getHeight()); // full screen
        AppHost.topDialog().dismiss();
        AppHost.settle(profile);

        AppHost.click(profile, R.id.cardAccountInformation);
        List<String> texts = AppHost.visibleTexts(profile);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("E1002", "9876500002", "vikram.shah@example.com", "End User")));
        assertEquals("Indian Rupee", ((Spinner) profile.findViewById(R.id.spinnerCurrency)).getSelectedItem());
        assertEquals("India Standard Time", ((Spinner) profile.findViewById(R.id.spinnerTimeZone)).getSelectedItem());
        AppHost.click(profile, R.id.showAdditionalInfo);
        // Showing the additional info must reveal a second e-mail and the Zone and Branch labels
        // with their values.
        assertTrue(AppHost.visibleTexts(profile).containsAll(Arrays.asList("meera.iyer@example.com", "Zone", "West", "Branch", "Mumbai")));
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        // getPixels fills the array row by row with a stride equal to the width, which is the ARGB
        // layout RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns luminance into black and white, and QRCodeReader.decode throws
        // when no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    private static Bitmap picture(String path) throws Exception {
        byte[] bytes = Files.readAllBytes(Paths.get(path));
        // decodeByteArray returns null for data it cannot decode, which would make centre throw.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static int centre(Bitmap bitmap) {
        // Integer division picks the middle pixel, so a 5x5 bitmap gives (2, 2).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
