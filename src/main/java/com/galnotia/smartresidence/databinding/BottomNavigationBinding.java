/*
 * Declares the base binding for the bottom navigation layout, holding its single
 * BottomNavigationView, which subclasses pass in through the protected constructor. All three
 * factory methods go through DataBindingUtil, so the library chooses which subclass is built, and
 * this class performs no tag check.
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

public abstract class BottomNavigationBinding extends ViewDataBinding {
    public final android.support.design.widget.BottomNavigationView bottomNavigation;

    /**
     * The subclasses in this package pass 0 for _localFieldCount, since they observe no fields.
     */
    protected BottomNavigationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.support.design.widget.BottomNavigationView bottomNavigation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
    }

    public static BottomNavigationBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bottom_navigation, root, attachToRoot);
    }

    public static BottomNavigationBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.bottom_navigation, null, false);
    }

    public static BottomNavigationBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
