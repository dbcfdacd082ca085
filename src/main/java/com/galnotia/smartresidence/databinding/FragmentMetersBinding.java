/*
 * Binds the meters layout, which has a loader, a RecyclerView and two included layouts, top_bar
 * and single_setting_top_row, whose own bindings become fields. Construction maps five slots from
 * the inflated tree, stores them and registers both includes as children. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding's flag first, then on topBar and
 * singleSettingTopRow in that order. The static inflate and bind methods return an instance for a
 * new or an existing view.
 */
package com.galnotia.smartresidence.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import com.galnotia.smartresidence.R;

public class FragmentMetersBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root, index 0, holds both includes. Their bindings go to slots 1 and 2 in the order
        // of the name and layout arrays, which leaves 3 and 4 for the id-mapped views.
        sIncludes.setIncludes(0, new String[] {"top_bar", "single_setting_top_row"}, new int[] {1, 2}, new int[] {R.layout.top_bar, R.layout.single_setting_top_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.metersFragmentLoader, 3);
        sViewsWithIds.put(R.id.metersRecyclerView, 4);
    }

    public final ProgressBar metersFragmentLoader;
    public final RecyclerView metersRecyclerView;
    public final SingleSettingTopRowBinding singleSettingTopRow;
    public final TopBarBinding topBar;
    private long mDirtyFlags = -1;

    public FragmentMetersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentMetersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.metersFragmentLoader = (ProgressBar) bindings[3];
        this.metersRecyclerView = (RecyclerView) bindings[4];
        this.singleSettingTopRow = (SingleSettingTopRowBinding) bindings[2];
        this.topBar = (TopBarBinding) bindings[1];
        setContainedBinding(this.topBar);
        setContainedBinding(this.singleSettingTopRow);
        setRootTag(root);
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
        // Short-circuits: if topBar reports pending work, singleSettingTopRow is not asked.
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
        executeBindingsOn(topBar);
        executeBindingsOn(singleSettingTopRow);
    }

    public static FragmentMetersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_meters, root, attachToRoot);
    }

    public static FragmentMetersBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root's XML layout parameters are not applied
        // against any container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_meters, null, false);
    }

    public static FragmentMetersBinding bind(View view) {
        // Looks up the binding for a view already inflated from a layout. The result is assigned
        // to this type without an explicit cast.
        return DataBindingUtil.bind(view);
    }
}
