/*
 * ViewPager that catches IllegalArgumentException from the default intercept logic, prints its
 * stack trace and returns false, so the event is not intercepted.
 */
package cn.quavolor.palm300heroes.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 支持多指同时触碰的ViewPager
 */
public final class MultipleTouchViewPager extends ViewPager {

    public MultipleTouchViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Starting at false means a thrown exception leaves the touch to the child views.
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }
}
