/*
 * Abstract binding for a room list row. It holds ten views as public final fields: a
 * RelativeLayout indicator, four ImageView icons, and TextViews for room name, temperature,
 * temperature unit, humidity and humidity unit. Concrete subclasses cast these from their bindings
 * array and pass them to the protected constructor; inflate and bind delegate to DataBindingUtil,
 * which creates the concrete binding.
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

public abstract class RoomListRowBinding extends ViewDataBinding {
    public final android.widget.RelativeLayout scheduledTemperatureIndicator;
    public final android.widget.TextView roomName;
    public final android.widget.ImageView manualModeIcon;
    public final android.widget.ImageView timedManualModeIcon;
    public final android.widget.ImageView poweringIcon;
    public final android.widget.ImageView ventilationIcon;
    public final android.widget.TextView roomTemperature;
    public final android.widget.TextView temperatureMeasureUnit;
    public final android.widget.TextView roomHumidity;
    public final android.widget.TextView humidityMeasureUnit;

    /**
     * Arguments are stored in the order given, so a subclass must pass them in exactly this order;
     * views of the same type, such as the five TextViews, would otherwise land in each other's
     * fields without error.
     */
    protected RoomListRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout scheduledTemperatureIndicator, android.widget.TextView roomName, android.widget.ImageView manualModeIcon, android.widget.ImageView timedManualModeIcon, android.widget.ImageView poweringIcon, android.widget.ImageView ventilationIcon, android.widget.TextView roomTemperature, android.widget.TextView temperatureMeasureUnit, android.widget.TextView roomHumidity, android.widget.TextView humidityMeasureUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scheduledTemperatureIndicator = scheduledTemperatureIndicator;
        this.roomName = roomName;
        this.manualModeIcon = manualModeIcon;
        this.timedManualModeIcon = timedManualModeIcon;
        this.poweringIcon = poweringIcon;
        this.ventilationIcon = ventilationIcon;
        this.roomTemperature = roomTemperature;
        this.temperatureMeasureUnit = temperatureMeasureUnit;
        this.roomHumidity = roomHumidity;
        this.humidityMeasureUnit = humidityMeasureUnit;
    }

    public static RoomListRowBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A parent passed with attachToRoot false still provides layout parameters for the row's
        // XML size without adding the row to it.
        return DataBindingUtil.inflate(inflater, R.layout.room_list_row, root, attachToRoot);
    }

    public static RoomListRowBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout parameters on the row's XML root are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.room_list_row, null, false);
    }

    public static RoomListRowBinding bind(View view) {
        // Expects a view inflated from room_list_row; the result is implicitly cast to
        // RoomListRowBinding.
        return DataBindingUtil.bind(view);
    }
}
