// Stand-in for the MPAndroidChart charting library (v3), which no registry here serves: a View that
// keeps its data, axes, legend, description, gesture settings, zoom and visible range; it draws
// only the "no data" text, not the curves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true, dragEnabled = true, scaleXEnabled = true, scaleYEnabled = true, pinchZoom, drawGridBackground = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    // Zoom factors (1 = whole axis range visible) and the lowest visible values.
    private float zoomX = 1f, zoomY = 1f, lowestVisibleX, lowestVisibleY;
    private YAxis viewYAxis = axisLeft;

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
    public String getNoDataText() { return noDataText; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public boolean isTouchEnabled() { return touchEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }
    public boolean isScaleXEnabled() { return scaleXEnabled; }
    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }
    public boolean isScaleYEnabled() { return scaleYEnabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public boolean isPinchZoomEnabled() { return pinchZoom; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public boolean isDrawGridBackgroundEnabled() { return drawGridBackground; }
    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = coef; }
    public float getDragDecelerationFrictionCoef() { return dragDecelerationFrictionCoef; }

    /** Keeps the data and fits the axes that have no explicit bounds to it. */
    public void setData(LineData data) {
        this.data = data;
        if (data.getEntryCount() > 0) {
            xAxis.calculate(data.getXMin(), data.getXMax());
            axisLeft.calculate(data.getYMin(), data.getYMax());
            axisRight.calculate(data.getYMin(), data.getYMax());
        }
        limitView();
        invalidate();
    }

    public LineData getData() { return data; }

    /**
     * Multiplies the zoom by the factors around the pixel (x, y); the zoom never goes below 1 (whole
     * range), so 0 resets it.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float oldX = visibleRange(xAxis, zoomX), oldY = visibleRange(viewYAxis, zoomY);
        zoomX = Math.max(1f, zoomX * scaleX);
        zoomY = Math.max(1f, zoomY * scaleY);
        lowestVisibleX += (getWidth() > 0 ? x / getWidth() : 0) * (oldX - visibleRange(xAxis, zoomX));
        lowestVisibleY += (getHeight() > 0 ? 1 - y / getHeight() : 1) * (oldY - visibleRange(viewYAxis, zoomY));
        limitView();
        invalidate();
    }

    /** The zoom factors, as the chart's own scale (not the View's transform). */
    @Override
    public float getScaleX() { return zoomX; }
    @Override
    public float getScaleY() { return zoomY; }

    /** Puts xValue at the left edge and yValue at the vertical centre, within the axis ranges; applied at once. */
    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        viewYAxis = axis == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
        lowestVisibleX = xValue;
        lowestVisibleY = yValue - visibleRange(viewYAxis, zoomY) / 2;
        limitView();
        invalidate();
    }

    public float getLowestVisibleX() { return lowestVisibleX; }
    public float getHighestVisibleX() { return lowestVisibleX + visibleRange(xAxis, zoomX); }
    /** Visible Y values on the axis of the last moveViewToAnimated (left by default). */
    public float getLowestVisibleY() { return lowestVisibleY; }
    public float getHighestVisibleY() { return lowestVisibleY + visibleRange(viewYAxis, zoomY); }

    private static float visibleRange(AxisBase axis, float zoom) {
        return (axis.getAxisMaximum() - axis.getAxisMinimum()) / zoom;
    }

    private void limitView() {
        lowestVisibleX = Math.max(xAxis.getAxisMinimum(), Math.min(lowestVisibleX, xAxis.getAxisMaximum() - visibleRange(xAxis, zoomX)));
        lowestVisibleY = Math.max(viewYAxis.getAxisMinimum(), Math.min(lowestVisibleY, viewYAxis.getAxisMaximum() - visibleRange(viewYAxis, zoomY)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
    }
}
