/*
 * Binds one inner row of the battery state layout, pulling a description text, a percentage text,
 * a progress bar and a background image out of the inflated tree into final fields.
 * executeBindings writes nothing to these views; it only clears the dirty flag that invalidateAll
 * sets. The row is created either through inflate, which returns the library's binding for the
 * layout, or through bind, which checks the root's tag first.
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

public class BatteryStateInnerRowBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 4 in order; the constructor's casts rely on this numbering, so
        // changing a slot here without changing its cast would throw ClassCastException.
        sViewsWithIds.put(R.id.txtMeterDescription, 1);
        sViewsWithIds.put(R.id.txtBatteryPercentage, 2);
        sViewsWithIds.put(R.id.batteryProgress, 3);
        sViewsWithIds.put(R.id.imgBatterybg, 4);
    }

    public final android.widget.TextView txtMeterDescription;
    public final android.widget.TextView txtBatteryPercentage;
    public final android.widget.ProgressBar batteryProgress;
    public final android.widget.ImageView imgBatterybg;

    /**
     * All bits stay set until the constructor's invalidateAll narrows the flag to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BatteryStateInnerRowBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 covers the root at slot 0 plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BatteryStateInnerRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.txtMeterDescription = (android.widget.TextView) bindings[1];
        this.txtBatteryPercentage = (android.widget.TextView) bindings[2];
        this.batteryProgress = (android.widget.ProgressBar) bindings[3];
        this.imgBatterybg = (android.widget.ImageView) bindings[4];
        setRootTag(root);
        // Called last, after every field is assigned and the root is tagged, so the scheduled pass
        // sees a complete binding.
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

    public static BatteryStateInnerRowBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to DataBindingUtil, which picks the binding class for this layout resource;
        // attachToRoot decides whether the new view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.battery_state_inner_row, root, attachToRoot);
    }

    public static BatteryStateInnerRowBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.battery_state_inner_row, null, false));
    }

    public static BatteryStateInnerRowBinding bind(View view) {
        // A root whose tag does not match this layout's string, including a null tag, throws, with
        // the tag found in the message.
        if (!"layout/battery_state_inner_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BatteryStateInnerRowBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
