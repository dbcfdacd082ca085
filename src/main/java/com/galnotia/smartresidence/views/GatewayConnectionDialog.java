/*
 * Modal, untitled dialog that shows the name of the gateway being connected to. The user cannot
 * cancel it, so code must dismiss it.
 */
package com.galnotia.smartresidence.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.galnotia.smartresidence.R;

/**
 * Gateway Connecting Dialog
 *
 */
public class GatewayConnectionDialog extends Dialog {

    String gatewayName;

    public GatewayConnectionDialog(Activity parentActivity)
    {
        super(parentActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.gateway_connecting_dialog);
        setCancelable(false);

        TextView modalGatewayName=(TextView)findViewById(R.id.modalGatewayName);
        modalGatewayName.setText(gatewayName);
    }

    /**
     * Must be called before the first show, because onCreate copies the name into the view only
     * once.
     */
    public void setGatewayName(String gatewayName)
    {
        this.gatewayName=gatewayName;
    }
}
