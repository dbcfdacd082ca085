/*
 * Declares the typed fields shared by the bindings of the fragment_gateway_position layout: a
 * Google Maps MapView, a button, a status text and the included top_bar and single_setting_top_row
 * bindings. Subclasses map the view tree and pass each view into the protected constructor. The
 * static inflate and bind methods go through DataBindingUtil, which hands back the concrete
 * subclass typed as this base.
 */
package com.galnotia.smartresidence.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.galnotia.smartresidence.R;

public abstract class FragmentGatewayPositionBinding extends ViewDataBinding {

    public final com.google.android.gms.maps.MapView gatewayPositionMap;
    public final Button positionChangesButton;
    public final TextView positionConfigurationStatusText;
    public final SingleSettingTopRowBinding singleSettingTopRow;
    public final TopBarBinding topBar;

    /**
     * Takes views that are already mapped. _localFieldCount is the number of observed fields the
     * subclass tracks; FragmentGatewayPositionBindingImpl and
     * FragmentGatewayPositionBindingLandImpl both pass 0.
     */
    protected FragmentGatewayPositionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            com.google.android.gms.maps.MapView gatewayPositionMap,
            Button positionChangesButton,
            TextView positionConfigurationStatusText,
            SingleSettingTopRowBinding singleSettingTopRow,
            TopBarBinding topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gatewayPositionMap = gatewayPositionMap;
        this.positionChangesButton = positionChangesButton;
        this.positionConfigurationStatusText = positionConfigurationStatusText;
        this.singleSettingTopRow = singleSettingTopRow;
        this.topBar = topBar;
    }

    /**
     * The concrete class of the result is whichever subclass DataBindingUtil builds for the
     * inflated layout.
     */
    public static FragmentGatewayPositionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_gateway_position, root, attachToRoot);
    }

    public static FragmentGatewayPositionBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_gateway_position, null, false);
    }

    /**
     * Reuses any binding already tagged on the view.
     */
    public static FragmentGatewayPositionBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
