/*
 * Decides at launch whether to skip the login screen (demo mode or saved credentials) or show the
 * form, and runs the sign-in flow from that form. doLogin validates the input and then calls
 * checkLogin, which requests an access token. On success it stores the token and username, plus
 * the password only when the remember checkbox is ticked, and then calls getGatewaysList.
 * getGatewaysList replaces the local gateway table with the server list and opens MainActivity.
 * The snackbar and loginProgress fields are shared by every path, so at most one message and one
 * progress dialog exist at a time.
 */
package com.galnotia.smartresidence.activities;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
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
import com.galnotia.smartresidence.databinding.ActivityLoginBinding;
import com.galnotia.smartresidence.models.Responses.Gateway;
import com.galnotia.smartresidence.models.Responses.Token;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;
import com.galnotia.smartresidence.syncs.GatewaysSyncUtils;
import com.galnotia.smartresidence.utilities.CustomProgressDialog;
import com.galnotia.smartresidence.utilities.Utils;
import com.crashlytics.android.Crashlytics;

import java.util.List;

import retrofit2.Response;

public class LoginActivity extends AppCompatActivity
{

	private ActivityLoginBinding activityLoginBinding;
	private Snackbar snackbar;
	private CustomProgressDialog loginProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Demo mode is checked first, so it wins over saved credentials. Neither shortcut path
		// inflates the layout, so activityLoginBinding stays null on those paths.
		if(AppPreferences.isDemoModeEnabled(this))
			toMainActivity();
		else if(AppPreferences.isCredentialsSaved(this))
		{
			Crashlytics.setUserName(AppPreferences.getUsername(this));
			// Passing false means a failed gateway fetch at startup still opens MainActivity
			// instead of clearing the stored login.
			getGatewaysList(false);
		}
		else
		{
			setContentView(R.layout.activity_login);
			overridePendingTransition(R.anim.bottom_in, R.anim.no_animation);
			activityLoginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// MainActivity can hand back an error text under EXTRA_ERROR_MESSAGE, and it is shown here
		// as a failure message.
		String message = getIntent().getStringExtra(MainActivity.EXTRA_ERROR_MESSAGE);
		if(message != null)
			showSnackBarMessage(message, false);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Dismisses any open dialog so it is not left attached to an activity that is being
		// destroyed.
		hideProgressDialog();
	}

	public void showSnackBarMessage(String message, boolean isSuccess)
	{
		// Only one snackbar is kept at a time; a new message replaces the previous one.
		if(snackbar != null)
			snackbar.dismiss();
		snackbar = Snackbar.make(activityLoginBinding.coordinatorLayout, message, Snackbar.LENGTH_LONG);
		View snackbarView = snackbar.getView();
		// Green marks success and red_light marks failure; every call in this file passes false.
		snackbarView.setBackgroundColor(ContextCompat.getColor(this, isSuccess ? R.color.green : R.color.red_light));
		TextView snackBarText = (TextView) snackbarView.findViewById(R.id.snackbar_text);
		snackBarText.setTextColor(ContextCompat.getColor(this, R.color.white));
		snackbar.show();
	}

	public void showProgressDialog()
	{
		// Hiding first keeps repeated calls from stacking dialogs.
		hideProgressDialog();
		loginProgress = CustomProgressDialog.show(this);
	}

	public void hideProgressDialog()
	{
		// loginProgress is null until showProgressDialog runs for the first time.
		if(loginProgress != null)
			loginProgress.dismiss();
	}

	public void goToDemo(View view)
	{
		// The flag is set before the sync and the navigation, so on the next launch onCreate goes
		// straight to MainActivity.
		AppPreferences.setDemoMode(this, true);
		GatewaysSyncUtils gatewaysSyncUtils = new GatewaysSyncUtils();
		gatewaysSyncUtils.startImmediateSync(this);
		toMainActivity();
	}

	public void goToHelp(View view)
	{
		startActivity(new Intent(this, HelpActivity.class));
	}

	public void goToRegistration(View view)
	{
		startActivity(new Intent(this, RegisterActivity.class));
	}

