/*
 * Declares typed fields for the fragment_home layout: three ImageViews, a ProgressBar, a TextView
 * and an included FragmentSeekArcBinding. The protected constructor stores what a subclass maps.
 * The static factories return the subclass that DataBindingUtil creates, typed as this base.
 */
package com.galnotia.smartresidence.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.galnotia.smartresidence.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    public final ImageView connectionModeIcon;
    public final ImageView demoIcon;
    public final ProgressBar homeFragmentLoader;
    /**
     * A nested binding rather than a view; its own views are reached through its fields.
     */
    public final FragmentSeekArcBinding seekArcContainer;
    public final ImageView weatherIcon;
    public final TextView weatherTemperature;

    /**
     * Stores the arguments as given. Arguments of the same type, such as the three ImageViews,
     * must be passed in this order, or fields get the wrong view without any error.
     */
    protected FragmentHomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView connectionModeIcon,
            ImageView demoIcon,
            ProgressBar homeFragmentLoader,
            FragmentSeekArcBinding seekArcContainer,
            ImageView weatherIcon,
            TextView weatherTemperature) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectionModeIcon = connectionModeIcon;
        this.demoIcon = demoIcon;
        this.homeFragmentLoader = homeFragmentLoader;
        this.seekArcContainer = seekArcContainer;
        this.weatherIcon = weatherIcon;
        this.weatherTemperature = weatherTemperature;
    }

    /**
     * Goes through DataBindingUtil, so the returned binding is tagged on the new root.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false);
    }

    public static FragmentHomeBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
