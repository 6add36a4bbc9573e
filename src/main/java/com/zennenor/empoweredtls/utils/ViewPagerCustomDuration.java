/*
 * Lets a ViewPager's page-change scroll run for a different length of time. At construction it
 * uses reflection to replace ViewPager's private scroller with a ScrollerCustomDuration built from
 * ViewPager's own interpolator. If that reflection fails, mScroller stays null and
 * setScrollDurationFactor does nothing. The class also records the position last passed to
 * onPageScrolled.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerCustomDuration extends ViewPager {

    private ScrollerCustomDuration mScroller = null;
    int currentPosition;

    public ViewPagerCustomDuration(Context context) {
        super(context);
        postInitViewPager();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    private void postInitViewPager() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            mScroller = new ScrollerCustomDuration(getContext(),
                    (Interpolator) interpolator.get(null));
            // Reusing ViewPager's static interpolator keeps the easing curve the same; only the
            // duration scales.
            scroller.set(this, mScroller);

        } catch (Exception e) {
        }
    }

    public void setScrollDurationFactor(double scrollFactor) {
        if (mScroller != null) {
            mScroller.setScrollDurationFactor(scrollFactor);
        }
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager passes the index of the first visible page here, so during a swipe this can
        // trail getCurrentItem. It stays 0 until the first scroll callback.
        currentPosition = position;
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
