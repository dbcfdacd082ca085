// Stand-in for the MPAndroidChart charting library (v3), which no registry here serves:
// the legend settings (not kept: the stand-in draws no legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { SQUARE, LINE }
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public void setForm(LegendForm form) { }
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { }
}
