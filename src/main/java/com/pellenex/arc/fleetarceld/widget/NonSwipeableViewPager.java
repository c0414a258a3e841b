/*
 * A ViewPager whose touch paging can be switched off. When swipeEnabled is false, both touch hooks
 * return false, so touches are neither intercepted from children nor handled as drags. Page
 * changes made in code are unaffected.
 */
package com.pellenex.arc.fleetarceld.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {

    public boolean swipeEnabled = true;

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.swipeEnabled) {
            return super.onTouchEvent(ev);
        }

        return false;
    }

    public void setIsSwipeAble(boolean enabled) {
        this.swipeEnabled = enabled;
    }
}
