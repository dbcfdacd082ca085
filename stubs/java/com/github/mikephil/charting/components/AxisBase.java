// Stand-in for the MPAndroidChart charting library (v3), which no registry here serves:
// axis settings; minimum/maximum follow the data (LineChart.setData) unless set explicitly. Grid and
// granularity settings are not kept: the stand-in draws no axes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private boolean customMinimum, customMaximum;
    private float axisMinimum, axisMaximum;

    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }
    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }
    public void setDrawGridLines(boolean enabled) { }
    public void setGranularityEnabled(boolean enabled) { }
    public void setGranularity(float granularity) { }
    public void setAxisMinimum(float min) { customMinimum = true; axisMinimum = min; }
    public void setAxisMaximum(float max) { customMaximum = true; axisMaximum = max; }
    public float getAxisMinimum() { return axisMinimum; }
    public float getAxisMaximum() { return axisMaximum; }

    /** Takes the data range for the bounds that were not set explicitly. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMinimum) axisMinimum = dataMin;
        if (!customMaximum) axisMaximum = dataMax;
    }
}
