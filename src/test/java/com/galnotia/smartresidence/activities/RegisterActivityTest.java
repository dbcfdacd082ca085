/*
 * Tests sign-up, reached from the login form's create-account link. The first form checks the
 * e-mail and the passwords locally, then asks the cloud whether the address is free and opens the
 * terms screen. There both boxes must be ticked before the account is created and the login screen
 * follows. Each terms text holds one link, which opens a page in a WebView.
 */
package com.galnotia.smartresidence.activities;

import static com.galnotia.smartresidence.activities.LoginActivityTest.launch;
import static com.galnotia.smartresidence.activities.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotia.smartresidence.AppTestCase;
import com.galnotia.smartresidence.R;

import org.junit.Test;

import java.time.Duration;

public class RegisterActivityTest extends AppTestCase {
    private static final String NEW = "bruno@example.com";

    private static RegisterActivity register() {
        Activity login = launch();
        tap(login, login.getString(R.string.login_create_account));
        return follow(login, RegisterActivity.class);
    }

    private static void next(Activity a, String email, String pwd, String repeat) {
        ((EditText) a.findViewById(R.id.emailInput)).setText(email);
        ((EditText) a.findViewById(R.id.passwordInput)).setText(pwd);
        ((EditText) a.findViewById(R.id.repeatPasswordInput)).setText(repeat);
        a.findViewById(R.id.registerForwardButton).performClick();
    }

    /**
     * Idles first, so that a message set by the last click is in the views before the texts are
     * read.
     */
    private static boolean shows(Activity a, int message) {
        idle();
        return texts(a.getWindow().getDecorView()).contains(a.getString(message));
    }

    private AcceptTermsActivity terms() {
        RegisterActivity r = register();
        // A new address with matching passwords passes every local check, so the availability
        // request is sent and the terms screen opens.
        next(r, NEW, "secret-pw", "secret-pw");
        waitFor("terms", () -> shadowOf(r).peekNextStartedActivity() != null);
        return follow(r, AcceptTermsActivity.class);
    }

    @Test
    public void registerAcceptTermsCreatesAccountThenLogin() {
        AcceptTermsActivity a = terms();
        ((CheckBox) a.findViewById(R.id.acceptPrivacyTermsCheckbox)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.acceptTermsOfUseCheckbox)).setChecked(true);
        a.findViewById(R.id.registerButton).performClick();
        // Polls, because the account is created by a request whose answer comes later.
        waitFor("registered", () -> shows(a, R.string.registration_with_success_message));
        assertTrue(cloud.hasUser(NEW));
        // The account exists but is not active yet.
        assertFalse(cloud.isUserActive(NEW));
        // Advances main-looper time by one second, so the delayed start of the login screen runs
        // before it is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        follow(a, LoginActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerRejectsBadFormAndTakenEmail() {
        RegisterActivity a = register();
        next(a, NEW, "secret-pw", "");
        assertTrue(shows(a, R.string.all_fields_required_error_message));
        next(a, "bruno@", "secret-pw", "secret-pw");
        assertTrue(shows(a, R.string.invalid_email_error_message));
        next(a, NEW, "short", "short");
        assertTrue(shows(a, R.string.password_min_length_error_message));
        next(a, NEW, "secret-pw", "secret-px");
        assertTrue(shows(a, R.string.passwords_not_match_error_message));
        // The four failures above are all local: an empty repeat field, an address without a
        // domain, a five-character password and mismatching passwords; none of them asks for
        // availability.
        assertNull(cloud.lastRequest("/users/availability"));
        next(a, USER, "secret-pw", "secret-pw");
        waitFor("taken", () -> shows(a, R.string.user_already_exists));
        // A taken address starts no terms screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void termsMustBeTickedAndLinksOpenTheirPages() {
        AcceptTermsActivity a = terms();
        ((CheckBox) a.findViewById(R.id.acceptPrivacyTermsCheckbox)).setChecked(true);
        a.findViewById(R.id.registerButton).performClick();
        assertTrue(shows(a, R.string.accept_terms_error_message));
        // With only the privacy box ticked, the error shows and no account request is sent.
        assertNull(cloud.lastRequest("/users"));
        assertEquals(a.getString(R.string.privacy_policy_url), openLink(a, R.id.acceptPrivacyPolicyTextView));
        assertEquals(a.getString(R.string.terms_of_use_url), openLink(a, R.id.acceptTermsOfUseTextView));
    }

    /** Taps the link in the text view and returns the URL the terms page loads. */
    private static String openLink(Activity a, int textView) {
        TextView t = a.findViewById(textView);
        // Each text view must hold exactly one clickable link; calling its onClick does what a tap
        // on the link would do.
        ClickableSpan[] links = ((Spanned) t.getText()).getSpans(0, t.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(t);
        TermsContentActivity page = follow(a, TermsContentActivity.class);
        // Returns the URL last loaded by the page's WebView, read from its shadow.
        return shadowOf((WebView) page.findViewById(R.id.termsContentWebView)).getLastLoadedUrl();
    }
}
