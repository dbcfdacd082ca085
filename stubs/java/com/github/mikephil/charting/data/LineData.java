// Stand-in for the MPAndroidChart charting library (v3), which no registry here serves:
// the data sets a LineChart shows, with their combined X range.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();

    public void addDataSet(LineDataSet set) { dataSets.add(set); }
    public LineDataSet getDataSetByIndex(int index) { return dataSets.get(index); }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) count += set.getEntryCount();
        return count;
    }

    public float getXMin() { return bound(false); }
    public float getXMax() { return bound(true); }

    private float bound(boolean max) {
        float bound = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        for (LineDataSet set : dataSets)
            for (Entry e : set.getValues()) {
                bound = max ? Math.max(bound, e.getX()) : Math.min(bound, e.getX());
            }
        return bound;
    }
}
