/*
 * Declares the sixteen typed view handles of the seek-arc layout as final fields, seven of them of
 * the SeekArc view type from the utilities package. The protected constructor fills them once. A
 * concrete subclass looks the views up and passes them in alphabetical field order.
 * FragmentHomeBindingImpl casts its slot 1 include to this type and keeps it as a child. The
 * static inflate and bind methods return the binding DataBindingUtil gives for fragment_seek_arc.
 */
package com.galnotia.smartresidence.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galnotia.smartresidence.R;

public abstract class FragmentSeekArcBinding extends ViewDataBinding {

    public final LinearLayout awayModeBlock;
    public final com.galnotia.smartresidence.utilities.SeekArc currentTemperatureFirstLimiter;
    public final com.galnotia.smartresidence.utilities.SeekArc currentTemperatureSecondLimiter;
    public final TextView currentTemperatureValue;
    public final Button decreaseTemperatureButton;
    public final Button increaseTemperatureButton;
    public final LinearLayout insideSeekArcRoomInfoContainer;
    public final com.galnotia.smartresidence.utilities.SeekArc manualTemperatureFirstAfterLimiter;
    public final com.galnotia.smartresidence.utilities.SeekArc manualTemperatureFirstBeforeLimiter;
    public final com.galnotia.smartresidence.utilities.SeekArc manualTemperatureSecondAfterLimiter;
    public final com.galnotia.smartresidence.utilities.SeekArc manualTemperatureSecondBeforeLimiter;
    public final TextView manualTemperatureValue;
    public final ImageView poweringIcon;
    public final LinearLayout realSeekArcContainer;
    public final com.galnotia.smartresidence.utilities.SeekArc roomTemperaturesSeekArc;
    public final TextView seekArcRoomName;

    /**
     * Takes the views in the same order as the field list. Swapping two same-typed arguments, such
     * as the four manualTemperature limiters, would still compile but would bind the wrong view.
     */
    protected FragmentSeekArcBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout awayModeBlock,
            com.galnotia.smartresidence.utilities.SeekArc currentTemperatureFirstLimiter,
            com.galnotia.smartresidence.utilities.SeekArc currentTemperatureSecondLimiter,
            TextView currentTemperatureValue,
            Button decreaseTemperatureButton,
            Button increaseTemperatureButton,
            LinearLayout insideSeekArcRoomInfoContainer,
            com.galnotia.smartresidence.utilities.SeekArc manualTemperatureFirstAfterLimiter,
            com.galnotia.smartresidence.utilities.SeekArc manualTemperatureFirstBeforeLimiter,
            com.galnotia.smartresidence.utilities.SeekArc manualTemperatureSecondAfterLimiter,
            com.galnotia.smartresidence.utilities.SeekArc manualTemperatureSecondBeforeLimiter,
            TextView manualTemperatureValue,
            ImageView poweringIcon,
            LinearLayout realSeekArcContainer,
            com.galnotia.smartresidence.utilities.SeekArc roomTemperaturesSeekArc,
            TextView seekArcRoomName) {
        // _localFieldCount goes to ViewDataBinding unchanged, and FragmentSeekArcBindingImpl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned exactly once here, as final requires, so no handle can be pointed
        // at another view later.
        this.awayModeBlock = awayModeBlock;
        this.currentTemperatureFirstLimiter = currentTemperatureFirstLimiter;
        this.currentTemperatureSecondLimiter = currentTemperatureSecondLimiter;
        this.currentTemperatureValue = currentTemperatureValue;
        this.decreaseTemperatureButton = decreaseTemperatureButton;
        this.increaseTemperatureButton = increaseTemperatureButton;
        this.insideSeekArcRoomInfoContainer = insideSeekArcRoomInfoContainer;
        this.manualTemperatureFirstAfterLimiter = manualTemperatureFirstAfterLimiter;
        this.manualTemperatureFirstBeforeLimiter = manualTemperatureFirstBeforeLimiter;
        this.manualTemperatureSecondAfterLimiter = manualTemperatureSecondAfterLimiter;
        this.manualTemperatureSecondBeforeLimiter = manualTemperatureSecondBeforeLimiter;
        this.manualTemperatureValue = manualTemperatureValue;
        this.poweringIcon = poweringIcon;
        this.realSeekArcContainer = realSeekArcContainer;
        this.roomTemperaturesSeekArc = roomTemperaturesSeekArc;
        this.seekArcRoomName = seekArcRoomName;
    }

    public static FragmentSeekArcBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated root is added to root; with false, root only shapes
        // its layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_seek_arc, root, attachToRoot);
    }

    public static FragmentSeekArcBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root comes back detached and its XML layout parameters are not
        // applied.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_seek_arc, null, false);
    }

    public static FragmentSeekArcBinding bind(View view) {
        // Returns the binding for a view already inflated from fragment_seek_arc, with the type
        // taken from this method's return type.
        return DataBindingUtil.bind(view);
    }
}
