/*
 * Base type for the single-setting top row binding, exposing its one title view. The static
 * factories inflate or bind the single_setting_top_row layout through DataBindingUtil, which
 * returns the concrete subclass made for it.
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

public abstract class SingleSettingTopRowBinding extends ViewDataBinding {
    public final android.widget.TextView settingPageTitle;

    protected SingleSettingTopRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView settingPageTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingPageTitle = settingPageTitle;
    }

    public static SingleSettingTopRowBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.single_setting_top_row, root, attachToRoot);
    }

    public static SingleSettingTopRowBinding inflate(LayoutInflater inflater) {
        // Uses no parent, so parent layout params are not applied and the new view is left
        // unattached.
        return DataBindingUtil.inflate(inflater, R.layout.single_setting_top_row, null, false);
    }

    public static SingleSettingTopRowBinding bind(View view) {
        // The generic result of DataBindingUtil.bind is cast to this type on return.
        return DataBindingUtil.bind(view);
    }
}
