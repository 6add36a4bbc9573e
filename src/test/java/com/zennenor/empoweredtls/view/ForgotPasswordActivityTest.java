/*
 * Exercises password reset by OTP. requestOtp captures System.out while the reset request is sent
 * and pulls the six-digit code out of the printed line. otpResetsPassword enters that code, sets a
 * new password and signs in with it. wrongOtpRefused enters a code sure to differ and expects the
 * app's error dialog.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgotPasswordActivityTest extends AppTest {

    /** Asks for an OTP on the reset screen and reads it from the stand-in's console, as a person would. */
    private static String requestOtp(Activity reset, String userId) throws Exception {
        // The real console is kept so the finally block can restore it even if typing or clicking
        // throws; otherwise later output would keep going into this buffer.
        PrintStream console = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush is on, so each printed line reaches the buffer before it is read.
        System.setOut(new PrintStream(captured, true));
        try {
            AppHost.type(reset, R.id.userID, userId);
            AppHost.click(reset, R.id.btnSubmit);
        } finally {
            System.setOut(console);
        }
        // Matches a line such as "OTP for user H4001 of abc: 123456"; group 1 holds only the six
        // digits.
        Matcher otp = Pattern.compile("OTP for user " + userId + " of \\w+: (\\d{6})").matcher(captured.toString());
        assertTrue("no OTP on the console", otp.find());
        return otp.group(1);
    }

    /** User id, the OTP the server issued, the new password twice; the next sign-in uses it. */
    @Test
    public void otpResetsPassword() throws Exception {
        Activity reset = AppHost.click(AppHost.launchApp(), R.id.forgotPassword);
        AppHost.type(reset, R.id.otp, requestOtp(reset, "H4001"));
        Activity newPassword = AppHost.click(reset, R.id.btnSubmit);
        assertEquals(NewPasswordActivity.class, newPassword.getClass());

        AppHost.type(newPassword, R.id.newPassword, "Again@2025");
        AppHost.type(newPassword, R.id.reTypePassword, "Again@2025");
        assertEquals(LoginActivity.class, AppHost.clickText(newPassword, "Submit").getClass());

        // Landing on the terms screen shows the new password was accepted at sign-in.
        assertEquals(TermsConditionActivity.class, AppHost.signIn("H4001", "Again@2025", "hdfc", false).getClass());
    }

    /** A wrong OTP gets the app's message and no reset. */
    @Test
    public void wrongOtpRefused() throws Exception {
        Activity reset = AppHost.click(AppHost.launchApp(), R.id.forgotPassword);
        String otp = requestOtp(reset, "H4001");
        // Uses 000000 unless that happens to be the issued code, in which case 111111, so the
        // entered code never matches.
        AppHost.type(reset, R.id.otp, otp.equals("000000") ? "111111" : "000000");

        // Getting the same activity back means the submit opened no new screen.
        assertEquals(reset, AppHost.click(reset, R.id.btnSubmit));
        assertNotNull(AppHost.topDialog());
        assertTrue(AppHost.visibleTexts(reset).contains(reset.getString(R.string.otp_not_correct)));
    }
}
