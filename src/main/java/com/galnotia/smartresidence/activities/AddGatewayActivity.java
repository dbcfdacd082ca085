/*
 * Collects a gateway's name, MAC address and serial number, requires the last two, and stores the
 * gateway as a row through the content resolver. In demo mode the row is written at once, with
 * system type "TRV" and owner "demo". Otherwise the server is asked to add the gateway first, and
 * the row is written only on success, using the system type from the response. After the insert
 * the screen either goes back or, when launched by MainActivity, starts MainActivity and finishes.
 */
package com.galnotia.smartresidence.activities;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.adapters.ApiCall;
import com.galnotia.smartresidence.adapters.ApiCallback;
import com.galnotia.smartresidence.adapters.ApiError;
import com.galnotia.smartresidence.databinding.ActivityAddGatewayBinding;
import com.galnotia.smartresidence.models.Requests.GatewayBody;
import com.galnotia.smartresidence.models.Responses.Gateway;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;
import com.galnotia.smartresidence.utilities.CustomProgressDialog;
import com.galnotia.smartresidence.utilities.Utils;

import retrofit2.Response;

public class AddGatewayActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate from the launching intent; it decides whether a back button is offered and
     * where addGatewayOnlyInDb navigates after saving. Being static, it holds the value from the
     * most recent onCreate of any instance.
     */
    private static boolean startedByMainActivity = false;
    ActivityAddGatewayBinding activityAddGatewayBinding;
    private Snackbar snackbar;
    private CustomProgressDialog addGatewayProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_gateway);
        overridePendingTransition(R.anim.bottom_in, R.anim.no_animation);

        activityAddGatewayBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_gateway);

        activityAddGatewayBinding.addGatewayButton.setOnClickListener(this);

        startedByMainActivity = getIntent().getBooleanExtra(MainActivity.EXTRA_STARTED_BY_MAIN_ACTIVITY, false);

        // When MainActivity launched this screen, the back button is not made visible.
        if (!startedByMainActivity) {
            activityAddGatewayBinding.topBar.backButton.setVisibility(View.VISIBLE);
            activityAddGatewayBinding.topBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.addGatewayButton) {

            addGateway();
        }
    }

    private void addGateway() {

        final String name = activityAddGatewayBinding.gatewayNameInput.getText().toString().trim();
        // The MAC address is upper-cased and trimmed, e.g. " ab:cd " becomes "AB:CD".
        final String macAddress = activityAddGatewayBinding.gatewayMacAddressInput.getText().toString().toUpperCase().trim();
        final String serialNumber = activityAddGatewayBinding.gatewaySerialNumberInput.getText().toString().trim();

        String errorMessage = null;

        // The name is optional; only the MAC address and serial number are required, and
        // whitespace-only input counts as empty after the trim.
        if (macAddress.isEmpty() || serialNumber.isEmpty()) {

            errorMessage = getString(R.string.all_fields_required_error_message);
        }

        if (errorMessage != null) {

            showSnackBarMessage(errorMessage);
            return;
        }

        showProgressDialog();

        // Demo mode skips the server and writes the row directly.
        if (AppPreferences.isDemoModeEnabled(this)) {

            addGatewayOnlyInDb(name, macAddress, serialNumber, "TRV", true);
        } else {

            GatewayBody gatewayBody = new GatewayBody(macAddress, serialNumber, name);

            ApiCall.addGateway(
                this,
                gatewayBody,
                new ApiCallback<Gateway>(this)  {

                    @Override
                    public void onRequestFinishedSuccessfully(Response<Gateway> response) {

                        // The progress dialog is hidden inside addGatewayOnlyInDb, after the
                        // insert.
                        addGatewayOnlyInDb(name, macAddress, serialNumber, response.body().getSystemType(), false);
                    }

                    @Override
                    public void onRequestFinishedWithErrors(ApiError apiError) {

                        hideProgressDialog();

                        int errorCode = apiError.getErrorCode();
                        String message;

                        // 503 and 409 map to their own localized messages; any other code shows
                        // the server's message text.
                        switch (errorCode) {

                            case 503:

                                message = getString(R.string.add_gateway_status_failure);
                                break;

                            case 409:

                                message = getString(R.string.add_gateway_conflict_failure);
                                break;

                            default:

                                message = apiError.getErrorMessage();
                        }

                        showSnackBarMessage(message);
                    }
                }
            );
        }
    }

    private void addGatewayOnlyInDb (String name, String macAddress, String serialNumber, String systemType, boolean demoModeEnabled) {

        ContentResolver contentResolver = getContentResolver();
        ContentValues gatewayValues = new ContentValues();

        // Every new row starts at version 1.
        int version = 1;
        String gatewayOwnerUsername;

        if (demoModeEnabled) {

            gatewayOwnerUsername = "demo";
        } else {

            gatewayOwnerUsername = AppPreferences.getUsername(AddGatewayActivity.this);
        }

        gatewayValues.put("version", version);
        gatewayValues.put("mac_address", macAddress);
        gatewayValues.put("serial_number", serialNumber);
        gatewayValues.put("system_type", systemType);
        gatewayValues.put("owner_principal", gatewayOwnerUsername);

        // An empty name is stored as null rather than as an empty string.
        gatewayValues.put("name", name.isEmpty() ? null : name);

        contentResolver.insert(DbContract.GatewayEntry.CONTENT_URI, gatewayValues);

        hideProgressDialog();

        // Opened from elsewhere, it simply goes back. Launched by MainActivity, it opens a fresh
        // MainActivity and removes this screen.
        if (!startedByMainActivity) {

            onBackPressed();
        } else {

            Intent mainIntent = new Intent(AddGatewayActivity.this, MainActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        overridePendingTransition(R.anim.no_animation, R.anim.top_out);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Dismisses any dialog still open when the activity is destroyed, e.g. if it finishes
        // while a request is in flight.
        hideProgressDialog();
    }

    public void showProgressDialog() {

        // Closes any dialog already open so that repeated calls do not stack dialogs.
        hideProgressDialog();
        addGatewayProgress = CustomProgressDialog.show(this);
    }

    public void hideProgressDialog() {

        if (addGatewayProgress != null) {
            addGatewayProgress.dismiss();
        }
    }

    public void showSnackBarMessage (String errorMessage) {

        // Dismisses any earlier snackbar so that only one is on screen at a time; messages here
        // are always red.
        if (snackbar != null) {
            snackbar.dismiss();
        }

        snackbar = Snackbar.make(activityAddGatewayBinding.coordinatorLayout, errorMessage, Snackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.red_light));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        snackbar.show();
    }

    public void onContainerLayoutClick(View view) {
        Utils.hideKeyBoard(this);
    }
}
