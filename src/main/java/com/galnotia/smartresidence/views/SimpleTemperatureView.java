/*
 * Draws a room's manual-program state by inflating the temperatures layout into the room detail's
 * container and showing the room cursor's manual setpoint on the manual circle background. The
 * view itself is never added to a layout here; its output goes into the binding passed to the
 * constructor.
 */
package com.galnotia.smartresidence.views;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.databinding.FragmentRoomDetailBinding;
import com.galnotia.smartresidence.databinding.FragmentTemperaturesBinding;

public class SimpleTemperatureView extends RelativeLayout {

    protected Context context;
    protected LayoutInflater inflater;
    protected FragmentRoomDetailBinding fragmentRoomDetailBinding;
    protected Cursor roomCursor;

    /**
     * roomCursor must already be positioned on the room's row, because it is read again on every
     * initView call.
     */
    public SimpleTemperatureView(Context context, FragmentRoomDetailBinding fragmentRoomDetailBinding, Cursor roomCursor) {
        super(context);
        this.context = context;
        this.fragmentRoomDetailBinding = fragmentRoomDetailBinding;
        this.roomCursor = roomCursor;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void initView() {
        initView(true);
    }

    public void initView(boolean animated) {
        // Clearing the container first keeps repeated calls from stacking layouts, and inflate
        // with attach set to true adds the new layout.
        fragmentRoomDetailBinding.temperaturesTypesContainer.removeAllViews();

        FragmentTemperaturesBinding fragmentTemperaturesBinding = FragmentTemperaturesBinding.inflate(inflater,
                fragmentRoomDetailBinding.temperaturesTypesContainer, true);

        fragmentTemperaturesBinding.centralTemperatureContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.manual_temperature_circle));

        // column 8 holds the manual setpoint in tenths of a degree
        String manualTemperatureStringValue =
                String.valueOf(roomCursor.getInt(8)/10f);
        fragmentTemperaturesBinding.centralTemperatureValue.setText(manualTemperatureStringValue);
    }

}
