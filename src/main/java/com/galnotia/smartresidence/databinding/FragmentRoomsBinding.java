/*
 * Binds the rooms list layout, which has a top_bar include, a loader and a RecyclerView, to three
 * final fields. Construction walks the inflated tree into four slots, assigns them and registers
 * topBar as the single child binding. It then tags the root and marks the binding dirty. The
 * rebind cycle touches only the local flag and topBar, because setVariable refuses every id and
 * onFieldChange observes nothing.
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

public class FragmentRoomsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 1 is the top_bar include under the root, and slots 2 and 3 are the loader and the
        // list, which gives the size 4.
        sIncludes.setIncludes(0, new String[] {"top_bar"}, new int[] {1}, new int[] {R.layout.top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.roomsFragmentLoader, 2);
        sViewsWithIds.put(R.id.roomsRecyclerView, 3);
    }

    public final ProgressBar roomsFragmentLoader;
    public final RecyclerView roomsRecyclerView;
    public final TopBarBinding topBar;
    private long mDirtyFlags = -1;

    public FragmentRoomsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentRoomsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.roomsFragmentLoader = (ProgressBar) bindings[2];
        this.roomsRecyclerView = (RecyclerView) bindings[3];
        this.topBar = (TopBarBinding) bindings[1];
        setContainedBinding(this.topBar);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and asks for a rebind, so a new binding reports pending work
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Once the local flag is cleared, pending work can only come from topBar.
        return topBar.hasPendingBindings();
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
    }

    public static FragmentRoomsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the binding that DataBindingUtil creates for fragment_rooms. root serves as the
        // parent or, when attachToRoot is false, only for layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rooms, root, attachToRoot);
    }

    public static FragmentRoomsBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rooms, null, false);
    }

    public static FragmentRoomsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
