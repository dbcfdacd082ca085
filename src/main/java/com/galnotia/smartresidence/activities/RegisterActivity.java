/*
 * Collects an e-mail and a password entered twice, then checks them locally in a fixed order. When
 * all checks pass, it asks the server whether the e-mail is already taken. If it is free, the
 * e-mail and password go on as extras to AcceptTermsActivity. Both the on-screen back button and
 * the system back close the screen with the top_out animation.
 */
package com.galnotia.smartresidence.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.adapters.ApiCall;
import com.galnotia.smartresidence.adapters.ApiCallback;
import com.galnotia.smartresidence.adapters.ApiError;
import com.galnotia.smartresidence.databinding.ActivityRegisterBinding;
import com.galnotia.smartresidence.utilities.Utils;

import retrofit2.Response;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener
{

	/**
	 * These are the keys under which the validated e-mail and password are passed to
	 * AcceptTermsActivity.
	 */
	public static final String EXTRA_EMAIL = "email";
	public static final String EXTRA_PASSWORD = "password";
	/**
	 * The limit is inclusive, so "abc12345" (8 characters) passes while "abc1234" (7) fails; it is
	 * measured after trimming.
	 */
	private static final int MIN_PASSWORD_LENGTH = 8;

	private ActivityRegisterBinding activityRegisterBinding;
	private Snackbar snackbar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		overridePendingTransition(R.anim.bottom_in, R.anim.no_animation);
		activityRegisterBinding = DataBindingUtil.setContentView(this, R.layout.activity_register);
		// Both buttons go through onClick, which tells them apart by view id.
		activityRegisterBinding.registerBackButton.setOnClickListener(RegisterActivity.this);
		activityRegisterBinding.registerForwardButton.setOnClickListener(RegisterActivity.this);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Set after super so the exit slides out through the top, mirroring the bottom_in
		// animation used on open.
		overridePendingTransition(R.anim.no_animation, R.anim.top_out);
	}

	public void onContainerLayoutClick(View view)
	{
		Utils.hideKeyBoard(RegisterActivity.this);
	}

	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.registerBackButton:
				// Reuses onBackPressed so the button and system back share the same exit
				// animation.
				onBackPressed();
				break;
			case R.id.registerForwardButton:
				final String email = activityRegisterBinding.emailInput.getText().toString().trim();
				final String password = activityRegisterBinding.passwordInput.getText().toString().trim();
				String repeatedPassword = activityRegisterBinding.repeatPasswordInput.getText().toString().trim();
				String errorMessage;
				// Only the first failing check is reported. For example, a 5-character password
				// that also differs from its repeat produces the minimum-length message, not the
				// mismatch message.
				if(email.isEmpty() || password.isEmpty() || repeatedPassword.isEmpty())
					errorMessage = getString(R.string.all_fields_required_error_message);
				else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches())
					errorMessage = getString(R.string.invalid_email_error_message);
				else if(password.length() < MIN_PASSWORD_LENGTH)
					errorMessage = getString(R.string.password_min_length_error_message);
				else if(!password.equals(repeatedPassword))
					errorMessage = getString(R.string.passwords_not_match_error_message);
				else
					errorMessage = null;
				if(errorMessage != null)
					showSnackBarMessage(errorMessage, false);
				else
				{
					// Reached only when every local check passed; email and password are final so
					// the callback can put them into the intent.
					ApiCall.checkUserExistence(email, new ApiCallback<String>(RegisterActivity.this)
					{
						@Override
						public void onRequestFinishedSuccessfully(Response<String> response)
						{
							// Any answer other than "true" means the e-mail is already registered
							if(!response.body().equalsIgnoreCase("true"))
								showSnackBarMessage(getString(R.string.user_already_exists), false);
							else
							{
								Intent intent = new Intent(RegisterActivity.this, AcceptTermsActivity.class);
								intent.putExtra(EXTRA_EMAIL, email);
								intent.putExtra(EXTRA_PASSWORD, password);
								startActivity(intent);
							}
						}

						@Override
						public void onRequestFinishedWithErrors(ApiError error)
						{
							// Any request error shows a generic message and leaves the user on
							// this screen to try again.
							showSnackBarMessage(getString(R.string.check_user_existence_problem), false);
						}
					});
				}
				break;
		}
	}

	public void showSnackBarMessage(String message, boolean isSuccess)
	{
		if(snackbar != null)
			snackbar.dismiss();
		// Uses the same pattern as the login screen: the previous snackbar is dismissed, and
		// failure messages get a red background with white text.
		snackbar = Snackbar.make(activityRegisterBinding.coordinatorLayout, message, Snackbar.LENGTH_LONG);
		View snackbarView = snackbar.getView();
		snackbarView.setBackgroundColor(ContextCompat.getColor(this, isSuccess ? R.color.green : R.color.red_light));
		TextView snackBarText = (TextView) snackbarView.findViewById(R.id.snackbar_text);
		snackBarText.setTextColor(ContextCompat.getColor(this, R.color.white));
		snackbar.show();
	}
}
