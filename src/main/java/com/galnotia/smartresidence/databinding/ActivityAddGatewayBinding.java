/*
 * Holds typed references to the add-gateway layout, including a nested top-bar binding.
 * mapBindings fills seven slots: slot 1 is the binding of the included top_bar layout, and slots 2
 * to 6 come from the ids in sViewsWithIds. Because the top bar is registered as a contained
 * binding, invalidateAll, hasPendingBindings and executeBindings each pass the call on to it. The
 * layout has no variables, so its own binding step only clears the dirty flag.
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

public class ActivityAddGatewayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots in all; the include table tells mapBindings which slot gets a nested
        // binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Within the view at slot 0, the include tagged "top_bar" becomes a TopBarBinding in slot
        // 1, inflated from R.layout.top_bar.
        sIncludes.setIncludes(0, new String[]{"top_bar"}, new int[]{1}, new int[]{R.layout.top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 2);
        sViewsWithIds.put(R.id.gatewayNameInput, 3);
        sViewsWithIds.put(R.id.gatewayMacAddressInput, 4);
        sViewsWithIds.put(R.id.gatewaySerialNumberInput, 5);
        sViewsWithIds.put(R.id.addGatewayButton, 6);
    }

    /**
     * Slot 1, a binding of its own rather than a plain view.
     */
    public final TopBarBinding topBar;
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.EditText gatewayNameInput;
    public final android.widget.EditText gatewayMacAddressInput;
    public final android.widget.EditText gatewaySerialNumberInput;
    public final android.widget.Button addGatewayButton;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddGatewayBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0, the root, is filled by mapBindings but not kept in a field here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityAddGatewayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.topBar = (TopBarBinding) bindings[1];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[2];
        this.gatewayNameInput = (android.widget.EditText) bindings[3];
        this.gatewayMacAddressInput = (android.widget.EditText) bindings[4];
        this.gatewaySerialNumberInput = (android.widget.EditText) bindings[5];
        this.addGatewayButton = (android.widget.Button) bindings[6];
        // Links the top bar to this binding so it follows this binding's lifecycle.
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the nested binding too, so both rebind on the next pass.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar counts as pending here, even when this binding's own flag is
        // clear.
        if (topBar.hasPendingBindings()) {
            return true;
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
        // Runs the top bar's bindings after clearing this one's flag.
        executeBindingsOn(topBar);
    }

    public static ActivityAddGatewayBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_gateway, root, attachToRoot);
    }

    public static ActivityAddGatewayBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_add_gateway, null, false));
    }

    public static ActivityAddGatewayBinding bind(View view) {
        // Throws on a view from any other layout rather than casting it wrongly.
        if (!"layout/activity_add_gateway_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddGatewayBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
