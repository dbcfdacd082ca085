// Stand-in for the MPAndroidChart charting library (v3), which no registry here serves:
// the value-label formatter with a number of decimal digits (the stand-in draws no value labels).
package com.github.mikephil.charting.formatter;

public class DefaultValueFormatter implements IValueFormatter {
    public DefaultValueFormatter(int digits) {
    }
}
