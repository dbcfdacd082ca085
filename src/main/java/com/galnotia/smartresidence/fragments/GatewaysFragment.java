/*
 * Shows the user's configured gateways ("homes") as a list, with a panel for the currently
 * selected one, and lets the user add a gateway, open the selected gateway's details or switch to
 * another gateway. On attach it registers itself with the hosting MainActivity. That activity
 * supplies the gateways cursor and the selected gateway, and calls back into
 * initGatewaysRecyclerView, initSelectedGatewaysView and setConnectionModeIcon when data changes.
 * Selection, connection mode and session state are kept in AppPreferences, which this fragment
 * reads and writes. Switching gateways updates those preferences, asks the activity to refresh
 * gateways and rooms, then closes the previous gateway's session on the server.
 */
package com.galnotia.smartresidence.fragments;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.AddGatewayActivity;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.adapters.ApiCall;
import com.galnotia.smartresidence.adapters.ApiCallback;
import com.galnotia.smartresidence.adapters.ApiError;
import com.galnotia.smartresidence.adapters.GatewaysFragmentAdapter;
import com.galnotia.smartresidence.databinding.FragmentGatewaysBinding;
import com.galnotia.smartresidence.listeners.OnGatewaysFragmentListener;
import com.galnotia.smartresidence.listeners.OnMainActivityListener;
import com.galnotia.smartresidence.models.Responses.Gateway;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;
import com.galnotia.smartresidence.utilities.Utils;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class GatewaysFragment extends Fragment implements View.OnClickListener,
        GatewaysFragmentAdapter.GatewayAdapterOnClickHandler, OnGatewaysFragmentListener {
    /**
     * Argument key under which the selected gateway's content URI, as a string, is handed to
     * GatewayDetailFragment.
     */
    public static final String BUNDLE_GATEWAY_URI_KEY = "gateway_uri";
    private OnMainActivityListener onMainActivityListener;
    private GatewaysFragmentAdapter gatewaysFragmentAdapter;
    private FragmentGatewaysBinding fragmentGatewaysBinding;

    public static GatewaysFragment newInstance() {
        return new GatewaysFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts require the host to be MainActivity; any other host throws ClassCastException
        // here. Setting onGatewaysFragmentListener is what lets the activity push gateway updates
        // into this fragment.
        onMainActivityListener = (MainActivity) context;
        ((MainActivity)context).onGatewaysFragmentListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentGatewaysBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_gateways, container, false);
        View rootView = fragmentGatewaysBinding.getRoot();

        fragmentGatewaysBinding.singleSettingTopRow.settingPageTitle.setText(getString(R.string.homes));
        fragmentGatewaysBinding.topBar.backButton.setVisibility(View.VISIBLE);
        // The back and add buttons of the shared top bar are made visible here, and the page title
        // reads as homes.
        fragmentGatewaysBinding.topBar.addButton.setVisibility(View.VISIBLE);

        fragmentGatewaysBinding.topBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMainActivityListener.goSettingsFragment();
            }
        });

        // The top-bar add button and the add button in the empty view share one handler, so both
        // open the add-gateway screen.
        fragmentGatewaysBinding.topBar.addButton.setOnClickListener(this);
        fragmentGatewaysBinding.addDeviceButton.setOnClickListener(this);

        // The adapter exists in both branches, since the activity refreshes the list through
        // initGatewaysRecyclerView once gateways arrive.
        gatewaysFragmentAdapter = new GatewaysFragmentAdapter(getContext(), this);

        // The configured view is shown when the cursor has at least one row (moveToFirst returns
        // true) or a selected gateway exists. A null or empty cursor with no selection shows the
        // "no gateway" view, where only the add buttons react.
        if((onMainActivityListener.getGatewaysCursor() != null && onMainActivityListener.getGatewaysCursor().moveToFirst()) || onMainActivityListener.getSelectedGateway() != null) {
            fragmentGatewaysBinding.noGatewayConfiguredView.setVisibility(View.GONE);
            fragmentGatewaysBinding.gatewaysConfigurationView.setVisibility(View.VISIBLE);

            // The info icon gets its listener only in this branch, since it belongs to the
            // configured view.
            fragmentGatewaysBinding.selectedGatewayInfoIcon.setOnClickListener(this);

            fragmentGatewaysBinding.gatewaysRecyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            fragmentGatewaysBinding.gatewaysRecyclerView.setLayoutManager(linearLayoutManager);
            fragmentGatewaysBinding.gatewaysRecyclerView.setItemAnimator(new DefaultItemAnimator());
            fragmentGatewaysBinding.gatewaysRecyclerView.setAdapter(gatewaysFragmentAdapter);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.rooms_recycler_view_devider));
            fragmentGatewaysBinding.gatewaysRecyclerView.addItemDecoration(dividerItemDecoration);

            // The list and the selected-gateway panel start invisible behind the loader. The two
            // init calls below then make the list visible, and show the panel only if a gateway is
            // selected.
            fragmentGatewaysBinding.selectedGatewayContainer.setVisibility(View.INVISIBLE);
            fragmentGatewaysBinding.gatewaysRecyclerView.setVisibility(View.INVISIBLE);
            fragmentGatewaysBinding.gatewaysFragmentLoader.setVisibility(View.VISIBLE);

            initGatewaysRecyclerView();
            initSelectedGatewaysView();

            // Connection and session are checked only in cloud mode. A disconnected gateway shows
            // the not-connected dialog, and a connected one without an active session shows the
            // session dialog with a cancel label. Any other mode shows neither dialog.
            if(AppPreferences.getSelectedGatewayConnectionMode(getContext()).equals("cloud")) {
                if(!AppPreferences.isSelectedGatewayConnected(getContext())) {
                    onMainActivityListener.showGatewayNotConnectedDialog();
                } else {
                    if(!AppPreferences.isActiveSession(getContext())) {
                        onMainActivityListener.showSessionNotActiveDialog(R.string.cancel);
                    }
                }
            }
        } else {
            fragmentGatewaysBinding.gatewaysConfigurationView.setVisibility(View.GONE);
            fragmentGatewaysBinding.noGatewayConfiguredView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Both add buttons open AddGatewayActivity. The info icon builds a gateway URI from the
        // selected MAC address stored in AppPreferences, not from the row data, and opens the
        // detail fragment with it.
        switch(view.getId()) {
            case R.id.addButton:
            case R.id.addDeviceButton:
                Intent intent = new Intent(getContext(), AddGatewayActivity.class);
                getContext().startActivity(intent);
            break;
            case R.id.selectedGatewayInfoIcon:
                Uri gatewayUri = DbContract.GatewayEntry
                        .buildGatewayUriWithMacAddress(AppPreferences.getSelectedGatewayMacAddress(getContext()));
                Fragment fragment = GatewayDetailFragment.newInstance();
                Bundle arguments = new Bundle();
                arguments.putString(BUNDLE_GATEWAY_URI_KEY, gatewayUri.toString());
                fragment.setArguments(arguments);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                // The four animations are enter, exit, pop-enter and pop-exit, so the detail page
                // slides in from the right and slides back out when the user presses Back.
                fragmentTransaction.setCustomAnimations(R.anim.right_in,
                        R.anim.left_out,
                        R.anim.left_in,
                        R.anim.right_out);
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                // Adding the replacement to the back stack makes Back return to this list instead
                // of leaving the activity's current screen.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            break;
        }
    }

    /**
     * Called from onCreateView and by the activity through the listener whenever gateways change.
     * It uses the binding, so it only works after onCreateView has run. Existing row views are
     * removed before the adapter takes the activity's current cursor.
     */
    @Override
    public void initGatewaysRecyclerView() {
        fragmentGatewaysBinding.gatewaysRecyclerView.removeAllViews();
        gatewaysFragmentAdapter.swapCursor(onMainActivityListener.getGatewaysCursor());
        fragmentGatewaysBinding.gatewaysRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initSelectedGatewaysView() {
        // With no selected gateway, the panel keeps its current visibility, which after
        // onCreateView is invisible.
        if(onMainActivityListener.getSelectedGateway() == null)
            return;
        fragmentGatewaysBinding.selectedGatewayName.setText(onMainActivityListener.getSelectedGateway().getName());
        fragmentGatewaysBinding.selectedGatewayContainer.setVisibility(View.VISIBLE);

        String selectedGatewayConnectionMode =
                AppPreferences.getGatewayConnectionModeByMacAddress(getContext(),
                        onMainActivityListener.getSelectedGateway().getMacAddress());
        // The comparison ignores case, so "WiFi" matches too. In wifi mode the wifi side gets the
        // selected grey background and the cloud icon is fixed to the connected drawable. In cloud
        // mode the cloud side is selected and its icon follows the live connection state. Any
        // other value leaves the panel's mode views unchanged.
        if(selectedGatewayConnectionMode.equalsIgnoreCase("wifi")) {
            fragmentGatewaysBinding.cloudConnectionMode
                    .setImageResource(R.drawable.ic_cloud_mode_connected);
            fragmentGatewaysBinding.wifiConnectionMode
                    .setBackground(ContextCompat.getDrawable(
                            getContext(),
                            R.drawable.selected_grey_connection_mode_custom_border_left_radius));
            fragmentGatewaysBinding.cloudConnectionMode
                    .setBackground(ContextCompat.getDrawable(
                            getContext(),
                            R.drawable.unselected_connection_mode_custom_border_right_radius));
        } else if(selectedGatewayConnectionMode.equalsIgnoreCase("cloud")) {
            fragmentGatewaysBinding.cloudConnectionMode
                    .setBackground(ContextCompat.getDrawable(
                            getContext(),
                            R.drawable.selected_grey_connection_mode_custom_border_right_radius));
            fragmentGatewaysBinding.wifiConnectionMode
                    .setBackground(ContextCompat.getDrawable(
                            getContext(),
                            R.drawable.unselected_connection_mode_custom_border_left_radius));

            setConnectionModeIcon();
        }

    }

    /**
     * Called by the adapter when a row is tapped. The panel is animated and hidden at once, and
     * the preference updates run 100 ms later on the main thread through the Handler.
     */
    @Override
    public void onClick(final Gateway selectedGateway) {
        fragmentGatewaysBinding.selectedGatewayContainer.animate().translationY(Utils.convertDpToPx(getContext(), 50)).setDuration(100);
        fragmentGatewaysBinding.selectedGatewayContainer.animate().translationY(0);
        fragmentGatewaysBinding.selectedGatewayContainer.setVisibility(View.INVISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The previous MAC address and session id are read before they are overwritten,
                // because they are needed afterwards to destroy the old gateway's session.
                final String currentGatewayMacAddress = AppPreferences.getSelectedGatewayMacAddress(getContext());
                final String currentGatewaySessionId = AppPreferences.getSelectedGatewaySessionId(getContext());
                AppPreferences.resetSessionLastUpdateTimestamp(getContext());
                // The new MAC address and system type are written before the refresh calls. That
                // way the activity's gateway and room refreshes run after the stored selection
                // already names the new gateway.
                AppPreferences.setSelectedGatewayMacAddress(getContext(), selectedGateway.getMacAddress());
                AppPreferences.setSelectedGatewaySystemType(getContext(), selectedGateway.getSystemType());

                onMainActivityListener.onRefreshGateways();
                onMainActivityListener.onRefreshRooms();

                // Close the session of the previously selected gateway
                if(currentGatewayMacAddress != null && currentGatewaySessionId != null)
                    ApiCall.destroyGatewaySession(
                            getContext(),
                            currentGatewayMacAddress,
                            currentGatewaySessionId,
                            new ApiCallback<ResponseBody>(getContext()) {
                                // Neither callback uses the result of the session teardown
                                // request.
                                @Override
                                public void onRequestFinishedSuccessfully(Response<ResponseBody> response) {}

                                @Override
                                public void onRequestFinishedWithErrors(ApiError error) {
                    
                                }
                            });
            }
        }, 100);
    }

    /**
     * Delegates to Fragment.isVisible, which is true only while the fragment is added, not hidden,
     * and its view is attached and shown.
     */
    @Override
    public boolean isVisibleToUser() {
        return this.isVisible();
    }

    /**
     * Chooses the connected or disconnected cloud icon from
     * AppPreferences.isSelectedGatewayConnected. It is used by initSelectedGatewaysView in cloud
     * mode and by the activity through the listener interface.
     */
    @Override
    public void setConnectionModeIcon() {
        if(!AppPreferences.isSelectedGatewayConnected(getContext())) {
            fragmentGatewaysBinding.cloudConnectionMode
                    .setImageResource(R.drawable.ic_cloud_mode_disconnected);
        } else {
            fragmentGatewaysBinding.cloudConnectionMode
                    .setImageResource(R.drawable.ic_cloud_mode_connected);
        }
    }
}
