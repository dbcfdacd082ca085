/*
 * Connects the home layout's inflated views to the typed fields of FragmentHomeBinding. The public
 * constructor walks the view tree once with mapBindings and fills a seven-slot array. The private
 * constructor casts each slot into the superclass fields and registers the included seek-arc
 * binding as a child. A dirty flag, set by invalidateAll and cleared by executeBindings, drives
 * hasPendingBindings. Each of these steps is passed on to seekArcContainer because this layout
 * binds no variables of its own.
 */
package com.galnotia.smartresidence.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.galnotia.smartresidence.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 0, the root, holds one include of fragment_seek_arc, and its binding goes to slot
        // 1. The ids below take slots 2 to 6, so the size 7 here and in mapBindings is the highest
        // slot plus one.
        sIncludes.setIncludes(0, new String[] {"fragment_seek_arc"}, new int[] {1}, new int[] {R.layout.fragment_seek_arc});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.connectionModeIcon, 2);
        sViewsWithIds.put(R.id.demoIcon, 3);
        sViewsWithIds.put(R.id.homeFragmentLoader, 4);
        sViewsWithIds.put(R.id.weatherIcon, 5);
        sViewsWithIds.put(R.id.weatherTemperature, 6);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ProgressBar) bindings[4],
                (FragmentSeekArcBinding) bindings[1],
                (ImageView) bindings[5],
                (TextView) bindings[6]);
        setContainedBinding(this.seekArcContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        seekArcContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return seekArcContainer.hasPendingBindings();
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
        executeBindingsOn(seekArcContainer);
    }
}
