/*
 * Gives typed access to the views of the fragment_gateway_detail layout, among them four EditTexts
 * for parts of an IP address, and to the included top_bar and single_setting_top_row bindings.
 * mapBindings fills a fifteen-slot array once. The private constructor casts each slot into a
 * final field, then links the includes, tags the root and schedules the first bind, in that order.
 * Later invalidate, pending-check and execute calls cascade to both includes. The layout declares
 * no variables.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galnotia.smartresidence.R;

public class FragmentGatewayDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: root at 0, includes at 1 and 2, and the twelve views with ids at 3 to 14;
        // this must match the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"top_bar", "single_setting_top_row"}, new int[] {1, 2}, new int[] {R.layout.top_bar, R.layout.single_setting_top_row});
        // Slot numbers follow the alphabetical order of the ids, not their order on screen, so the
        // IP parts land at 11 (four), 12 (one), 13 (three) and 14 (two).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clearGatewayNameButton, 3);
        sViewsWithIds.put(R.id.cloudConnectionModeButton, 4);
        sViewsWithIds.put(R.id.gatewayMacAddressInput, 5);
        sViewsWithIds.put(R.id.gatewayNameContainer, 6);
        sViewsWithIds.put(R.id.gatewayNameInput, 7);
        sViewsWithIds.put(R.id.saveWifiIpButton, 8);
        sViewsWithIds.put(R.id.wifiConnectionModeButton, 9);
        sViewsWithIds.put(R.id.wifiIpContainer, 10);
        sViewsWithIds.put(R.id.wifiIpPartFourInput, 11);
        sViewsWithIds.put(R.id.wifiIpPartOneInput, 12);
        sViewsWithIds.put(R.id.wifiIpPartThreeInput, 13);
        sViewsWithIds.put(R.id.wifiIpPartTwoInput, 14);
    }

    public final Button clearGatewayNameButton;
    public final Button cloudConnectionModeButton;
    public final TextView gatewayMacAddressInput;
    public final RelativeLayout gatewayNameContainer;
    public final EditText gatewayNameInput;
    public final Button saveWifiIpButton;
    public final SingleSettingTopRowBinding singleSettingTopRow;
    public final TopBarBinding topBar;
    public final Button wifiConnectionModeButton;
    public final LinearLayout wifiIpContainer;
    public final EditText wifiIpPartFourInput;
    public final EditText wifiIpPartOneInput;
    public final EditText wifiIpPartThreeInput;
    public final EditText wifiIpPartTwoInput;
    /**
     * Starts with all bits set, so a check made before any executeBindings reports pending work.
     */
    private long mDirtyFlags = -1;

    public FragmentGatewayDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Slots are cast without checks, so a view whose type in the layout differs from its field
     * here fails with ClassCastException during construction.
     */
    private FragmentGatewayDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clearGatewayNameButton = (Button) bindings[3];
        this.cloudConnectionModeButton = (Button) bindings[4];
        this.gatewayMacAddressInput = (TextView) bindings[5];
        this.gatewayNameContainer = (RelativeLayout) bindings[6];
        this.gatewayNameInput = (EditText) bindings[7];
        this.saveWifiIpButton = (Button) bindings[8];
        this.singleSettingTopRow = (SingleSettingTopRowBinding) bindings[2];
        this.topBar = (TopBarBinding) bindings[1];
        this.wifiConnectionModeButton = (Button) bindings[9];
        this.wifiIpContainer = (LinearLayout) bindings[10];
        this.wifiIpPartFourInput = (EditText) bindings[11];
        this.wifiIpPartOneInput = (EditText) bindings[12];
        this.wifiIpPartThreeInput = (EditText) bindings[13];
        this.wifiIpPartTwoInput = (EditText) bindings[14];
        // Links the includes to this binding before invalidateAll below calls into them, so their
        // later rebinds are driven from here.
        setContainedBinding(this.topBar);
        setContainedBinding(this.singleSettingTopRow);
        // Lets DataBindingUtil.bind on the same root return this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Dirties both includes as well, so one requestRebind covers the whole screen.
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
        // Reached only when this binding is clean; a pending top_bar short-circuits the check on
        // single_setting_top_row.
        return topBar.hasPendingBindings() || singleSettingTopRow.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declares no variables, so any id returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Contained bindings defer their own execution to the parent, so they are run here,
        // top_bar first.
        executeBindingsOn(topBar);
        executeBindingsOn(singleSettingTopRow);
    }

    /**
     * attachToRoot decides whether the new view is added to root; the binding is returned either
     * way.
     */
    public static FragmentGatewayDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_gateway_detail, root, attachToRoot);
    }

    public static FragmentGatewayDetailBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_gateway_detail, null, false);
    }

    /**
     * Reuses the binding tagged on the view by setRootTag when one exists.
     */
    public static FragmentGatewayDetailBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
