/*
 * Binds the temperatures fragment layout, which holds three matching groups named central, left
 * and right, each a RelativeLayout container with an ImageView icon and TextViews for title and
 * value. The id table gives each group four consecutive slots, mapBindings returns a thirteen-slot
 * array, and the constructor casts and stores every slot in a public final field. The binding sets
 * no view values itself: executeBindings only clears the dirty flag that invalidateAll sets.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galnotia.smartresidence.R;

public class FragmentTemperaturesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots come in groups of four, central 1 to 4, left 5 to 8 and right 9 to 12, each
        // ordered container, icon, title, value; the casts in the constructor rely on this order.
        sViewsWithIds.put(R.id.centralTemperatureContainer, 1);
        sViewsWithIds.put(R.id.centralTemperatureIcon, 2);
        sViewsWithIds.put(R.id.centralTemperatureTitle, 3);
        sViewsWithIds.put(R.id.centralTemperatureValue, 4);
        sViewsWithIds.put(R.id.leftTemperatureContainer, 5);
        sViewsWithIds.put(R.id.leftTemperatureIcon, 6);
        sViewsWithIds.put(R.id.leftTemperatureTitle, 7);
        sViewsWithIds.put(R.id.leftTemperatureValue, 8);
        sViewsWithIds.put(R.id.rightTemperatureContainer, 9);
        sViewsWithIds.put(R.id.rightTemperatureIcon, 10);
        sViewsWithIds.put(R.id.rightTemperatureTitle, 11);
        sViewsWithIds.put(R.id.rightTemperatureValue, 12);
    }

    public final RelativeLayout centralTemperatureContainer;
    public final ImageView centralTemperatureIcon;
    public final TextView centralTemperatureTitle;
    public final TextView centralTemperatureValue;
    public final RelativeLayout leftTemperatureContainer;
    public final ImageView leftTemperatureIcon;
    public final TextView leftTemperatureTitle;
    public final TextView leftTemperatureValue;
    public final RelativeLayout rightTemperatureContainer;
    public final ImageView rightTemperatureIcon;
    public final TextView rightTemperatureTitle;
    public final TextView rightTemperatureValue;
    /**
     * -1 marks the binding dirty from creation until the constructor's invalidateAll replaces it
     * with 1.
     */
    private long mDirtyFlags = -1;

    public FragmentTemperaturesBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root at 0 plus twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentTemperaturesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means there is nothing to observe, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        // A slot whose view is not of the cast type throws ClassCastException here, so each layout
        // widget must keep the type listed in its field.
        this.centralTemperatureContainer = (RelativeLayout) bindings[1];
        this.centralTemperatureIcon = (ImageView) bindings[2];
        this.centralTemperatureTitle = (TextView) bindings[3];
        this.centralTemperatureValue = (TextView) bindings[4];
        this.leftTemperatureContainer = (RelativeLayout) bindings[5];
        this.leftTemperatureIcon = (ImageView) bindings[6];
        this.leftTemperatureTitle = (TextView) bindings[7];
        this.leftTemperatureValue = (TextView) bindings[8];
        this.rightTemperatureContainer = (RelativeLayout) bindings[9];
        this.rightTemperatureIcon = (ImageView) bindings[10];
        this.rightTemperatureTitle = (TextView) bindings[11];
        this.rightTemperatureValue = (TextView) bindings[12];
        // Both calls run after all twelve fields are set, so a rebind is requested only on a fully
        // built binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Hands the rebind to the library to run later instead of binding immediately; the flag
        // stays non-zero until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // No included bindings exist, so only this binding's own flag can make work pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so the pass consists only of clearing the
            // flag.
            mDirtyFlags = 0;
        }
    }

    public static FragmentTemperaturesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // fragment_temperatures is inflated and bound in one call; attachToRoot decides whether
        // the view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_temperatures, root, attachToRoot);
    }

    public static FragmentTemperaturesBinding inflate(LayoutInflater inflater) {
        // Without a parent, the layout parameters on the XML root are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_temperatures, null, false);
    }

    public static FragmentTemperaturesBinding bind(View view) {
        // The result is implicitly cast to FragmentTemperaturesBinding, so a view from another
        // data-binding layout fails with ClassCastException.
        return DataBindingUtil.bind(view);
    }
}
