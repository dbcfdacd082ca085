/*
 * Builds FragmentGatewayPositionBinding from a view tree using the same slot map as
 * FragmentGatewayPositionBindingImpl. It has six slots, with the includes at 1 and 2 and the map,
 * button and status text at 3 to 5. Code holding the base type therefore reads the same fields
 * whichever of the two classes was created. Construction maps the tree, passes the slots up, links
 * both includes, tags the root and invalidates. Later calls only clear the dirty flag and cascade
 * to the includes.
 */
package com.galnotia.smartresidence.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.galnotia.smartresidence.R;

public class FragmentGatewayPositionBindingLandImpl extends FragmentGatewayPositionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots, matching the size given to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"top_bar", "single_setting_top_row"}, new int[] {1, 2}, new int[] {R.layout.top_bar, R.layout.single_setting_top_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gatewayPositionMap, 3);
        sViewsWithIds.put(R.id.positionChangesButton, 4);
        // The indices match those in FragmentGatewayPositionBindingImpl, so the base fields hold
        // the same views in both classes.
        sViewsWithIds.put(R.id.positionConfigurationStatusText, 5);
    }

    /**
     * Outside its initializer, it is read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1;

    public FragmentGatewayPositionBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentGatewayPositionBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include bindings are passed last, in the base's order: single_setting_top_row from
        // slot 2 before top_bar from slot 1.
        super(bindingComponent, root, 0,
                (com.google.android.gms.maps.MapView) bindings[3],
                (Button) bindings[4],
                (TextView) bindings[5],
                (SingleSettingTopRowBinding) bindings[2],
                (TopBarBinding) bindings[1]);
        setContainedBinding(this.topBar);
        setContainedBinding(this.singleSettingTopRow);
        setRootTag(root);
        // Schedules the first bind, which also binds both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        topBar.invalidateAll();
        singleSettingTopRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Consulted only when this binding's own flag is clear.
        return topBar.hasPendingBindings() || singleSettingTopRow.hasPendingBindings();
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the contained bindings, which no longer execute on their own after
        // setContainedBinding.
        executeBindingsOn(topBar);
        executeBindingsOn(singleSettingTopRow);
    }
}
