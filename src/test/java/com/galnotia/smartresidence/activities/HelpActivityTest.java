/*
 * Checks the help screen opened from the login form's need-help link. Each expandable group holds
 * an e-mail field, and Continue acts on the group that is expanded; the result is shown as a
 * message text. Group 0 leads to a password-reset request and group 1 to an activation-link
 * request, as the asserted request paths show.
 */
package com.galnotia.smartresidence.activities;

import static com.galnotia.smartresidence.activities.LoginActivityTest.launch;
import static com.galnotia.smartresidence.activities.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.galnotia.smartresidence.AppTestCase;
import com.galnotia.smartresidence.R;

import org.junit.Test;

public class HelpActivityTest extends AppTestCase {
    /**
     * Added as a pending user, so only the resend-activation group finds this address.
     */
    private static final String PENDING = "carla@example.com";

    private HelpActivity help() {
        Activity login = launch();
        tap(login, login.getString(R.string.login_need_help));
        return follow(login, HelpActivity.class);
    }

    /** Taps the group's header, types the e-mail into its field and taps Continue. */
    private static void ask(HelpActivity a, int group, String email) {
        ExpandableListView l = a.findViewById(R.id.expandableHelpMenu);
        // A negative group skips expanding, so Continue runs with nothing open. An already
        // expanded group is not clicked, since a click on its header would collapse it.
        if (group >= 0 && !l.isGroupExpanded(group)) {
            int pos = l.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
            // The list needs the header's child view, whose index is its flat position minus the
            // first visible position; for example, flat position 1 with first visible 0 gives
            // child 1.
            l.performItemClick(l.getChildAt(pos - l.getFirstVisiblePosition()), pos, group);
            idle();
        }
        // With no group expanded there may be no e-mail field, so typing is skipped then.
        EditText input = l.findViewById(R.id.emailInput);
        if (input != null) {
            input.setText(email);
            input.requestFocus();
        }
        a.findViewById(R.id.HelpContinueButton).performClick();
    }

    private static void expect(HelpActivity a, int message) {
        String m = a.getString(message);
        // Polls over every text under the window, because the message appears only after the
        // request returns.
        waitFor(m, () -> texts(a.getWindow().getDecorView()).contains(m));
    }

    @Test
    public void resetPasswordAndResendActivationAreAcknowledged() {
        cloud.addPendingUser(PENDING, "secret-pw");
        HelpActivity a = help();
        ask(a, 0, USER);
        expect(a, R.string.help_request_acknowledged);
        assertEquals(USER, cloud.lastRequest("/users/password-reset").param("email"));
        ExpandableListView l = a.findViewById(R.id.expandableHelpMenu);
        // An acknowledged request collapses its group again.
        assertFalse(l.isGroupExpanded(0));

        ask(a, 1, PENDING);
        // Right after the tap the group is still open; it closes only once the resend is
        // acknowledged, hence the wait that follows.
        assertTrue(l.isGroupExpanded(1));
        waitFor("resend acknowledged", () -> !l.isGroupExpanded(1));
        expect(a, R.string.help_request_acknowledged);
        assertEquals(PENDING, cloud.lastRequest("/users/activation-link").param("email"));
    }

    @Test
    public void helpRejectsNoGroupInvalidEmailAndUnknownEmail() {
        HelpActivity a = help();
        ask(a, -1, USER);
        expect(a, R.string.no_group_expanded);
        ask(a, 0, "anna@");
        expect(a, R.string.invalid_email_error_message);
        // The malformed address is rejected before any reset request is sent.
        assertNull(cloud.lastRequest("/users/password-reset"));
        ask(a, 0, "nobody@example.com");
        expect(a, R.string.active_user_not_found);
        ask(a, 1, USER);
        // USER is an active user, so the pending-registration lookup does not find it.
        expect(a, R.string.pending_registration_not_found);
    }
}
