/*
 * Builds FragmentSeekArcBinding from an inflated seek-arc layout that has no includes. mapBindings
 * fills seventeen slots, the root at 0 and the sixteen id-mapped views at 1 to 16, and the private
 * constructor casts them into the superclass fields. Unlike the document's other implementations
 * it registers no child. So hasPendingBindings depends on its own flag alone, and executeBindings
 * only clears that flag.
 */
package com.galnotia.smartresidence.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galnotia.smartresidence.R;

public class FragmentSeekArcBindingImpl extends FragmentSeekArcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // null tells mapBindings that there are no include layouts in this tree.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.awayModeBlock, 1);
        sViewsWithIds.put(R.id.currentTemperatureFirstLimiter, 2);
        sViewsWithIds.put(R.id.currentTemperatureSecondLimiter, 3);
        sViewsWithIds.put(R.id.currentTemperatureValue, 4);
        sViewsWithIds.put(R.id.decreaseTemperatureButton, 5);
        sViewsWithIds.put(R.id.increaseTemperatureButton, 6);
        sViewsWithIds.put(R.id.insideSeekArcRoomInfoContainer, 7);
        sViewsWithIds.put(R.id.manualTemperatureFirstAfterLimiter, 8);
        sViewsWithIds.put(R.id.manualTemperatureFirstBeforeLimiter, 9);
        sViewsWithIds.put(R.id.manualTemperatureSecondAfterLimiter, 10);
        sViewsWithIds.put(R.id.manualTemperatureSecondBeforeLimiter, 11);
        sViewsWithIds.put(R.id.manualTemperatureValue, 12);
        sViewsWithIds.put(R.id.poweringIcon, 13);
        sViewsWithIds.put(R.id.realSeekArcContainer, 14);
        sViewsWithIds.put(R.id.roomTemperaturesSeekArc, 15);
        sViewsWithIds.put(R.id.seekArcRoomName, 16);
    }

    private long mDirtyFlags = -1;

    public FragmentSeekArcBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the highest slot, 16 for seekArcRoomName, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentSeekArcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order equals parameter order here, 1 to 16. A view whose actual class differs from
        // its cast, for example a non-SeekArc under roomTemperaturesSeekArc, throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (com.galnotia.smartresidence.utilities.SeekArc) bindings[2],
                (com.galnotia.smartresidence.utilities.SeekArc) bindings[3],
                (TextView) bindings[4],
                (Button) bindings[5],
                (Button) bindings[6],
                (LinearLayout) bindings[7],
                (com.galnotia.smartresidence.utilities.SeekArc) bindings[8],
                (com.galnotia.smartresidence.utilities.SeekArc) bindings[9],
                (com.galnotia.smartresidence.utilities.SeekArc) bindings[10],
                (com.galnotia.smartresidence.utilities.SeekArc) bindings[11],
                (TextView) bindings[12],
                (ImageView) bindings[13],
                (LinearLayout) bindings[14],
                (com.galnotia.smartresidence.utilities.SeekArc) bindings[15],
                (TextView) bindings[16]);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass; with no child there is nothing else to
        // invalidate.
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
        // There are no included bindings, so a cleared flag means nothing is pending.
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
        // The pass binds no values, so clearing the flag is its whole effect, and
        // hasPendingBindings then returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
