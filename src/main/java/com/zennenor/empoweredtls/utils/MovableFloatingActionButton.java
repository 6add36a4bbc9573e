/*
 * Turns a LinearLayout into a button that can be dragged around inside its parent with one finger,
 * while a short tap still counts as a click. The view handles its own touches. A press records the
 * start point, each move places the view under the finger within the parent's bounds, and the
 * release chooses click or drag from how far the finger travelled.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class MovableFloatingActionButton extends LinearLayout implements View.OnTouchListener {
    /**
     * Offset from the finger's screen position to the view's parent-relative position. It is added
     * to each later raw coordinate so the view keeps the same grip point during a drag.
     */
    private float dX;
    private float dY;
    private float downRawX;
    private float downRawY;
    /**
     * A gesture ends as a click only if the finger travelled less than this many pixels on both
     * axes.
     */
    private static final float CLICK_DRAG_TOLERANCE = 10f;

    public MovableFloatingActionButton(Context context) {
        super(context);
        init();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Example: a view at x 250 pressed at rawX 300 gives dX -50.
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;

                return true;

            case MotionEvent.ACTION_MOVE:
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();

                View viewParent = (View) view.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                // Continuing the example, a finger at rawX 420 gives newX 370. With a parent width
                // of 400 and a view width of 60, the clamp lowers it to 340.
                float newX = event.getRawX() + dX;
                newX = Math.max(0, newX);
                newX = Math.min(parentWidth - viewWidth, newX);

                float newY = event.getRawY() + dY;
                newY = Math.max(0, newY);
                newY = Math.min(parentHeight - viewHeight, newY);

                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();

                return true;

            case MotionEvent.ACTION_UP:
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();

                // Only the start and end points count, so a drag that returns to near its start is
                // treated as a click.
                float upDX = upRawX - downRawX;
                float upDY = upRawY - downRawY;

                if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) { // A click
                    return performClick();
                } else { // A drag
                    return true;
                }

            default:
                return super.onTouchEvent(event);
        }
    }

}
