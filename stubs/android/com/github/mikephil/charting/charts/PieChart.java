// Small stand-in for MPAndroidChart's PieChart (MPAndroidChart is not served by any package
// registry reachable here). Written from this app's callers: it draws one slice per entry, sized by
// the entry's share of the total and filled with the data set's colour for that index, with a hole
// in the middle, the values on the slices, an optional description and legend, and a grow-in
// animation.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends View {

    /**
     * Whether the legend (a colour square per slice and the data set's label) is drawn under the
     * pie.
     */
    public static class Legend {
        private boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    private PieData data;
    private String description;
    private final Legend legend = new Legend();
    private int holeColor = Color.WHITE;
    /**
     * Share of each slice drawn, from 0 to 1. animateY runs it up from 0.
     */
    private float phase = 1f;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /**
     * True while there is no data or the data has no entry.
     */
    public boolean isEmpty() {
        return data == null || data.getEntryCount() <= 0;
    }

    /**
     * Text drawn in the bottom right corner; null draws none.
     */
    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
        invalidate();
    }

    /**
     * Grows the slices from nothing to their full size over the given time.
     */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phase = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();

        if (description != null && description.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(12f * density);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), textPaint);
        }
        if (isEmpty() || width <= 0 || height <= 0) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        int count = dataSet.getEntryCount();

        float legendHeight = legend.isEnabled() ? 20f * density : 0f;
        float radius = Math.min(width, height - legendHeight) / 2f;
        if (radius <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + (height - legendHeight) / 2f;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        float total = 0f;
        for (int i = 0; i < count; i++) {
            total += Math.max(0f, dataSet.getEntryForIndex(i).getValue());
        }

        // Slices start at the top and go clockwise, each with its share of the full circle.
        float startAngle = 270f;
        if (total > 0f) {
            for (int i = 0; i < count; i++) {
                float sweep = Math.max(0f, dataSet.getEntryForIndex(i).getValue()) / total * 360f * phase;
                slicePaint.setColor(dataSet.getColor(i));
                canvas.drawArc(oval, startAngle, sweep, true, slicePaint);
                startAngle += sweep;
            }
        }

        holePaint.setColor(holeColor);
        canvas.drawCircle(centerX, centerY, radius * 0.5f, holePaint);

        // Each value is written halfway between the hole and the rim, at the middle of its slice.
        if (total > 0f) {
            textPaint.setColor(data.getValueTextColor());
            textPaint.setTextSize(data.getValueTextSize() * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            startAngle = 270f;
            for (int i = 0; i < count; i++) {
                float value = dataSet.getEntryForIndex(i).getValue();
                float sweep = Math.max(0f, value) / total * 360f * phase;
                if (sweep > 0f) {
                    double middle = Math.toRadians(startAngle + sweep / 2f);
                    float x = centerX + (float) Math.cos(middle) * radius * 0.75f;
                    float y = centerY + (float) Math.sin(middle) * radius * 0.75f - (textPaint.ascent() + textPaint.descent()) / 2f;
                    canvas.drawText(formatValue(value), x, y, textPaint);
                }
                startAngle += sweep;
            }
        }

        if (legend.isEnabled()) {
            float square = 10f * density;
            float x = getPaddingLeft();
            float y = getHeight() - getPaddingBottom() - legendHeight / 2f;
            for (int i = 0; i < count; i++) {
                slicePaint.setColor(dataSet.getColor(i));
                canvas.drawRect(x, y - square / 2f, x + square, y + square / 2f, slicePaint);
                x += square * 1.5f;
            }
            String label = dataSet.getLabel();
            if (label != null && label.length() > 0) {
                textPaint.setColor(Color.BLACK);
                textPaint.setTextSize(12f * density);
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, x, y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            }
        }
    }

    /**
     * Whole values without decimals (3 rather than 3.0), others with one decimal.
     */
    private static String formatValue(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }
}
