/*
 * Marks ILT attendance through the trainer's scan screen, once by QR code and once by OTP.
 * attendeeCode signs the attendee in, opens the profile QR dialog and decodes its bitmap with
 * ZXing. openScanner then signs the trainer in, grants the camera permission and walks course,
 * schedule and day dialog to the scanner. detect feeds a built barcode straight into the
 * activity's detector processor in place of camera frames, and the OTP test captures System.out to
 * read the code the server prints.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QRCodeScanActivityTest extends AppTest {

    /**
     * The trainer opens Attendance from the dashboard menu, picks the course, schedule BRW-MUM-0325
     * and 10 March, scans the attendee's code and confirms; the same code again is refused as a duplicate.
     */
    @Test
    public void trainerMarksAttendanceByQrCode() throws Exception {
        // The attendee's code is fetched first, because openScanner then signs in as the trainer.
        String code = attendeeCode("E1002", "Learn@2024");
        Activity scan = openScanner("10 Mar, 2025");

        // The payload arrives as one QR detection, after which the attendee's details appear for
        // the trainer to confirm.
        detect(scan, code);
        assertTrue(AppHost.visibleTexts(scan).contains("vikram.shah@example.com"));
        AppHost.click(scan, R.id.btnOK);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.successLayout).getVisibility());

        // Scan again resets the screen so the same payload can be delivered a second time.
        AppHost.click(scan, R.id.btnScanAgain);
        detect(scan, code);
        AppHost.click(scan, R.id.btnOK);
        // The second confirmation of the same code ends in the already-marked toast rather than
        // the success layout.
        assertEquals(scan.getString(R.string.attendance_already_mark), ShadowToast.getTextOfLatestToast());
    }

    /** A wrong OTP is refused; a resent one (read from the stand-in's console) marks the attendee. */
    @Test
    public void wrongOtpRefusedResentOtpMarks() throws Exception {
        Activity scan = openScanner("10 Mar, 2025");
        // This is a six-digit OTP that was never issued, so it must be refused.
        AppHost.type(scan, R.id.editEnterOTP, "111111");
        AppHost.click(scan, R.id.submitOptImg);
        assertEquals(scan.getString(R.string.enter_valid_ilt_otp), ShadowToast.getTextOfLatestToast());
        AppHost.type(scan, R.id.editEnterOTP, "");

        // The original stream is kept so the finally block can restore it even if a click throws.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each printed line reach the buffer at once, so nothing is lost when the
        // stream is restored.
        System.setOut(new PrintStream(printed, true));
        try {
            AppHost.click(scan, R.id.button_send_otp);
            AppHost.type(scan, R.id.edit_mobile_number, "9876500002");
            AppHost.click(scan, R.id.button_resend_otp_mobilenum);
        } finally {
            System.setOut(console);
        }
        // The pattern needs user E1002, schedule 4011 and exactly six digits; group 1 captures the
        // digits.
        Matcher otp = Pattern.compile("OTP for user E1002 at schedule 4011: (\\d{6})").matcher(printed.toString());
        assertTrue(otp.find());
        assertTrue(AppHost.visibleTexts(scan).contains(scan.getString(R.string.success_msg_valid_mob_mum) + " 9876500002"));
        // A line count of 1 requires the success dialog's message to fit on a single line.
        assertEquals(1, ((android.widget.TextView) AppHost.topDialog().findViewById(R.id.dialogMsg)).getLineCount());
        // The success dialog is dismissed through its positive button before the OTP is entered.
        AppHost.tappable(AppHost.topDialog().findViewById(R.id.btnPositive)).performClick();

        AppHost.type(scan, R.id.editEnterOTP, otp.group(1));
        AppHost.click(scan, R.id.submitOptImg);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.successLayout).getVisibility());
    }

    /** The code the attendee shows: My profile, QR icon, read from the dialog's image as a camera would. */
    private static String attendeeCode(String userId, String password) throws Exception {
        Activity dashboard = AppHost.signIn(userId, password, "ent", false);
        Activity profile = AppHost.click(dashboard, R.id.bottom_nav_profile);
        assertEquals(ActivityMyProfile.class, profile.getClass());
        AppHost.click(profile, R.id.qrCodeIcon);
        // The QR image sits in a dialog, so it is found through topDialog rather than through the
        // profile activity.
        ImageView image = AppHost.topDialog().findViewById(R.id.qrCodeImage);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels fills the array row by row, one ARGB int per pixel, with the bitmap width as
        // stride; for example, a 300 by 300 image gives 90,000 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns luminance into black and white for QRCodeReader. decode throws if
        // no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** Signs the trainer in and walks from the dashboard menu to the scanner for schedule 4011 on that day. */
    private Activity openScanner(String day) throws Exception {
        Activity dashboard = AppHost.signIn("E1003", "Admin@2024", "ent", false);
        // The permission is granted before the scanner opens, so the activity can start its camera
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity courses = HDFCDashboardActivityTest.openMenu(dashboard, dashboard.getString(R.string.attendance));
        assertEquals(ILTCourseList.class, courses.getClass());
        // Course row 0's Go button opens its schedules, and schedule row 0's Mark attendance
        // button raises the day dialog.
        Activity schedules = clickInRow(courses, R.id.recycleILTCourses, 0, R.id.goButton);
        clickInRow(schedules, R.id.recycleILTSchedules, 0, R.id.btnMarkAttendance);
        Dialog days = AppHost.topDialog();
        // The holiday day must be shown with its label among the visible texts.
        assertTrue(AppHost.visibleTexts(schedules).contains("11 Mar, 2025 (Holiday)"));
        ListView list = days.findViewById(R.id.attendanceDaysList);
        for (int i = 0; i < list.getChildCount(); i++) {
            RadioButton option = list.getChildAt(i).findViewById(R.id.radioOptionAttendanceDay);
            // Each day option must fit on one line. Only the option whose text equals day is
            // clicked; if none matches, none is chosen.
            assertEquals(1, option.getLineCount());
            if (option.getText().toString().equals(day)) {
                AppHost.tappable(option).performClick();
            }
        }
        // Scan in the day dialog opens QRCodeScanActivity for the chosen schedule and day.
        Activity scan = AppHost.tap(schedules, days.findViewById(R.id.btnScan));
        assertEquals(QRCodeScanActivity.class, scan.getClass());
        return scan;
    }

    private static Activity clickInRow(Activity activity, int listId, int row, int viewId) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        // Measuring and then laying out at a fixed 1080 by 1920 makes the RecyclerView bind its
        // rows, so findViewHolderForAdapterPosition can find the requested row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return AppHost.tap(activity, list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId));
    }

    /** Hands the scanner's detector a QR code as the camera frames would. */
    @SuppressWarnings("unchecked")
    private static void detect(Activity scan, String payload) throws Exception {
        // The activity's private barcodeDetector field is read by reflection; a missing field
        // throws NoSuchFieldException.
        Field detectorField = QRCodeScanActivity.class.getDeclaredField("barcodeDetector");
        detectorField.setAccessible(true);
        Object detector = detectorField.get(scan);
        Detector.Processor<Barcode> processor = null;
        // The processor is found by type among Detector's own fields, not by name. If several
        // match, the last one wins; if none does, processor stays null and receiveDetections below
        // throws.
        for (Field field : Detector.class.getDeclaredFields()) {
            if (Detector.Processor.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                processor = (Detector.Processor<Barcode>) field.get(detector);
            }
        }
        // The hand-built Barcode carries the payload as both its raw and display value, so either
        // field gives the same text.
        Barcode barcode = new Barcode();
        barcode.format = Barcode.QR_CODE;
        barcode.rawValue = payload;
        barcode.displayValue = payload;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, barcode);
        // The detections hold the one barcode, null frame metadata and true for the detector being
        // operational.
        processor.receiveDetections(new Detector.Detections<>(items, null, true));
        // settle runs any work the processor posted before the assertions read the screen.
        AppHost.settle(scan);
    }
}
