/*
 * Shows battery status for each room's meters as a list, reloaded each time the fragment resumes.
 * onCreateView only sets up the title, the back button and a loading state. onResume calls
 * getRoomMeters, which takes a mocked list in demo mode and otherwise fetches the list from the
 * API. On success, showRoomMetersDataView builds a fresh adapter over roomMetersList and replaces
 * the loader with the list. Request errors are shown as a snackbar through the hosting
 * MainActivity.
 */
package com.galnotia.smartresidence.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.adapters.ApiCall;
import com.galnotia.smartresidence.adapters.ApiCallback;
import com.galnotia.smartresidence.adapters.ApiError;
import com.galnotia.smartresidence.adapters.MetersFragmentAdapter;
import com.galnotia.smartresidence.databinding.FragmentMetersBinding;
import com.galnotia.smartresidence.listeners.OnMainActivityListener;
import com.galnotia.smartresidence.models.Responses.RoomMeters;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.utilities.Mocks;

import java.util.List;

import retrofit2.Response;

public class MetersFragment extends Fragment {

    private OnMainActivityListener onMainActivityListener;
    private MetersFragmentAdapter metersFragmentAdapter;
    private FragmentMetersBinding fragmentMetersBinding;
    private List<RoomMeters> roomMetersList;
    /**
     * Context saved in onAttach; getRoomMeters passes it to the demo-mode check.
     */
    private Context context;

    public static MetersFragment newInstance() {
        return new MetersFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity, otherwise this cast throws ClassCastException.
        onMainActivityListener = (MainActivity) context;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentMetersBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_meters, container, false);
        View rootView = fragmentMetersBinding.getRoot();

        fragmentMetersBinding.singleSettingTopRow.settingPageTitle.setText(getString(R.string.battery_status));

        fragmentMetersBinding.topBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMainActivityListener.goSettingsFragment();
            }
        });

        fragmentMetersBinding.topBar.backButton.setVisibility(View.VISIBLE);

        fragmentMetersBinding.metersRecyclerView.setHasFixedSize(true);
        // The list stays hidden behind the loader until data arrives in onResume.
        showLoading();

        return rootView;
    }

    private void showLoading() {
        fragmentMetersBinding.metersRecyclerView.setVisibility(View.INVISIBLE);
        fragmentMetersBinding.metersFragmentLoader.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new adapter and layout manager on every call, so each resume shows the latest
     * roomMetersList rather than updating an old adapter. roomMetersList must be assigned before
     * this runs.
     */
    private void showRoomMetersDataView() {
        metersFragmentAdapter = new MetersFragmentAdapter(getContext(), roomMetersList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        fragmentMetersBinding.metersRecyclerView.setLayoutManager(linearLayoutManager);
        fragmentMetersBinding.metersRecyclerView.setItemAnimator(new DefaultItemAnimator());
        fragmentMetersBinding.metersRecyclerView.setAdapter(metersFragmentAdapter);
        fragmentMetersBinding.metersRecyclerView.setVisibility(View.VISIBLE);
        fragmentMetersBinding.metersFragmentLoader.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView refetches the meters every time the user
        // returns to this screen.
        getRoomMeters();
    }

    private void getRoomMeters() {
        if(AppPreferences.isDemoModeEnabled(context)) {
            roomMetersList = Mocks.getMockedRoomMetersMock();
            showRoomMetersDataView();
        } else {
            ApiCall.getMeters(getContext(), new ApiCallback<List<RoomMeters>>(getContext()) {
                @Override
                public void onRequestFinishedSuccessfully(Response<List<RoomMeters>> response) {
                    // The response body goes to the adapter as it is.
                    roomMetersList = response.body();
                    showRoomMetersDataView();
                }

                @Override
                public void onRequestFinishedWithErrors(ApiError apiError) {
                    // On failure the loader stays visible and the list stays hidden. Only the
                    // error message is shown, with false passed as the snackbar flag.
                    onMainActivityListener.showSnackBarMessage(apiError.getErrorMessage(), false);
                }
            });
        }

    }
}
