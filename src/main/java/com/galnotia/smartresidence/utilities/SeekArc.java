/*
 * Draws a 270-degree ring with a progress arc over it and, optionally, a label that follows the
 * end of the progress. layoutArc recomputes the geometry on every draw and every touch, so size
 * and padding changes need no extra hook. A touch goes through progressAt, which turns a point
 * into a progress value, and then updateProgress, which clamps it to 0..max, redraws and tells the
 * listener; setProgress takes the same path with fromUser false. A gesture reports
 * onStartTrackingTouch on the accepted down, onProgressChanged for each real change, and
 * onStopTrackingTouch on lift or cancel.
 */
package com.galnotia.smartresidence.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gauge-like arc seek bar: progress 0 sits at the lower left, max at the lower right, the gap at
 * the bottom. A touch on the ring sets the progress by its angle; a disabled arc ignores touches.
 */
public class SeekArc extends View {

    // Canvas angles: 0 is 3 o'clock, growing clockwise.
    private static final float START_ANGLE = 135;
    /**
     * The ring spans 135 to 405 degrees, leaving a 90-degree gap centred at 6 o'clock.
     */
    private static final float SWEEP_ANGLE = 270;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Rewritten by layoutArc before each draw and each touch, so they are only valid right after
     * it runs.
     */
    private float centerX, centerY, halfSize, radius;
    private int max = 100;
    private int progress = 0;
    /**
     * Integer.MAX_VALUE means touches are capped only by max.
     */
    private int dragMax = Integer.MAX_VALUE;
    private boolean show_text_on_arc = false;
    private String text_on_arc;
    /**
     * May be null; every call site checks before using it.
     */
    private OnSeekArcChangeListener onSeekArcChangeListener;

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        // 6 dp in pixels; the progress paint copies it on the next line, so both arcs share the
        // same width.
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.set(trackPaint);
        progressPaint.setColor(0xFFE8632B);
        // 12 sp, so the text follows the user's font scale; the ring radius and label spacing are
        // derived from this size.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener onSeekArcChangeListener) {
        this.onSeekArcChangeListener = onSeekArcChangeListener;
    }

    public void setMax(int max) {
        // Lowering max below the current progress trims the progress without telling the listener.
        this.max = max;
        if (progress > max) {
            progress = max;
        }
        invalidate();
    }

    /**
     * Touches never drag the progress past this value; setProgress still can.
     */
    public void setDragMax(int dragMax) {
        this.dragMax = dragMax;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Goes through the same clamp and change check as touches, but reports fromUser as false.
        updateProgress(progress, false);
    }

    public void setShow_text_on_arc(boolean show_text_on_arc) {
        this.show_text_on_arc = show_text_on_arc;
        invalidate();
    }

    public void setText_on_arc(String text_on_arc) {
        this.text_on_arc = text_on_arc;
        invalidate();
    }

    public void setText_on_arc_color(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    // Clamps to 0..max and reports only a real change.
    private void updateProgress(int newProgress, boolean fromUser) {
        // With max 100, -5 becomes 0 and 130 becomes 100; an unchanged value returns before any
        // redraw or listener call.
        newProgress = Math.max(0, Math.min(newProgress, max));
        if (newProgress == progress) {
            return;
        }
        progress = newProgress;
        invalidate();
        if (onSeekArcChangeListener != null) {
            onSeekArcChangeListener.onProgressChanged(this, progress, fromUser);
        }
    }

    // Centres the ring in the padded view, leaving room outside it for the label.
    private void layoutArc() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        centerX = getPaddingLeft() + width / 2f;
        centerY = getPaddingTop() + height / 2f;
        halfSize = Math.min(width, height) / 2f;
        // Leaves half the stroke plus three text heights between the ring and the edge for the
        // label. For example, a 300 by 300 view without padding at density 2 has halfSize 150,
        // stroke 12 and text size 24, so the radius is 150 - 6 - 72 = 72.
        radius = halfSize - progressPaint.getStrokeWidth() / 2 - 3 * textPaint.getTextSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutArc();
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // Takes a proportional share of 270 degrees: progress 25 of 100 gives 67.5. A max of 0 or
        // below draws no progress, which also avoids dividing by zero.
        float sweep = max > 0 ? SWEEP_ANGLE * progress / max : 0;
        canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint);
        if (show_text_on_arc && text_on_arc != null) {
            double angle = Math.toRadians(START_ANGLE + sweep);
            // Places the label's centre 1.6 text sizes beyond the ring's outer edge, at the angle
            // where the progress arc ends.
            float textRadius = radius + progressPaint.getStrokeWidth() / 2 + 1.6f * textPaint.getTextSize();
            // Offset that centres the text vertically on that point, since drawText takes a
            // baseline rather than a centre.
            float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(text_on_arc, centerX + textRadius * (float) Math.cos(angle),
                    centerY + textRadius * (float) Math.sin(angle) + baseline, textPaint);
        }
    }

    /**
     * Progress under a touch point (never above the drag max), or -1 when the point lies in the
     * inner half of the view's half size or in the gap at the bottom.
     */
    private int progressAt(float x, float y) {
        layoutArc();
        float dx = x - centerX;
        float dy = y - centerY;
        // For example, with halfSize 150, any point nearer than 75 px to the centre is refused.
        if (Math.hypot(dx, dy) < halfSize / 2) {
            return -1;
        }
        // Measures the touch clockwise from the arc start, in the range 0..360. Straight left
        // gives 180 - 135 = 45, and straight up gives -90 - 135 + 720 = 495, which is 135.
        // Straight down gives 315, beyond the sweep, so it falls in the gap. Adding 720 keeps the
        // operand positive before the modulo.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE + 720) % 360;
        if (angle > SWEEP_ANGLE) {
            return -1;
        }
        // With max 100, 45 degrees gives round(16.67) = 17 and 135 degrees gives 50; the dragMax
        // cap is applied afterwards.
        return Math.min((int) Math.round(angle / SWEEP_ANGLE * max), dragMax);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch pass to other views while the arc is disabled.
        if (!isEnabled()) {
            return false;
        }
        int touchProgress;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchProgress = progressAt(event.getX(), event.getY());
                // Refused, so the views under or inside the ring get the touch.
                if (touchProgress < 0) {
                    return false;
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag once the arc has accepted
                    // it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (onSeekArcChangeListener != null) {
                    // Start is reported before the gesture's first progress change.
                    onSeekArcChangeListener.onStartTrackingTouch(this);
                }
                updateProgress(touchProgress, true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                touchProgress = progressAt(event.getX(), event.getY());
                // A move into the centre or the gap keeps the last progress instead of jumping.
                if (touchProgress >= 0) {
                    updateProgress(touchProgress, true);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                // The lift falls through to report the stop.
            case MotionEvent.ACTION_CANCEL:
                // A gesture that ends in cancel still reports the stop, just as a lift does.
                if (onSeekArcChangeListener != null) {
                    onSeekArcChangeListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed with no effect.
                return true;
        }
    }
}
