// Stand-in for the MPAndroidChart charting library (v3), which no registry here serves:
// what LineDataSet.setValueFormatter takes (the stand-in draws no value labels, so none is asked).
package com.github.mikephil.charting.formatter;

public interface IValueFormatter {
}
