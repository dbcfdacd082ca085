/*
 * Shows the account settings page: the stored username, or a demo label in demo mode, with a
 * logout button and a back button to settings. The fragment reaches its host only through the
 * listener captured in onAttach. Logging out clears preferences, stops the periodic room, weather
 * and session jobs, empties the database through that listener, then opens the login screen and
 * finishes the host activity.
 */
package com.galnotia.smartresidence.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.LoginActivity;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.databinding.FragmentAccountBinding;
import com.galnotia.smartresidence.listeners.OnMainActivityListener;
import com.galnotia.smartresidence.providers.AppPreferences;

public class AccountFragment extends Fragment {

    private OnMainActivityListener onMainActivityListener;
    private FragmentAccountBinding fragmentAccountBinding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other context makes this cast throw
        // ClassCastException when the fragment is attached.
        onMainActivityListener = (MainActivity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentAccountBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false);
        View myFragmentView = fragmentAccountBinding.getRoot();
        fragmentAccountBinding.singleSettingTopRow.settingPageTitle.setText(getString(R.string.account));
        fragmentAccountBinding.topBar.backButton.setVisibility(View.VISIBLE);

        // Demo mode is read once, when the view is built, so the labels do not change while the
        // page stays open.
        if (AppPreferences.isDemoModeEnabled(getContext())) {

            fragmentAccountBinding.accountUsername.setText(R.string.demo);
            fragmentAccountBinding.logoutButtonDescription.setText(R.string.exit_demo_description);

        } else {
            fragmentAccountBinding.accountUsername.setText(AppPreferences.getUsername(getContext()));
            fragmentAccountBinding.logoutButtonDescription.setText(R.string.exit_authenticated_description);
        }

        fragmentAccountBinding.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are cleared first, so the demo flag and username are gone before the
                // jobs stop and the database is emptied.
                AppPreferences.clearAll(getContext());
                onMainActivityListener.stopPeriodicallyRefreshRooms();
                onMainActivityListener.stopPeriodicallyRefreshWeather();
                onMainActivityListener.stopPeriodicallySessionCheck();
                onMainActivityListener.emptyDatabase();
                // Runs last because it finishes the host activity that the listener calls above
                // act on.
                toLoginActivity();
            }
        });

        fragmentAccountBinding.topBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMainActivityListener.goSettingsFragment();
            }
        });

        return myFragmentView;
    }

    private void toLoginActivity() {

        // perform log-out
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // Finishing the host after starting login removes the main screen from the back stack, so
        // Back on the login screen does not return to it.
        startActivity(intent);
        ((Activity) getContext()).finish();

    }

}
