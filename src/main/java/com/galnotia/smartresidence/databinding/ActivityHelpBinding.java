/*
 * Holds typed references to the help layout's root, two buttons and an expandable menu.
 * mapBindings fills four slots: the root in slot 0 and three views found by the ids in
 * sViewsWithIds. The layout has no variables, so the dirty flag set in the constructor is simply
 * cleared by executeBindings. inflate and bind both end in the constructor, and bind first checks
 * the view's layout tag.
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

public class ActivityHelpBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included binding layouts here.
        sIncludes = null;
        // Slots 1 to 3, looked up by view id; the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.HelpBackButton, 1);
        sViewsWithIds.put(R.id.expandableHelpMenu, 2);
        sViewsWithIds.put(R.id.HelpContinueButton, 3);
    }

    /**
     * Slot 0, the root, cast to CoordinatorLayout.
     */
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.Button HelpBackButton;
    public final android.widget.ExpandableListView expandableHelpMenu;
    public final android.widget.Button HelpContinueButton;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityHelpBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.HelpBackButton = (android.widget.Button) bindings[1];
        this.expandableHelpMenu = (android.widget.ExpandableListView) bindings[2];
        this.HelpContinueButton = (android.widget.Button) bindings[3];
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag, as no variables exist.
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all that binding involves.
            mDirtyFlags = 0;
        }
    }

    public static ActivityHelpBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_help, root, attachToRoot);
    }

    public static ActivityHelpBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_help, null, false));
    }

    public static ActivityHelpBinding bind(View view) {
        // Guards against binding a view from another layout.
        if (!"layout/activity_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHelpBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
