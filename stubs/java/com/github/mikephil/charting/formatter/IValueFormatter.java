// Stand-in for the MPAndroidChart charting library (v3), which no registry here serves:
// turns a data set's value into the label drawn at its point.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
