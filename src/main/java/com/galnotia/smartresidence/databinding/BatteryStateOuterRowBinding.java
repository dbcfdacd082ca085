/*
 * Binds an outer battery row, holding a room name text and a linear layout in final fields after
 * mapBindings walks the tree. The binding keeps a single dirty flag: it is set by invalidateAll,
 * read by hasPendingBindings and cleared by executeBindings, which writes nothing to the views.
 * The static factories inflate the row resource or bind an existing root after checking its tag.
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

public class BatteryStateOuterRowBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The room name goes to slot 1 and the linear layout to slot 2, matching the casts in the
        // constructor.
        sViewsWithIds.put(R.id.txtRoomName, 1);
        sViewsWithIds.put(R.id.innerLayout, 2);
    }

    public final android.widget.TextView txtRoomName;
    public final android.widget.LinearLayout innerLayout;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public BatteryStateOuterRowBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 covers the root at slot 0 and the two ids; the root is not stored in a
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BatteryStateOuterRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.txtRoomName = (android.widget.TextView) bindings[1];
        this.innerLayout = (android.widget.LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind asks the library to schedule a pass that ends in executeBindings; here
        // that pass only resets the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns false only once executeBindings has reset the flag to 0.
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

    public static BatteryStateOuterRowBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.battery_state_outer_row, root, attachToRoot);
    }

    public static BatteryStateOuterRowBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.battery_state_outer_row, null, false));
    }

    public static BatteryStateOuterRowBinding bind(View view) {
        // The root's tag must equal this exact string; otherwise a RuntimeException reports the
        // tag that was found.
        if (!"layout/battery_state_outer_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BatteryStateOuterRowBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
