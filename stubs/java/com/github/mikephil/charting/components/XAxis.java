// Stand-in for the MPAndroidChart charting library (v3), which no registry here serves:
// the chart's X axis (its label position is not kept: the stand-in draws no axes).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, TOP_INSIDE }

    public void setPosition(XAxisPosition position) { }
}
