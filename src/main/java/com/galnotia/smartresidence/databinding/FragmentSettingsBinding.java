/*
 * Binds the settings fragment layout to nine typed views: a LinearLayout, a TextView named
 * selectedGatewayName and seven setting-item TextViews. The static id table feeds mapBindings,
 * which returns a ten-slot array whose slots the private constructor casts and stores in public
 * final fields. With no variables or observables, the dirty flag only tracks whether a rebind has
 * been requested, and a binding pass writes nothing to the views.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galnotia.smartresidence.R;

public class FragmentSettingsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags are bound, so only the id table is needed; each slot number here is an
        // index into the bindings array read in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.afterGatewaySelectionSettings, 1);
        sViewsWithIds.put(R.id.selectedGatewayName, 2);
        sViewsWithIds.put(R.id.settingItemAccount, 3);
        sViewsWithIds.put(R.id.settingItemAwayHome, 4);
        sViewsWithIds.put(R.id.settingItemBatteryState, 5);
        sViewsWithIds.put(R.id.settingItemHousePosition, 6);
        sViewsWithIds.put(R.id.settingItemHousing, 7);
        sViewsWithIds.put(R.id.settingItemRoomIcons, 8);
        sViewsWithIds.put(R.id.settingItemSupport, 9);
    }

    public final LinearLayout afterGatewaySelectionSettings;
    public final TextView selectedGatewayName;
    public final TextView settingItemAccount;
    public final TextView settingItemAwayHome;
    public final TextView settingItemBatteryState;
    public final TextView settingItemHousePosition;
    public final TextView settingItemHousing;
    public final TextView settingItemRoomIcons;
    public final TextView settingItemSupport;
    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings, even
     * before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public FragmentSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root at 0 plus the nine id-mapped views at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says this binding tracks no observable local fields, which is why onFieldChange
        // can return false for every call.
        super(bindingComponent, root, 0);
        this.afterGatewaySelectionSettings = (LinearLayout) bindings[1];
        this.selectedGatewayName = (TextView) bindings[2];
        this.settingItemAccount = (TextView) bindings[3];
        this.settingItemAwayHome = (TextView) bindings[4];
        this.settingItemBatteryState = (TextView) bindings[5];
        this.settingItemHousePosition = (TextView) bindings[6];
        this.settingItemHousing = (TextView) bindings[7];
        this.settingItemRoomIcons = (TextView) bindings[8];
        this.settingItemSupport = (TextView) bindings[9];
        // Tags the root view with this binding so the library can look it up from the view;
        // invalidateAll comes last so that every field is set before a rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Nothing is bound to the views, so a pass only clears the flag, making hasPendingBindings
        // false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates fragment_settings and returns its binding; with attachToRoot
        // false, the parent supplies layout parameters but the view is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_settings, root, attachToRoot);
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the layout parameters declared on the root in XML are not
        // applied.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_settings, null, false);
    }

    public static FragmentSettingsBinding bind(View view) {
        // The generic result is cast to FragmentSettingsBinding implicitly, so passing the root of
        // a different data-binding layout fails with ClassCastException.
        return DataBindingUtil.bind(view);
    }
}
