/*
 * Declares the typed handles of the room detail layout as final fields. They are set once by the
 * protected constructor, which a concrete subclass calls with views it has already looked up. Two
 * fields, roomRowContainer and topBar, hold bindings of included layouts rather than views.
 * Callers obtain an instance through the static inflate or bind methods, which ask DataBindingUtil
 * for the binding of fragment_room_detail.
 */
package com.galnotia.smartresidence.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import com.galnotia.smartresidence.R;

public abstract class FragmentRoomDetailBinding extends ViewDataBinding {

    public final LinearLayout activeSection;
    public final ImageView manualModeIcon;
    public final SeekBar manualTemperatureSeekBar;
    public final TextView manualTemperatureValue;
    public final ImageView roomIcon;
    public final RoomListRowBinding roomRowContainer;
    public final Switch temperatureModeSwitch;
    public final FrameLayout temperaturesTypesContainer;
    public final ImageView timedManualModeIcon;
    public final TopBarBinding topBar;

    /**
     * _localFieldCount is handed straight to ViewDataBinding, and the document's subclasses pass
     * 0. The ten handles arrive in alphabetical field order, not in their slot order, so two
     * same-typed arguments, such as the three ImageViews, can be swapped without a compile error.
     */
    protected FragmentRoomDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout activeSection,
            ImageView manualModeIcon,
            SeekBar manualTemperatureSeekBar,
            TextView manualTemperatureValue,
            ImageView roomIcon,
            RoomListRowBinding roomRowContainer,
            Switch temperatureModeSwitch,
            FrameLayout temperaturesTypesContainer,
            ImageView timedManualModeIcon,
            TopBarBinding topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activeSection = activeSection;
        this.manualModeIcon = manualModeIcon;
        this.manualTemperatureSeekBar = manualTemperatureSeekBar;
        this.manualTemperatureValue = manualTemperatureValue;
        this.roomIcon = roomIcon;
        this.roomRowContainer = roomRowContainer;
        this.temperatureModeSwitch = temperatureModeSwitch;
        this.temperaturesTypesContainer = temperaturesTypesContainer;
        this.timedManualModeIcon = timedManualModeIcon;
        this.topBar = topBar;
    }

    public static FragmentRoomDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Adds the inflated layout to root only when attachToRoot is true. Otherwise root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_room_detail, root, attachToRoot);
    }

    public static FragmentRoomDetailBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the caller gets a detached root and must add it to a container to
        // show it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_room_detail, null, false);
    }

    public static FragmentRoomDetailBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
