// Stand-in for the MPAndroidChart charting library (v3), which no registry here serves:
// a labelled list of entries; the line styling set on it is not kept (the stand-in draws no curves).
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER }

    private final List<Entry> values;
    private final String label;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<Entry> getValues() { return values; }
    public String getLabel() { return label; }
    public int getEntryCount() { return values.size(); }
    public Entry getEntryForIndex(int index) { return values.get(index); }

    public void setValueFormatter(IValueFormatter formatter) { }
    public void setMode(Mode mode) { }
    public void setAxisDependency(YAxis.AxisDependency dependency) { }
    public void setColor(int color) { }
    public void setCircleColors(int... colors) { }
    public void setLineWidth(float width) { }
    public void setCircleRadius(float radius) { }
    public void setDrawCircles(boolean enabled) { }
    public void setValueTextSize(float size) { }
    public void setValueTextColor(int color) { }
    public void setDrawFilled(boolean filled) { }
    public void setFillAlpha(int alpha) { }
    public void setFillColor(int color) { }
    public void setFillDrawable(Drawable drawable) { }
}
