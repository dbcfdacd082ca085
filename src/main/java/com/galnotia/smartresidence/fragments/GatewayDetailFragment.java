/*
 * Shows one gateway's details, read from a content URI, and lets the user switch it between cloud
 * and Wi-Fi connection modes. The URI comes from the fragment arguments and is parsed in
 * onActivityCreated. The cursor loader started in onResume queries it, and onLoadFinished fills
 * the name and MAC fields and wires the mode, save and back buttons. Connection mode, Wi-Fi IP and
 * the selected gateway live in AppPreferences, and the host activity is asked through
 * OnMainActivityListener to refresh or pause its gateway list. Wi-Fi mode is stored only after a
 * status request to the entered IP succeeds; that success also clears and destroys the selected
 * gateway's session.
 */
package com.galnotia.smartresidence.fragments;

import android.content.Context;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.adapters.ApiCall;
import com.galnotia.smartresidence.adapters.ApiCallback;
import com.galnotia.smartresidence.adapters.ApiError;
import com.galnotia.smartresidence.constants.Constants;
import com.galnotia.smartresidence.databinding.FragmentGatewayDetailBinding;
import com.galnotia.smartresidence.listeners.OnMainActivityListener;
import com.galnotia.smartresidence.models.Responses.RoomMeters;
import com.galnotia.smartresidence.providers.AppPreferences;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class GatewayDetailFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Identifies the single loader this fragment registers with its LoaderManager; onCreateLoader
     * throws for any other id.
     */
    private static final int ID_GATEWAY_LOADER = 99;
    private OnMainActivityListener onMainActivityListener;
    /**
     * Set in onActivityCreated and read by the loader created from onResume, which runs later in
     * the lifecycle.
     */
    private Uri mUri;
    /**
     * Created in onCreateView; every loader and click callback reaches the views through it.
     */
    private FragmentGatewayDetailBinding fragmentGatewayDetailBinding;

    /**
     * Sets no arguments, so callers must attach a bundle with the gateway URI under
     * GatewaysFragment.BUNDLE_GATEWAY_URI_KEY before the fragment is shown, because
     * onActivityCreated reads it unconditionally.
     */
    public static GatewayDetailFragment newInstance() { return new GatewayDetailFragment(); }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        String uriStr = args.getString(GatewaysFragment.BUNDLE_GATEWAY_URI_KEY);
        mUri = Uri.parse(uriStr);
        if (mUri == null) {
            throw new NullPointerException(
                    "URI for DetailGateway cannot be null");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the host must be MainActivity; any other activity fails here with a
        // ClassCastException.
        onMainActivityListener = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentGatewayDetailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_gateway_detail, container, false);

        View view = fragmentGatewayDetailBinding.getRoot();
        fragmentGatewayDetailBinding.topBar.backButton.setVisibility(View.VISIBLE);
        // This fragment-level listener only pops the back stack; onLoadFinished later replaces it
        // with a listener that swaps in a fresh GatewaysFragment, since a view keeps one click
        // listener.
        fragmentGatewayDetailBinding.topBar.backButton.setOnClickListener(this);

        fragmentGatewayDetailBinding.singleSettingTopRow.settingPageTitle.setText(getString(R.string.homes));

        fragmentGatewayDetailBinding.gatewayNameInput.setOnFocusChangeListener(this);
        // Clears the container's focus so the name field does not start focused, which would stop
        // the periodic refresh through onFocusChange.
        fragmentGatewayDetailBinding.gatewayNameContainer.clearFocus();
        fragmentGatewayDetailBinding.clearGatewayNameButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initLoader reuses an existing loader with this id on later resumes, delivering its last
        // cursor instead of querying again.
        getLoaderManager().initLoader(ID_GATEWAY_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle loaderArgs) {
        switch (loaderId) {
            case ID_GATEWAY_LOADER:
                // Queries the gateway URI with the shared projection and no selection or sort
                // order; onLoadFinished reads the columns by position, so it depends on that
                // projection's order.
                return new CursorLoader(getContext(),
                        mUri,
                        Constants.GATEWAY_PROJECTION,
                        null,
                        null,
                        null);
            default:
                throw new RuntimeException("Loader Not Implemented: " + loaderId);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        boolean cursorHasValidData = false;
        // moveToFirst also returns false for an empty cursor, so no rows and null both leave the
        // screen untouched.
        if (data != null && data.moveToFirst()) {
            cursorHasValidData = true;
        }
        if (!cursorHasValidData) {
            return;
        }

        // Column 2: MAC address, column 5: gateway name
        final String gatewayMacAddress = data.getString(2);

        // Falls back to the MAC address when the stored name is null, so a gateway with no name
        // shows its MAC in the name field.
        String gatewayName = gatewayMacAddress;
        if (data.getString(5) != null) {
            gatewayName = data.getString(5);
        }

        fragmentGatewayDetailBinding.gatewayNameInput.setText(gatewayName);
        // Places the cursor after the last character, for example at 7 for a seven-letter name.
        fragmentGatewayDetailBinding.gatewayNameInput.setSelection(gatewayName.length());

        final String selectedGatewayMacAddress = AppPreferences.getSelectedGatewayMacAddress(getContext());
        // Only the currently selected gateway gets an editable, bordered name field and the clear
        // button; for any other gateway these stay as the layout defines them.
        if (selectedGatewayMacAddress.equals(gatewayMacAddress)) {
            fragmentGatewayDetailBinding.gatewayNameInput.setFocusable(true);
            fragmentGatewayDetailBinding.gatewayNameInput.setFocusableInTouchMode(true);
            fragmentGatewayDetailBinding.gatewayNameInput.setClickable(true);
            fragmentGatewayDetailBinding.gatewayNameInput.setCursorVisible(true);
            fragmentGatewayDetailBinding.gatewayNameInput.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.custom_border_one_dp_black));
            fragmentGatewayDetailBinding.gatewayNameInput.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            fragmentGatewayDetailBinding.clearGatewayNameButton.setVisibility(View.VISIBLE);
        }

        fragmentGatewayDetailBinding.gatewayMacAddressInput.setText(gatewayMacAddress);

        // Init connection mode switch view
        final String connectionMode = AppPreferences.getGatewayConnectionModeByMacAddress(getContext(), gatewayMacAddress);
        // Draws the stored mode; for a gateway already in Wi-Fi mode this also refills the four IP
        // boxes from the saved address.
        initConnectionModeSwitchView(connectionMode, gatewayMacAddress);
        fragmentGatewayDetailBinding.cloudConnectionModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initConnectionModeSwitchView("cloud", gatewayMacAddress);
                AppPreferences.setGatewayConnectionModeByMacAddress(getContext(), gatewayMacAddress, "cloud");
                // Cloud mode is saved immediately and the host refreshes its gateway list, with no
                // network check.
                onMainActivityListener.onRefreshGateways();
            }
        });
        fragmentGatewayDetailBinding.wifiConnectionModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only changes the view; Wi-Fi mode is stored later, and only if
                // checkWifiIpExistence gets a successful reply.
                initConnectionModeSwitchView("wifi", gatewayMacAddress);
            }
        });

        // Button for WIFI IP address
        fragmentGatewayDetailBinding.saveWifiIpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String firstPart = fragmentGatewayDetailBinding.wifiIpPartOneInput.getText().toString().trim();
                final String secondPart = fragmentGatewayDetailBinding.wifiIpPartTwoInput.getText().toString().trim();
                final String thirdPart = fragmentGatewayDetailBinding.wifiIpPartThreeInput.getText().toString().trim();
                final String fourthPart = fragmentGatewayDetailBinding.wifiIpPartFourInput.getText().toString().trim();
                final String wifiIpAddress = firstPart + '.' + secondPart + '.' + thirdPart + '.' + fourthPart;
                final boolean validIpAddress = Patterns.IP_ADDRESS.matcher(wifiIpAddress).matches();
                if (!validIpAddress) {
                    onMainActivityListener.showSnackBarMessage(getString(R.string.invalid_ip_error_message), false);
                    return;
                }

                checkWifiIpExistence(gatewayMacAddress, wifiIpAddress);
            }
        });

        // Initialize back button
        fragmentGatewayDetailBinding.topBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FragmentManager fragmentManager = getFragmentManager();
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                final Fragment gatewaysFragment = GatewaysFragment.newInstance();

                fragmentTransaction.setCustomAnimations(R.anim.left_in,  //enter
                        R.anim.right_out); // exit

                // Replaces rather than pops, so the gateways list is rebuilt with the left-in and
                // right-out animations.
                fragmentTransaction.replace(R.id.fragment_container, gatewaysFragment);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Matching is case-insensitive, and any value other than cloud or wifi changes nothing. Each
     * branch highlights one button, greys the other and shows or hides the IP container.
     */
    private void initConnectionModeSwitchView(String connectionMode, final String gatewayMacAddress) {
        if (connectionMode.equalsIgnoreCase("cloud")) {
            fragmentGatewayDetailBinding.cloudConnectionModeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selected_red_connection_mode_custom_border_right_radius));
            fragmentGatewayDetailBinding.cloudConnectionModeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            fragmentGatewayDetailBinding.wifiConnectionModeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.unselected_connection_mode_custom_border_left_radius));
            fragmentGatewayDetailBinding.wifiConnectionModeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_lighter));
            fragmentGatewayDetailBinding.wifiIpContainer.setVisibility(View.GONE);
        }

        if (connectionMode.equalsIgnoreCase("wifi")) {
            fragmentGatewayDetailBinding.wifiConnectionModeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selected_red_connection_mode_custom_border_left_radius));
            fragmentGatewayDetailBinding.wifiConnectionModeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            fragmentGatewayDetailBinding.cloudConnectionModeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.unselected_connection_mode_custom_border_right_radius));
            fragmentGatewayDetailBinding.cloudConnectionModeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_lighter));
            fragmentGatewayDetailBinding.wifiIpContainer.setVisibility(View.VISIBLE);

            final String gatewayWifiIp = AppPreferences.getGatewayWifiIpByMacAddress(getContext(), gatewayMacAddress);
            if (gatewayWifiIp == null) {
                return;
            }
            // The dot is escaped because split takes a regex. Fewer than four parts leaves the
            // boxes as they are, and with more than four only the first four are shown.
            String[] gatewayIpParts = gatewayWifiIp.split("\\.");
            if (gatewayIpParts.length < 4) {
                return;
            }
            fragmentGatewayDetailBinding.wifiIpPartOneInput.setText(gatewayIpParts[0]);
            fragmentGatewayDetailBinding.wifiIpPartTwoInput.setText(gatewayIpParts[1]);
            fragmentGatewayDetailBinding.wifiIpPartThreeInput.setText(gatewayIpParts[2]);
            fragmentGatewayDetailBinding.wifiIpPartFourInput.setText(gatewayIpParts[3]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                // Runs only until onLoadFinished replaces the back button's listener.
                getFragmentManager().popBackStackImmediate();
                break;
            case R.id.clearGatewayNameButton:
                // Requesting focus first triggers onFocusChange, which stops the periodic refresh
                // before the text is emptied.
                fragmentGatewayDetailBinding.gatewayNameInput.requestFocus();
                // With no break, control falls into default, which only breaks.
                fragmentGatewayDetailBinding.gatewayNameInput.setText("");
            default:
                break;
        }
    }

    private void checkWifiIpExistence(final String gatewayMacAddress, final String wifiIp) {
        // In demo mode the check is skipped entirely: no dialog, no request and nothing saved, so
        // the view may show Wi-Fi while the stored mode is unchanged.
        if (AppPreferences.isDemoModeEnabled(getContext())) {
            return;
        }
        // Shown before the request and hidden in both callbacks, so every reply path closes it.
        onMainActivityListener.showProgressDialog();
        // The answer may come after the user has left this screen, so the callbacks use the
        // context of the request's start and not the fragment's.
        final Context context = getContext();

        ApiCall.getWifiDeviceStatus(context, wifiIp, new ApiCallback<List<RoomMeters>>(context) {
            @Override
            public void onRequestFinishedSuccessfully(Response<List<RoomMeters>> response) {
                // Mode and IP are saved together only on a successful reply, so a failed check
                // leaves the previous mode and address stored.
                AppPreferences.setGatewayConnectionModeByMacAddress(context,gatewayMacAddress, "wifi");
                AppPreferences.setGatewayWifiIpByMacAddress(context, gatewayMacAddress, wifiIp);

                // If the updated gateway is the selected one, its session is reset
                final String selectedGatewayMacAddress = AppPreferences.getSelectedGatewayMacAddress(context);
                if (selectedGatewayMacAddress.equals(gatewayMacAddress)) {
                    // Read the current session before it is cleared so it can be destroyed
                    final String sessionId = AppPreferences.getSelectedGatewaySessionId(context);
                    AppPreferences.setSelectedGatewaySessionId(context, null);
                    AppPreferences.resetSessionLastUpdateTimestamp(context);

                    // Destroy the session
                    ApiCall.destroyGatewaySession(context, gatewayMacAddress, sessionId, new ApiCallback<ResponseBody>(context) {
                        @Override
                        public void onRequestFinishedSuccessfully(Response<ResponseBody> response) { }

                        @Override
                        public void onRequestFinishedWithErrors(ApiError apiError) { }
                    });
                }

                onMainActivityListener.showSnackBarMessage(context.getString(R.string.config_wifi_ip_success_message), true);
                onMainActivityListener.onRefreshGateways();
                onMainActivityListener.hideProgressDialog();
            }

            @Override
            public void onRequestFinishedWithErrors(ApiError apiError) {
                // On failure nothing is written to preferences; only the dialog closes and an
                // error message is shown.
                onMainActivityListener.hideProgressDialog();
                onMainActivityListener.showSnackBarMessage(context.getString(R.string.config_wifi_ip_failure_message), false);
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.gatewayNameInput:
                if (hasFocus) {
                    // Gaining focus stops the host's periodic gateway refresh; losing focus does
                    // nothing here, so the refresh stays stopped.
                    onMainActivityListener.stopPeriodicallyRefreshGateways();
                }
                break;
        }
    }
}
