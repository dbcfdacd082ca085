/*
 * Binds the room-icon selection fragment layout, which includes a top bar, to a GridView, a
 * TextView and a nested TopBarBinding. mapBindings fills a four-slot array, and the constructor
 * stores each slot and registers the top bar as a contained binding. Invalidation, pending checks
 * and binding passes handle this binding's own flag first and are then forwarded to the nested top
 * bar.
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
import android.widget.GridView;
import android.widget.TextView;
import com.galnotia.smartresidence.R;

public class FragmentSelectRoomIconBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 4 matches the bindings array; setIncludes on slot 0, the root, says its include
        // tagged top_bar is bound into slot 1 with the top_bar layout, leaving slots 2 and 3 for
        // the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"top_bar"}, new int[] {1}, new int[] {R.layout.top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.roomGridViewIcons, 2);
        sViewsWithIds.put(R.id.roomName, 3);
    }

    public final GridView roomGridViewIcons;
    public final TextView roomName;
    public final TopBarBinding topBar;
    private long mDirtyFlags = -1;

    public FragmentSelectRoomIconBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, the top bar binding at 1, roomGridViewIcons at 2 and roomName
        // at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSelectRoomIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.roomGridViewIcons = (GridView) bindings[2];
        this.roomName = (TextView) bindings[3];
        this.topBar = (TopBarBinding) bindings[1];
        // Registers the nested binding with the library as a child of this one, so it is treated
        // as part of this binding during rebinds.
        setContainedBinding(this.topBar);
        setRootTag(root);
        // Must follow the field assignments, because invalidateAll dereferences topBar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Marks the top bar dirty as well, so one invalidateAll refreshes the whole tree.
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
        // Own flag is clear, so pending work is reported only if the top bar still has some.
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
        // Clears its own flag first, then runs any pending top-bar bindings so the nested layout
        // is brought up to date in the same pass.
        executeBindingsOn(topBar);
    }

    public static FragmentSelectRoomIconBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_select_room_icon, root, attachToRoot);
    }

    public static FragmentSelectRoomIconBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_select_room_icon, null, false);
    }

    public static FragmentSelectRoomIconBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
