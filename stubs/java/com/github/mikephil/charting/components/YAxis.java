// Stand-in for the MPAndroidChart charting library (v3), which no registry here serves:
// a Y axis (left or right) of the chart (its label position is not kept: the stand-in draws no axes).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    public void setPosition(YAxisLabelPosition position) { }
}
