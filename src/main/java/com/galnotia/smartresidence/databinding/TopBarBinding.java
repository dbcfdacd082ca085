/*
 * Base type for the top bar binding, holding its back button, add button and connection mode icon
 * as public final fields. The inflate overloads and bind hand the top_bar layout to
 * DataBindingUtil, which returns the concrete subclass built for it.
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

public abstract class TopBarBinding extends ViewDataBinding {
    public final android.widget.Button backButton;
    public final android.widget.Button addButton;
    public final android.widget.ImageView connectionModeIcon;

    /**
     * The three views arrive already found in the inflated tree by the subclass constructor.
     * _localFieldCount tells the base class how many observables it tracks.
     */
    protected TopBarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.Button backButton, android.widget.Button addButton, android.widget.ImageView connectionModeIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.addButton = addButton;
        this.connectionModeIcon = connectionModeIcon;
    }

    public static TopBarBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.top_bar, root, attachToRoot);
    }

    public static TopBarBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so parent layout params are not applied and the view is not
        // attached.
        return DataBindingUtil.inflate(inflater, R.layout.top_bar, null, false);
    }

    public static TopBarBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
