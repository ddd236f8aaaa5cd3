/*
 * Wraps the pager's touch interception so that an IllegalArgumentException raised by the
 * superclass is printed and reported as no interception, letting the gesture continue instead of
 * propagating.
 */
package cn.quavolor.palm300heroes.view.customView;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that swallows the IllegalArgumentException thrown while intercepting
 * multi-touch events.
 */
public final class MultipleTouchViewPager extends ViewPager {

    public MultipleTouchViewPager(Context context) {
        // Passes null attributes, as when the pager is built in code rather than inflated.
        this(context, null);
    }

    public MultipleTouchViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Stays false when the superclass throws, so the event goes on to child views.
        boolean isIntercept = false;
        try {
            isIntercept = super.onInterceptTouchEvent(event);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        return isIntercept;
    }
}
