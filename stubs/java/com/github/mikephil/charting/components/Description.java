// Stand-in for the MPAndroidChart charting library (v3), which no registry here serves:
// the chart's description label (only switched on/off by the app).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