	private void toMainActivity()
	{
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	public void doLogin(View view)
	{
		String username = activityLoginBinding.usernameInput.getText().toString().trim();
		String password = activityLoginBinding.passwordInput.getText().toString().trim();
		// Emptiness is checked before the e-mail format. A blank username therefore reports the
		// required-fields message, while "a@b" reports the invalid-email message.
		String errorMessage = username.isEmpty() || password.isEmpty() ?
				getString(R.string.all_fields_required_error_message) :
				!Patterns.EMAIL_ADDRESS.matcher(username).matches() ?
						getString(R.string.login_username_invalid_email_error_message) :
						null;
		if(errorMessage == null)
			checkLogin(username, password);
		else
			showSnackBarMessage(errorMessage, false);
	}

	/**
	 * fromCheckLogin is true after an interactive login and false on the saved-credentials path at
	 * startup; only the error handling differs between the two.
	 */
	private void getGatewaysList(final boolean fromCheckLogin)
	{
		new AsyncTask<Void, Void, Void>()
		{
			@Override
			protected Void doInBackground(Void... params)
			{
				ApiCall.getGateways(LoginActivity.this, new ApiCallback<List<Gateway>>(LoginActivity.this)
				{
					@Override
					public void onRequestFinishedSuccessfully(Response<List<Gateway>> response)
					{
						ContentResolver resolver = getContentResolver();
						// All rows are deleted before the bulk insert, so the table matches the
						// server list exactly. An empty list gives a zero-length array and leaves
						// the table empty.
						resolver.delete(DbContract.GatewayEntry.CONTENT_URI, null, null);
						ContentValues[] gatewaysCollection = new ContentValues[response.body().size()];
						for(int i = 0; i < response.body().size(); i++)
							gatewaysCollection[i] = response.body().get(i).toContentValues();
						resolver.bulkInsert(DbContract.GatewayEntry.CONTENT_URI, gatewaysCollection);
						toMainActivity();
					}

					@Override
					public void onRequestFinishedWithErrors(ApiError error)
					{
						// On the startup path any error is ignored and the app opens anyway.
						if(!fromCheckLogin)
						{
							toMainActivity();
							return;
						}
						// After a fresh login, a failed gateway fetch undoes the login by clearing
						// the token, username and password that checkLogin just stored.
						AppPreferences.setApiAccessToken(LoginActivity.this, null);
						AppPreferences.setUsername(LoginActivity.this, null);
						AppPreferences.setPassword(LoginActivity.this, null);
						hideProgressDialog();
						showSnackBarMessage(error.getErrorMessage(), false);
					}
				});
				return null;
			}
		}.execute();
	}

	private void checkLogin(final String username, final String password)
	{
		// The dialog is hidden on error in either callback. On full success it stays up until
		// onDestroy runs after toMainActivity finishes this activity.
		showProgressDialog();
		new AsyncTask<Void, Void, Void>()
		{
			@Override
			protected Void doInBackground(Void... params)
			{
				ApiCall.getAccessToken(username, password, new ApiCallback<Token>(LoginActivity.this)
				{
					@Override
					public void onRequestFinishedSuccessfully(Response<Token> response)
					{
						String apiAccessToken = response.body().getAccess_token();
						AppPreferences.setApiAccessToken(LoginActivity.this, apiAccessToken);
						// The username is always stored, but the password is stored only when the
						// remember checkbox is ticked.
						AppPreferences.setUsername(LoginActivity.this, username);
						Crashlytics.setUserName(username);
						if(activityLoginBinding.rememberCredentialsCheckbox.isChecked())
							AppPreferences.setPassword(LoginActivity.this, password);
						getGatewaysList(true);
					}

					@Override
					public void onRequestFinishedWithErrors(ApiError error)
					{
						hideProgressDialog();
						// Both 400 and 401 are reported as invalid credentials; for any other code
						// the server's own message is shown.
						String errorMessage = error.getErrorCode() == 401 || error.getErrorCode() == 400 ?
								getString(R.string.login_invalid_credentials_error_message) :
								error.getErrorMessage();
						showSnackBarMessage(errorMessage, false);
					}
				});
				return null;
			}
		}.execute();
	}

	public void onContainerLayoutClick(View view)
	{
		// Tapping the background container hides the soft keyboard.
		Utils.hideKeyBoard(LoginActivity.this);
	}
}
