// Stand-in for the MPAndroidChart charting library (v3), which no registry here serves:
// a Y axis (left or right) of the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency axisDependency;
    private YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis(AxisDependency axisDependency) { this.axisDependency = axisDependency; }

    public AxisDependency getAxisDependency() { return axisDependency; }
    public void setPosition(YAxisLabelPosition position) { labelPosition = position; }
    public YAxisLabelPosition getLabelPosition() { return labelPosition; }
}
