/*
 * Holds typed references to the views of the accept-terms layout and keeps the rebind bookkeeping
 * for a layout with no variables. The public constructor lets mapBindings collect seven views into
 * an array: slot 0 is the root, and slots 1 to 6 are found through the ids in sViewsWithIds. The
 * private constructor casts each slot into a field, tags the root and marks everything dirty.
 * Because nothing is bound, executeBindings only clears the dirty flag.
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

/**
 * Views are reached through these fields instead of findViewById.
 */
public class ActivityAcceptTermsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because this layout includes no other binding layout.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the root is not listed because it
        // always takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.acceptTermsBackButton, 1);
        sViewsWithIds.put(R.id.acceptPrivacyTermsCheckbox, 2);
        sViewsWithIds.put(R.id.acceptPrivacyPolicyTextView, 3);
        sViewsWithIds.put(R.id.acceptTermsOfUseCheckbox, 4);
        sViewsWithIds.put(R.id.acceptTermsOfUseTextView, 5);
        sViewsWithIds.put(R.id.registerButton, 6);
    }

    /**
     * Slot 0, the root view passed to the constructor, cast here to CoordinatorLayout.
     */
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.Button acceptTermsBackButton;
    public final android.widget.CheckBox acceptPrivacyTermsCheckbox;
    public final android.widget.TextView acceptPrivacyPolicyTextView;
    public final android.widget.CheckBox acceptTermsOfUseCheckbox;
    public final android.widget.TextView acceptTermsOfUseTextView;
    public final android.widget.Button registerButton;

    /**
     * All bits stay set until invalidateAll narrows them to bit 0, the only flag this layout uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAcceptTermsBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 must cover slot 0 plus the six ids above, or mapBindings would have no room
        // for them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityAcceptTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange never has anything to react to.
        super(bindingComponent, root, 0);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.acceptTermsBackButton = (android.widget.Button) bindings[1];
        this.acceptPrivacyTermsCheckbox = (android.widget.CheckBox) bindings[2];
        this.acceptPrivacyPolicyTextView = (android.widget.TextView) bindings[3];
        this.acceptTermsOfUseCheckbox = (android.widget.CheckBox) bindings[4];
        this.acceptTermsOfUseTextView = (android.widget.TextView) bindings[5];
        this.registerButton = (android.widget.Button) bindings[6];
        // Tags the root with this binding so the same instance can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only dirty flag, since there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for the next frame rather than running it now.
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
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding step; hasPendingBindings then reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityAcceptTermsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_accept_terms, root, attachToRoot);
    }

    public static ActivityAcceptTermsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_accept_terms, null, false));
    }

    public static ActivityAcceptTermsBinding bind(View view) {
        // Only a view inflated from this layout carries this tag; any other view throws rather
        // than being cast wrongly.
        if (!"layout/activity_accept_terms_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAcceptTermsBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
