// Stand-in for the MPAndroidChart charting library (v3), which no registry here serves: a View that
// keeps its data, axes, legend, description, horizontal zoom and visible range; it handles no
// gestures and draws only the "no data" text, not the curves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";
    // Horizontal zoom factor (1 = whole X range visible) and the lowest visible X value.
    private float zoomX = 1f, lowestVisibleX;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.rgb(247, 189, 51));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }

    public void setNoDataText(String text) { noDataText = text; invalidate(); }

    // Gesture and grid settings: nothing to keep without gestures or drawn curves.
    public void setTouchEnabled(boolean enabled) { }
    public void setDragEnabled(boolean enabled) { }
    public void setScaleXEnabled(boolean enabled) { }
    public void setScaleYEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    public void setDrawGridBackground(boolean enabled) { }
    public void setDragDecelerationFrictionCoef(float coef) { }

    /** Keeps the data and fits the X axis to it unless its bounds were set explicitly. */
    public void setData(LineData data) {
        this.data = data;
        if (data.getEntryCount() > 0) {
            xAxis.calculate(data.getXMin(), data.getXMax());
        }
        limitView();
        invalidate();
    }

    public LineData getData() { return data; }

    /**
     * Multiplies the horizontal zoom by scaleX around the pixel x; the zoom never goes below 1 (whole
     * range), so 0 resets it. The stand-in keeps no vertical view, so scaleY and y are not used.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float oldRange = visibleRange();
        zoomX = Math.max(1f, zoomX * scaleX);
        lowestVisibleX += (getWidth() > 0 ? x / getWidth() : 0) * (oldRange - visibleRange());
        limitView();
        invalidate();
    }

    /** Puts xValue at the left edge, within the X range; applied at once (no vertical view is kept). */
    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        lowestVisibleX = xValue;
        limitView();
        invalidate();
    }

    public float getLowestVisibleX() { return lowestVisibleX; }
    public float getHighestVisibleX() { return lowestVisibleX + visibleRange(); }

    private float visibleRange() {
        return (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) / zoomX;
    }

    private void limitView() {
        lowestVisibleX = Math.max(xAxis.getAxisMinimum(), Math.min(lowestVisibleX, xAxis.getAxisMaximum() - visibleRange()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
    }
}
