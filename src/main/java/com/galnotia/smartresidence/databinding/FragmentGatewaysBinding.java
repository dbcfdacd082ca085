/*
 * Declares the typed fields of the fragment_gateways layout: ten views, among them a RecyclerView
 * and a ProgressBar, plus the included top_bar and single_setting_top_row bindings. Subclasses
 * walk the view tree and pass each view into the protected constructor, which only stores them.
 * The static factories return whichever subclass DataBindingUtil creates for the layout, typed as
 * this base.
 */
package com.galnotia.smartresidence.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galnotia.smartresidence.R;

public abstract class FragmentGatewaysBinding extends ViewDataBinding {

    public final Button addDeviceButton;
    public final ImageView cloudConnectionMode;
    public final LinearLayout gatewaysConfigurationView;
    public final ProgressBar gatewaysFragmentLoader;
    public final RecyclerView gatewaysRecyclerView;
    public final LinearLayout noGatewayConfiguredView;
    public final RelativeLayout selectedGatewayContainer;
    public final ImageView selectedGatewayInfoIcon;
    public final TextView selectedGatewayName;
    public final SingleSettingTopRowBinding singleSettingTopRow;
    public final TopBarBinding topBar;
    public final ImageView wifiConnectionMode;

    /**
     * Stores each argument as given. Swapping two arguments of the same type, such as the two
     * LinearLayouts or the ImageViews, compiles but puts the wrong view in each field.
     */
    protected FragmentGatewaysBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            Button addDeviceButton,
            ImageView cloudConnectionMode,
            LinearLayout gatewaysConfigurationView,
            ProgressBar gatewaysFragmentLoader,
            RecyclerView gatewaysRecyclerView,
            LinearLayout noGatewayConfiguredView,
            RelativeLayout selectedGatewayContainer,
            ImageView selectedGatewayInfoIcon,
            TextView selectedGatewayName,
            SingleSettingTopRowBinding singleSettingTopRow,
            TopBarBinding topBar,
            ImageView wifiConnectionMode) {
        // _localFieldCount sizes the base's table of observed fields; FragmentGatewaysBindingImpl
        // and FragmentGatewaysBindingLandImpl both pass 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.addDeviceButton = addDeviceButton;
        this.cloudConnectionMode = cloudConnectionMode;
        this.gatewaysConfigurationView = gatewaysConfigurationView;
        this.gatewaysFragmentLoader = gatewaysFragmentLoader;
        this.gatewaysRecyclerView = gatewaysRecyclerView;
        this.noGatewayConfiguredView = noGatewayConfiguredView;
        this.selectedGatewayContainer = selectedGatewayContainer;
        this.selectedGatewayInfoIcon = selectedGatewayInfoIcon;
        this.selectedGatewayName = selectedGatewayName;
        this.singleSettingTopRow = singleSettingTopRow;
        this.topBar = topBar;
        this.wifiConnectionMode = wifiConnectionMode;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view.
     */
    public static FragmentGatewaysBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_gateways, root, attachToRoot);
    }

    /**
     * With no parent, the layout parameters on the layout's root element are not applied until the
     * view is added to a parent.
     */
    public static FragmentGatewaysBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_gateways, null, false);
    }

    /**
     * Reuses the binding already tagged on the view if there is one.
     */
    public static FragmentGatewaysBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
