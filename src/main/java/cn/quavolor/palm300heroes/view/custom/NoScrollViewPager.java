package cn.quavolor.palm300heroes.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

/**
 * ViewPager that ignores touch input, so pages can only be changed from code.
 */
public final class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(@NotNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent ev) {
        // Swipes stay unconsumed, so touch never turns pages.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(@NotNull MotionEvent ev) {
        // Never intercepting lets child views inside pages still receive taps and scrolls.
        return false;
    }
}
