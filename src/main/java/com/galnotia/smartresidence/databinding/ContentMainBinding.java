/*
 * Binds the main content layout, which ActivityMainBinding includes as a child, copying its root
 * coordinator layout and a frame layout into final fields. The dirty flag follows the same cycle
 * as the other bindings: invalidateAll sets it and schedules a pass, hasPendingBindings reports
 * it, and executeBindings clears it. When included, the parent's invalidateAll and executeBindings
 * also drive this cycle.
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

public class ContentMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the frame needs an entry, at slot 1; the root reaches slot 0 without one.
        sViewsWithIds.put(R.id.fragment_container, 1);
    }

    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.FrameLayout fragmentContainer;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentMainBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 covers the root and the frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ContentMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root view, so this field and the root are the same coordinator layout.
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.fragmentContainer = (android.widget.FrameLayout) bindings[1];
        setRootTag(root);
        // Runs last so the first pass is scheduled only after both fields are assigned and the
        // root is tagged.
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

    public static ContentMainBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.content_main, root, attachToRoot);
    }

    public static ContentMainBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and routes the result through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.content_main, null, false));
    }

    public static ContentMainBinding bind(View view) {
        // A missing or different tag on the root throws, reporting the tag found.
        if (!"layout/content_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentMainBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
