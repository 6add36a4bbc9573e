/*
 * Covers the terms screen reached by signing in as E1001. Accepting with the radio ticked sets the
 * user's flag in the server data and moves on to the password change. Accepting unticked stays on
 * the same activity and leaves the flag false. Declining finishes the screen.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

public class TermsConditionActivityTest extends AppTest {

    /** The terms come from the server; accepting them is recorded and the password change follows. */
    @Test
    public void acceptRecordsAndOpensChangePassword() throws Exception {
        Activity terms = AppHost.signIn("E1001", "Welcome@123", "ent", false);
        assertTrue(((TextView) terms.findViewById(R.id.termsText)).getText().toString().contains("Terms of use"));

        // The radio is ticked before the accept tap, because without it the tap stays on this
        // screen, as the second test checks.
        AppHost.tappable(terms.findViewById(R.id.radioAccept)).performClick();
        Activity next = AppHost.click(terms, R.id.acceptButton);

        assertEquals(ChangePasswordActivity.class, next.getClass());
        assertTrue(server.data.users.get(0).termsConditionsAccepted);
    }

    /** Accept without the tick sends nothing; Decline leaves the screen. */
    @Test
    public void acceptNeedsTickAndDeclineLeaves() throws Exception {
        Activity terms = AppHost.signIn("E1001", "Welcome@123", "ent", false);

        // Getting back the terms activity itself shows that the tap started no other screen.
        assertEquals(terms, AppHost.click(terms, R.id.acceptButton));
        assertFalse(server.data.users.get(0).termsConditionsAccepted);

        AppHost.click(terms, R.id.declineButton);
        assertTrue(terms.isFinishing());
    }
}
