/*
 * Settings menu that opens one detail screen per item in the shared fragment container. onAttach
 * keeps MainActivity as the source of the selected gateway. onCreateView wires six items
 * unconditionally. When a gateway is selected, it also decides whether the gateway name and the
 * extra settings block appear, and whether the battery item is clickable or removed. onClick maps
 * the tapped view id to a new fragment, and goToSingleSettingFragment swaps it in on the back
 * stack.
 */
package com.galnotia.smartresidence.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.databinding.FragmentSettingsBinding;
import com.galnotia.smartresidence.listeners.OnMainActivityListener;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.syncs.GatewaysSyncUtils;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    private FragmentSettingsBinding fragmentSettingsBinding;

    private OnMainActivityListener onMainActivityListener;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not MainActivity. onCreateView depends
        // on this field being set.
        onMainActivityListener = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentSettingsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        View rootView = fragmentSettingsBinding.getRoot();

        fragmentSettingsBinding.settingItemAccount.setOnClickListener(this);
        fragmentSettingsBinding.settingItemHousing.setOnClickListener(this);
        fragmentSettingsBinding.settingItemSupport.setOnClickListener(this);
        fragmentSettingsBinding.settingItemAwayHome.setOnClickListener(this);
        fragmentSettingsBinding.settingItemHousePosition.setOnClickListener(this);
        fragmentSettingsBinding.settingItemRoomIcons.setOnClickListener(this);

        if(onMainActivityListener.getSelectedGateway() != null){ //significa che c'è almeno un gateway configurato

            // The block is shown in "wifi" mode, or in any other mode when the gateway is
            // connected and a session is active. Otherwise it keeps the visibility set in the
            // layout.
            if(AppPreferences.getSelectedGatewayConnectionMode(getContext()).equals("wifi") ||
                    (AppPreferences.isSelectedGatewayConnected(getContext()) && AppPreferences.isActiveSession(getContext()))){
                fragmentSettingsBinding.selectedGatewayName.setText(onMainActivityListener.getSelectedGateway().getName());
                fragmentSettingsBinding.afterGatewaySelectionSettings.setVisibility(View.VISIBLE);
            }

            // Only the "TRV" system type makes the battery item clickable; any other type hides it
            // with GONE. Without a selected gateway neither branch runs, so the item keeps its
            // layout visibility and has no listener.
            if(AppPreferences.getSelectedGatewaySystemType(getContext()).equals("TRV")){
                fragmentSettingsBinding.settingItemBatteryState.setOnClickListener(this);
            }else{
                fragmentSettingsBinding.settingItemBatteryState.setVisibility(View.GONE);
            }
        }

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // The battery case can only fire when the listener above was set, that is, for "TRV"
        // gateways.
        switch (view.getId()){
            case R.id.settingItemAccount:
                goToSingleSettingFragment(new AccountFragment());
                break;
            case R.id.settingItemAwayHome:
                goToSingleSettingFragment(new AwayModeFragment());
                break;
            case R.id.settingItemHousePosition:
                goToSingleSettingFragment(new GatewayPositionFragment());
                break;
            case R.id.settingItemHousing:
                // The immediate sync starts only with an active session and a connected gateway.
                // The screen opens either way.
                if(AppPreferences.isActiveSession(getContext()) && AppPreferences.isSelectedGatewayConnected(getContext())) {
                    GatewaysSyncUtils gatewaysSyncUtils = new GatewaysSyncUtils();
                    gatewaysSyncUtils.startImmediateSync(getContext());
                }
                goToSingleSettingFragment(new GatewaysFragment());
                break;
            case R.id.settingItemSupport:
                goToSingleSettingFragment(new SupportFragment());
                break;
            case R.id.settingItemRoomIcons:
                goToSingleSettingFragment(new RoomsIconsFragment());
                break;
            case R.id.settingItemBatteryState:
                goToSingleSettingFragment(new MetersFragment());
                break;
        }
    }

    /**
     * addToBackStack(null) records the transaction without a name, so back pops it and plays the
     * left_in and right_out animations.
     */
    public void goToSingleSettingFragment(Fragment fragment){
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
