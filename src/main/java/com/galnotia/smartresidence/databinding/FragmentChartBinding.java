/*
 * Gives typed access to the four views with ids in the fragment_chart layout: an MPAndroidChart
 * LineChart, a description text and two buttons. The constructor maps the tree into a five-slot
 * array and casts slots 1 to 4 into fields. With no includes, variables or expressions, binding
 * only toggles the dirty flag.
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
import android.widget.TextView;
import com.galnotia.smartresidence.R;

public class FragmentChartBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings fills only the root and the views with ids.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chart1, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.nextBtn, 3);
        sViewsWithIds.put(R.id.previousBtn, 4);
    }

    public final com.github.mikephil.charting.charts.LineChart chart1;
    public final TextView description;
    public final Button nextBtn;
    public final Button previousBtn;
    private long mDirtyFlags = -1;

    public FragmentChartBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.chart1 = (com.github.mikephil.charting.charts.LineChart) bindings[1];
        this.description = (TextView) bindings[2];
        this.nextBtn = (Button) bindings[3];
        this.previousBtn = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Only schedules a rebind; there are no included bindings to pass this on to.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no included bindings, the dirty flag alone decides.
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
        // No bound expressions exist, so clearing the flag is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentChartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_chart, root, attachToRoot);
    }

    public static FragmentChartBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_chart, null, false);
    }

    public static FragmentChartBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
