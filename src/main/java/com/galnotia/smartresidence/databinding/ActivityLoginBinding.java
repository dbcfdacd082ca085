/*
 * Declares the public view fields of the login layout and leaves rebind bookkeeping to a subclass.
 * The constructor only stores the views it receives. The inflate and bind helpers go through
 * DataBindingUtil, which picks the concrete binding registered for R.layout.activity_login.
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

/**
 * Abstract, so instances come from a subclass such as ActivityLoginBindingImpl.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.EditText usernameInput;
    public final android.widget.EditText passwordInput;
    public final android.widget.CheckBox rememberCredentialsCheckbox;

    /**
     * The subclass passes the views already found, so these fields are set once and never change.
     */
    protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.support.design.widget.CoordinatorLayout coordinatorLayout, android.widget.EditText usernameInput, android.widget.EditText passwordInput, android.widget.CheckBox rememberCredentialsCheckbox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.rememberCredentialsCheckbox = rememberCredentialsCheckbox;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the caller attaches the root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false);
    }

    public static ActivityLoginBinding bind(View view) {
        // Unlike the other bindings, no tag check is made here; DataBindingUtil does the lookup.
        return DataBindingUtil.bind(view);
    }
}
