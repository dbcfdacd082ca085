/*
 * Lets the user switch the home between an away working mode and an at-home working mode. When the
 * view is created it refreshes the stored working mode, from a mock in demo mode or otherwise from
 * the server, and draws the two mode icons from the stored value. Clicks on the two blocks go
 * through onClick, which works out the target mode and ignores a click on the mode already active.
 * Otherwise it shows the progress dialog and the new icons at once, then stores the mode directly
 * in demo mode or after the server accepts it. AppPreferences holds the shared state: both the
 * status fetch and a change request write the current mode there, and a failed change redraws the
 * icons from it.
 */
package com.galnotia.smartresidence.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.adapters.ApiCall;
import com.galnotia.smartresidence.adapters.ApiCallback;
import com.galnotia.smartresidence.adapters.ApiError;
import com.galnotia.smartresidence.databinding.FragmentAwayModeBinding;
import com.galnotia.smartresidence.listeners.OnMainActivityListener;
import com.galnotia.smartresidence.models.Requests.WorkingModeBody;
import com.galnotia.smartresidence.models.Responses.SystemStatus;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.utilities.Mocks;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class AwayModeFragment extends Fragment implements View.OnClickListener {

    private OnMainActivityListener onMainActivityListener;
    private FragmentAwayModeBinding fragmentAwayModeBinding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other context makes this cast throw
        // ClassCastException on attach.
        onMainActivityListener = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentAwayModeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_away_mode, container, false);
        View myFragmentView = fragmentAwayModeBinding.getRoot();
        fragmentAwayModeBinding.singleSettingTopRow.settingPageTitle.setText(getString(R.string.away_home));
        fragmentAwayModeBinding.topBar.backButton.setVisibility(View.VISIBLE);

        fragmentAwayModeBinding.topBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMainActivityListener.goSettingsFragment();
            }
        });

        // Both blocks share the fragment's own onClick, which tells them apart by view id.
        fragmentAwayModeBinding.activateAwayModeBlock.setOnClickListener(this);
        fragmentAwayModeBinding.deactivateAwayModeBlock.setOnClickListener(this);

        // Outside demo mode this request is asynchronous, so the icons set just below reflect the
        // previously stored mode. A later response stores the new mode and, while the fragment is
        // shown, sets the icons from it.
        getWorkingModeFromApi();


        // get the latest current modality
        setRightIconsBasedInCurrentSelection(AppPreferences.isAwayWorkingModeSet(getContext()));

        return myFragmentView;
    }

    /**
     * Exactly one icon shows its selected drawable: true marks away as selected and at-home as
     * unselected, false the reverse.
     */
    private void setRightIconsBasedInCurrentSelection(boolean isAwayWorkingModeSet) {

        if (isAwayWorkingModeSet) {
            fragmentAwayModeBinding.awayHomeIcon.setBackgroundResource(R.drawable.ic_home_away_selected);
            fragmentAwayModeBinding.atHomeIcon.setBackgroundResource(R.drawable.ic_at_home_unselected);
        } else {
            fragmentAwayModeBinding.awayHomeIcon.setBackgroundResource(R.drawable.ic_home_away_unselected);
            fragmentAwayModeBinding.atHomeIcon.setBackgroundResource(R.drawable.ic_at_home_selected);
        }

    }

    private void getWorkingModeFromApi() {

        // In demo mode the mocked status is stored synchronously, before onCreateView draws the
        // icons, so they already show the mocked mode.
        if (AppPreferences.isDemoModeEnabled(getContext())) {

            SystemStatus systemStatus = Mocks.getMockedSystemStatus();
            AppPreferences.setCurrentWorkingMode(getContext(), systemStatus.getWorkingMode());

        } else {
            // make the api call to get the latest system mode
            ApiCall.getSystemStatus(getContext(), new ApiCallback<SystemStatus>(getContext()) {

                @Override
                public void onRequestFinishedSuccessfully(Response<SystemStatus> systemStatusResponse) {
                    // store the latest current system mode
                    AppPreferences.setCurrentWorkingMode(AwayModeFragment.this.getContext(), systemStatusResponse.body().getWorkingMode());
                    // The response can arrive after the fragment stops being shown; the mode is
                    // stored either way, but the icons are only redrawn while it is visible.
                    if (isVisible()) {
                        setRightIconsBasedInCurrentSelection(AppPreferences.isAwayWorkingModeSet(getContext()));
                    }
                }

                @Override
                public void onRequestFinishedWithErrors(ApiError apiError) {
                    // On a failed status fetch the icons keep showing the previously stored mode.
                    onMainActivityListener.showSnackBarMessage(apiError.getErrorMessage(), false);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {

        // start from the currently stored working mode and apply the clicked block
        boolean isAwayWorkingModeTargetting = AppPreferences.isAwayWorkingModeSet(getContext());
        // Trace: if away is stored and the deactivate block is clicked, the target becomes false;
        // if at-home is stored and the activate block is clicked, it becomes true. Any other click
        // leaves the target equal to the stored mode, so the check below returns without a
        // request.
        if (isAwayWorkingModeTargetting && (v.getId() == fragmentAwayModeBinding.deactivateAwayModeBlock.getId())) {
            isAwayWorkingModeTargetting = false;
        }
        if (!isAwayWorkingModeTargetting && (v.getId() == fragmentAwayModeBinding.activateAwayModeBlock.getId())) {
            isAwayWorkingModeTargetting = true;
        }

        // ignore action if current targeting modality is the same of the selected one
        if (isAwayWorkingModeTargetting == AppPreferences.isAwayWorkingModeSet(getContext())) {
            return;
        }

        // Each branch below hides the dialog again: the demo branch at once, the API branch in
        // both of its callbacks.
        onMainActivityListener.showProgressDialog();

        // change icon to on stand-by for selection
        setRightIconsBasedInCurrentSelection(isAwayWorkingModeTargetting);

        // send request to change working mode
        String newWorkingMode;
        // The same string is sent in the request and then stored locally once the change takes
        // effect.
        if (isAwayWorkingModeTargetting) {
            newWorkingMode = "vacationNoFreeze";
        } else {
            newWorkingMode = "normal";
        }

        if (AppPreferences.isDemoModeEnabled(getContext())) {

            // No request in demo mode; the icons were already set above, so only storage and the
            // dialog remain.
            AppPreferences.setCurrentWorkingMode(getContext(), newWorkingMode);
            onMainActivityListener.hideProgressDialog();

        } else {

            ApiCall.setWorkingMode(getContext(), new WorkingModeBody(newWorkingMode), new ApiCallback<ResponseBody>(getContext()) {

                @Override
                public void onRequestFinishedSuccessfully(Response<ResponseBody> response) {

                    // Storing only after success keeps the previous mode in preferences when the
                    // request fails.
                    AppPreferences.setCurrentWorkingMode(AwayModeFragment.this.getContext(), newWorkingMode);
                    onMainActivityListener.hideProgressDialog();
                }

                @Override
                public void onRequestFinishedWithErrors(ApiError apiError) {
                    onMainActivityListener.showSnackBarMessage(apiError.getErrorMessage(), false);
                    // Redraws from the unchanged stored mode, undoing the icon change made before
                    // the request.
                    setRightIconsBasedInCurrentSelection(AppPreferences.isAwayWorkingModeSet(AwayModeFragment.this.getContext()));
                    onMainActivityListener.hideProgressDialog();
                }
            });

        }


    }

}
