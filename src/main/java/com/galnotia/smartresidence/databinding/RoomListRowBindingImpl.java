/*
 * Holds direct references to the ten id-carrying views of the room list row and binds no data to
 * them. The constructor finds the views once through mapBindings, passes them up in a fixed order,
 * tags the root and marks the binding dirty. executeBindings only clears that mark, so a rebind
 * never changes any view.
 */
package com.galnotia.smartresidence.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galnotia.smartresidence.R;

public class RoomListRowBindingImpl extends RoomListRowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns. These slot numbers must
        // match the bindings[] indices cast in the private constructor, or a view lands in the
        // wrong field or fails its cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scheduledTemperatureIndicator, 1);
        sViewsWithIds.put(R.id.roomName, 2);
        sViewsWithIds.put(R.id.manualModeIcon, 3);
        sViewsWithIds.put(R.id.timedManualModeIcon, 4);
        sViewsWithIds.put(R.id.poweringIcon, 5);
        sViewsWithIds.put(R.id.ventilationIcon, 6);
        sViewsWithIds.put(R.id.roomTemperature, 7);
        sViewsWithIds.put(R.id.temperatureMeasureUnit, 8);
        sViewsWithIds.put(R.id.roomHumidity, 9);
        sViewsWithIds.put(R.id.humidityMeasureUnit, 10);
    }

    /**
     * Starts with every bit set, so the binding reads as pending from the moment it exists. The
     * constructor's invalidateAll narrows this to bit 0, and executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RoomListRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 11 slots, one more than the highest index in sViewsWithIds, which is 10; slot 0
        // is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RoomListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields, which matches onFieldChange always returning false.
        // The scheduledTemperatureIndicator view must be a RelativeLayout and the others the
        // listed widget types, or the casts throw ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.RelativeLayout) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10]);
        setRootTag(root);
        // Runs after setRootTag so the root already leads back to this binding when the rebind is
        // requested.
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
}
