/*
 * Abstract binding for a gateway list row: it holds a connection-mode icon, a gateway-name
 * TextView and an info icon as public final fields set by the protected constructor. The static
 * inflate and bind methods go through DataBindingUtil, which creates the concrete binding for the
 * inflated layout.
 */
package com.galnotia.smartresidence.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnotia.smartresidence.R;

public abstract class GatewayListRowBinding extends ViewDataBinding {
    public final android.widget.ImageView connectionModeIcon;
    public final android.widget.TextView gatewayName;
    public final android.widget.ImageView gatewayInfoIcon;

    /**
     * Subclasses pass views already cast from their bindings array; _localFieldCount goes straight
     * to ViewDataBinding.
     */
    protected GatewayListRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView connectionModeIcon, android.widget.TextView gatewayName, android.widget.ImageView gatewayInfoIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectionModeIcon = connectionModeIcon;
        this.gatewayName = gatewayName;
        this.gatewayInfoIcon = gatewayInfoIcon;
    }

    public static GatewayListRowBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, as the annotation allows; the view is then not attached.
        return DataBindingUtil.inflate(inflater, R.layout.gateway_list_row, root, attachToRoot);
    }

    public static GatewayListRowBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.gateway_list_row, null, false);
    }

    public static GatewayListRowBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
