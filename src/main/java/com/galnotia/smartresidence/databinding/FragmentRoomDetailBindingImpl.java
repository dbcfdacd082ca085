/*
 * Fills FragmentRoomDetailBinding from an inflated room detail layout. mapBindings walks the tree
 * into eleven slots: the root, the top_bar and room_list_row includes in slots 1 and 2, and eight
 * id-mapped views in slots 3 to 10. The private constructor casts them into superclass order and
 * registers both include bindings as children. As a result, invalidateAll, hasPendingBindings and
 * executeBindings each cover this binding's flag and then topBar and roomRowContainer. There are
 * no variables or observed fields, so setVariable and onFieldChange return false.
 */
package com.galnotia.smartresidence.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import com.galnotia.smartresidence.R;

public class FragmentRoomDetailBindingImpl extends FragmentRoomDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 11 equals the highest slot, 10 for timedManualModeIcon, plus one.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"top_bar", "room_list_row"}, new int[] {1, 2}, new int[] {R.layout.top_bar, R.layout.room_list_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activeSection, 3);
        sViewsWithIds.put(R.id.manualModeIcon, 4);
        sViewsWithIds.put(R.id.manualTemperatureSeekBar, 5);
        sViewsWithIds.put(R.id.manualTemperatureValue, 6);
        sViewsWithIds.put(R.id.roomIcon, 7);
        sViewsWithIds.put(R.id.temperatureModeSwitch, 8);
        sViewsWithIds.put(R.id.temperaturesTypesContainer, 9);
        sViewsWithIds.put(R.id.timedManualModeIcon, 10);
    }

    private long mDirtyFlags = -1;

    public FragmentRoomDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentRoomDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass fields: roomRowContainer from slot 2 sits sixth,
        // and topBar from slot 1 goes last.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[3],
                (ImageView) bindings[4],
                (SeekBar) bindings[5],
                (TextView) bindings[6],
                (ImageView) bindings[7],
                (RoomListRowBinding) bindings[2],
                (Switch) bindings[8],
                (FrameLayout) bindings[9],
                (ImageView) bindings[10],
                (TopBarBinding) bindings[1]);
        setContainedBinding(this.topBar);
        setContainedBinding(this.roomRowContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        topBar.invalidateAll();
        roomRowContainer.invalidateAll();
        // requestRebind comes after the flag is set to 1, so the scheduled pass sees this binding
        // as pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return topBar.hasPendingBindings() || roomRowContainer.hasPendingBindings();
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
        // Runs the children in the order they were registered, topBar then roomRowContainer.
        executeBindingsOn(roomRowContainer);
    }
}
