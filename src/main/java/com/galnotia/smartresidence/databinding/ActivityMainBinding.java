/*
 * Binds the main activity layout, whose root includes two child layouts, and owns their bindings
 * so that invalidation, pending checks and rebind passes reach them. The static include table
 * tells mapBindings to place the content and bottom navigation bindings in slots 1 and 2, and the
 * constructor registers both as contained bindings. invalidateAll marks this binding and each
 * child dirty, and hasPendingBindings reports true if any of the three is dirty. executeBindings
 * clears its own flag before running each child's pass.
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

public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 names the root as the parent of both includes; the two layout names pair with
        // slots 1 and 2 and with the layout resources inflated there.
        sIncludes.setIncludes(0, new String[]{"content_main", "bottom_navigation"}, new int[]{1, 2}, new int[]{R.layout.content_main, R.layout.bottom_navigation});
        sViewsWithIds = new SparseIntArray();
    }

    public final ContentMainBinding contentMainContainer;
    public final BottomNavigationBinding bottomNavigationContainer;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 gives one slot for the root at 0 and one per include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentMainContainer = (ContentMainBinding) bindings[1];
        this.bottomNavigationContainer = (BottomNavigationBinding) bindings[2];
        // Registering each child sets this binding as its container, so the children's rebind
        // requests go through this binding.
        setContainedBinding(this.contentMainContainer);
        setContainedBinding(this.bottomNavigationContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The children are invalidated before requestRebind, so the scheduled pass finds them
        // dirty as well.
        contentMainContainer.invalidateAll();
        bottomNavigationContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked in order, and the check stops at the first one with work
        // pending.
        if (contentMainContainer.hasPendingBindings()) {
            return true;
        }
        if (bottomNavigationContainer.hasPendingBindings()) {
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
        // The own flag is cleared first, under the lock; then executeBindingsOn runs the content
        // pass before the bottom navigation pass.
        executeBindingsOn(contentMainContainer);
        executeBindingsOn(bottomNavigationContainer);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View view) {
        // A null or different tag fails equals, so any view not inflated from this layout throws,
        // with the tag that was found in the message.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
