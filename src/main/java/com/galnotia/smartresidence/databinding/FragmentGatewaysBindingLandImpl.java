/*
 * Alternative concrete binding for fragment_gateways, with the same thirteen-slot map as
 * FragmentGatewaysBindingImpl. Every field of FragmentGatewaysBinding therefore holds the view
 * with the same id whichever class is created. Construction maps the tree, passes the cast slots
 * up, registers both included bindings as children, tags the root and invalidates everything. The
 * dirty flag and the two includes together decide whether a rebind is pending. Executing clears
 * the flag and runs both includes.
 */
package com.galnotia.smartresidence.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galnotia.smartresidence.R;

public class FragmentGatewaysBindingLandImpl extends FragmentGatewaysBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 13 leaves room for the root at 0 plus slots 1 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Only the root (index 0) contains includes; top_bar becomes slot 1 and
        // single_setting_top_row slot 2.
        sIncludes.setIncludes(0, new String[] {"top_bar", "single_setting_top_row"}, new int[] {1, 2}, new int[] {R.layout.top_bar, R.layout.single_setting_top_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addDeviceButton, 3);
        sViewsWithIds.put(R.id.cloudConnectionMode, 4);
        sViewsWithIds.put(R.id.gatewaysConfigurationView, 5);
        sViewsWithIds.put(R.id.gatewaysFragmentLoader, 6);
        sViewsWithIds.put(R.id.gatewaysRecyclerView, 7);
        sViewsWithIds.put(R.id.noGatewayConfiguredView, 8);
        sViewsWithIds.put(R.id.selectedGatewayContainer, 9);
        sViewsWithIds.put(R.id.selectedGatewayInfoIcon, 10);
        sViewsWithIds.put(R.id.selectedGatewayName, 11);
        sViewsWithIds.put(R.id.wifiConnectionMode, 12);
    }

    /**
     * Holds -1 until the constructor's invalidateAll runs, and after that only 1 or 0, always
     * changed under the lock.
     */
    private long mDirtyFlags = -1;

    public FragmentGatewaysBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentGatewaysBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (Button) bindings[3],
                (ImageView) bindings[4],
                (LinearLayout) bindings[5],
                (ProgressBar) bindings[6],
                (RecyclerView) bindings[7],
                (LinearLayout) bindings[8],
                (RelativeLayout) bindings[9],
                (ImageView) bindings[10],
                (TextView) bindings[11],
                (SingleSettingTopRowBinding) bindings[2],
                (TopBarBinding) bindings[1],
                (ImageView) bindings[12]);
        // After this, executePendingBindings on either include is routed to this binding.
        setContainedBinding(this.topBar);
        setContainedBinding(this.singleSettingTopRow);
        setRootTag(root);
        // Dirties this binding and both includes, then asks for a rebind.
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
        // Either include alone can make the answer true.
        return topBar.hasPendingBindings() || singleSettingTopRow.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // top_bar runs before single_setting_top_row, matching the order in invalidateAll.
        executeBindingsOn(topBar);
        executeBindingsOn(singleSettingTopRow);
    }
}
