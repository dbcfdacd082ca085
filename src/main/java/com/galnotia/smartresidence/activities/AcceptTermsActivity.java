/*
 * Shows two agreements, each a checkbox with a text whose tail opens TermsContentActivity with the
 * matching page URL. When both boxes are checked, it registers the email and password passed in
 * the launching intent. After a successful registration it moves on to LoginActivity. One
 * ClickableSpan serves both texts and picks the URL by the id of the tapped view. The progress
 * dialog and snackbar fields are replaced on each show, so only the latest one is on screen.
 */
package com.galnotia.smartresidence.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.adapters.ApiCall;
import com.galnotia.smartresidence.adapters.ApiCallback;
import com.galnotia.smartresidence.adapters.ApiError;
import com.galnotia.smartresidence.databinding.ActivityAcceptTermsBinding;
import com.galnotia.smartresidence.models.Requests.UserBody;
import com.galnotia.smartresidence.utilities.CustomProgressDialog;
import com.galnotia.smartresidence.utilities.Utils;

import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class AcceptTermsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which TermsContentActivity receives the URL of the page to show.
     */
    public static final String EXTRA_CONTENT_URL = "content_url";

    private ActivityAcceptTermsBinding activityAcceptTermsBinding;
    private CustomProgressDialog registerProgress;
    private Snackbar snackbar;
    /**
     * A single span instance is attached to both text views; its onClick tells them apart by view
     * id.
     */
    private ClickableSpan clickableSpan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_accept_terms);
        overridePendingTransition(R.anim.bottom_in, R.anim.no_animation);

        activityAcceptTermsBinding = DataBindingUtil.setContentView(this, R.layout.activity_accept_terms);

        activityAcceptTermsBinding.acceptTermsBackButton.setOnClickListener(this);

        activityAcceptTermsBinding.registerButton.setOnClickListener(this);

        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                Intent termsContentIntent = new Intent(AcceptTermsActivity.this, TermsContentActivity.class);

                // An id matching neither text view leaves the extra unset, and the content
                // activity is still started.
                if (textView.getId() == activityAcceptTermsBinding.acceptPrivacyPolicyTextView.getId()) {

                    termsContentIntent.putExtra(EXTRA_CONTENT_URL, getString(R.string.privacy_policy_url));
                } else if (textView.getId() == activityAcceptTermsBinding.acceptTermsOfUseTextView.getId()) {

                    termsContentIntent.putExtra(EXTRA_CONTENT_URL, getString(R.string.terms_of_use_url));
                }

                startActivity(termsContentIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {

                super.updateDrawState(ds);
                // Forces the underline so the clickable part reads as a link, whatever the base
                // paint sets.
                ds.setUnderlineText(true);
            }
        };

        int termsStartPosition;
        int privacyPolicyStartPosition;

        // The span offsets depend on the translated strings, so the locale's display-language name
        // picks the pair: a name equal to Italiano ignoring case takes the first pair, and every
        // other locale takes the second.
        if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("Italiano")) {

            privacyPolicyStartPosition = 22;
            termsStartPosition = 21;
        } else {

            privacyPolicyStartPosition = 27;
            termsStartPosition = 31;
        }

        setStringSpannable(privacyPolicyStartPosition, R.string.accept_privacy_policy_text, activityAcceptTermsBinding.acceptPrivacyPolicyTextView);

        setStringSpannable(termsStartPosition, R.string.accept_terms_of_use_text, activityAcceptTermsBinding.acceptTermsOfUseTextView);
    }

    /**
     * Makes the text from startPosition to its end clickable; e.g. with startPosition 27 and a
     * 40-character string, characters 27 to 39 open the content page. startPosition must not
     * exceed the string length, or setSpan throws.
     */
    private void setStringSpannable(int startPosition, int stringsResourceId, TextView textView) {

        SpannableString termsPrivacyPolicySpannableText = new SpannableString(getString(stringsResourceId));

        termsPrivacyPolicySpannableText.setSpan(clickableSpan, startPosition, getString(stringsResourceId).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(termsPrivacyPolicySpannableText);

        // Without LinkMovementMethod the TextView does not pass touches on to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_animation, R.anim.top_out);
    }

    public void onContainerLayoutClick(View view) {
        Utils.hideKeyBoard(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.acceptTermsBackButton:

                onBackPressed();
                break;

            case R.id.registerButton:

                // Both boxes must be checked; if either is unchecked, a red snackbar is shown and
                // no request is sent.
                if (!activityAcceptTermsBinding.acceptPrivacyTermsCheckbox.isChecked() || !activityAcceptTermsBinding.acceptTermsOfUseCheckbox.isChecked()) {

                    String errorMessage = getString(R.string.accept_terms_error_message);

                    showSnackBarMessage(errorMessage, false);

                    break;
                }

                //Save sign up data in user
                String username = getIntent().getStringExtra(RegisterActivity.EXTRA_EMAIL);
                String password = getIntent().getStringExtra(RegisterActivity.EXTRA_PASSWORD);

                // The dialog opens before the request and is hidden in both the success and the
                // error callback.
                showProgressDialog();

                UserBody userBody = new UserBody(username, password);

                ApiCall.registerUser(
                    userBody,
                    new ApiCallback<ResponseBody>(this) {

                        @Override
                        public void onRequestFinishedSuccessfully(Response<ResponseBody> response) {

                            hideProgressDialog();
                            showSnackBarMessage(getString(R.string.registration_with_success_message), true);

                            // Navigation waits 1000 ms so the green success snackbar is visible
                            // before this screen goes away.
                            new Handler().postDelayed(
                                new Runnable() {

                                    @Override
                                    public void run() {

                                        Intent loginIntent = new Intent(AcceptTermsActivity.this, LoginActivity.class);

                                        startActivity(loginIntent);
                                        // Finishing removes this screen, so pressing back from
                                        // login does not return to the terms form.
                                        finish();
                                    }
                                },
                                1000
                            );
                        }

                        @Override
                        public void onRequestFinishedWithErrors(ApiError apiError) {

                            String message = apiError.getErrorMessage();

                            // The server's error text is shown as it is, on a red snackbar.
                            showSnackBarMessage(message, false);

                            hideProgressDialog();
                        }
                    }
                );

                break;
        }
    }

    public void showSnackBarMessage (String message, boolean success) {

        // Dismisses any earlier snackbar so that only one is on screen at a time.
        if (snackbar != null) {
            snackbar.dismiss();
        }

        snackbar = Snackbar.make(activityAcceptTermsBinding.coordinatorLayout, message, Snackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();

        // success selects green; otherwise the light red used for errors.
        int backgroundColorResource = success ? R.color.green : R.color.red_light;
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, backgroundColorResource));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        snackbar.show();
    }

    public void showProgressDialog() {

        // Closes any dialog already open so that repeated calls do not stack dialogs.
        hideProgressDialog();
        registerProgress = CustomProgressDialog.show(this);
    }

    public void hideProgressDialog() {

        // Null until showProgressDialog first runs; dismiss leaves the field set, so a later call
        // dismisses the same dialog again.
        if (registerProgress != null) {

            registerProgress.dismiss();
        }
    }
}
