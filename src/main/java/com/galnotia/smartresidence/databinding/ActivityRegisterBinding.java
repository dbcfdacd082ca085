/*
 * Binds the registration layout. mapBindings walks the inflated tree once, and the constructor
 * copies the root coordinator layout and five tagged views into public final fields, then tags the
 * root with this binding. invalidateAll sets bit 1 and schedules a pass, hasPendingBindings
 * reports the flag, and executeBindings just clears it because there are no variables or observed
 * fields. The static inflate and bind methods create the binding either from the layout resource
 * or from a view that already exists.
 */
package com.galnotia.smartresidence.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnotia.smartresidence.R;

public class ActivityRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must match the casts in the constructor: back button 1, email 2, password
        // 3, repeat password 4, forward button 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.registerBackButton, 1);
        sViewsWithIds.put(R.id.emailInput, 2);
        sViewsWithIds.put(R.id.passwordInput, 3);
        sViewsWithIds.put(R.id.repeatPasswordInput, 4);
        sViewsWithIds.put(R.id.registerForwardButton, 5);
    }

    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.Button registerBackButton;
    public final android.widget.EditText emailInput;
    public final android.widget.EditText passwordInput;
    public final android.widget.EditText repeatPasswordInput;
    public final android.widget.Button registerForwardButton;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        // The count 6 covers the root at slot 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the root, so this field is the root view itself.
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.registerBackButton = (android.widget.Button) bindings[1];
        this.emailInput = (android.widget.EditText) bindings[2];
        this.passwordInput = (android.widget.EditText) bindings[3];
        this.repeatPasswordInput = (android.widget.EditText) bindings[4];
        this.registerForwardButton = (android.widget.Button) bindings[5];
        // Tags the root with this binding, so later lookups on the same view find this instance
        // instead of binding the view again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // runs on the new root.
        return bind(inflater.inflate(R.layout.activity_register, null, false));
    }

    public static ActivityRegisterBinding bind(View view) {
        // The root's tag must equal this exact string; a null or other tag throws a
        // RuntimeException naming the tag found.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
