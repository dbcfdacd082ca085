/*
 * Support screen that sets its title and shows a top-bar back button. A tap on that button asks
 * the host MainActivity to go back to the settings screen, through the listener stored in
 * onAttach.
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
import com.galnotia.smartresidence.databinding.FragmentSupportBinding;
import com.galnotia.smartresidence.listeners.OnMainActivityListener;

public class SupportFragment extends Fragment {

    private FragmentSupportBinding fragmentSupportBinding;

    private OnMainActivityListener onMainActivityListener;

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not MainActivity. onAttach runs before
        // onCreateView, so the field is set before the back button can be tapped.
        onMainActivityListener = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentSupportBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support, container, false);
        View rootView = fragmentSupportBinding.getRoot();

        fragmentSupportBinding.singleSettingTopRow.settingPageTitle.setText(getString(R.string.support));
        fragmentSupportBinding.topBar.backButton.setVisibility(View.VISIBLE);
        fragmentSupportBinding.topBar.backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onMainActivityListener.goSettingsFragment();
            }
        });

        return rootView;
    }
}
