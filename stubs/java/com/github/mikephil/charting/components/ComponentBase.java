// Stand-in for the MPAndroidChart charting library (v3), which no registry here serves:
// base of the chart parts that can be switched on and off (nothing is drawn, so nothing is kept).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) { }
}
