package com.raltavik.hymi.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that can keep all touches from its children, making a form read-only.
 */
public class InterceptLinearLayout extends LinearLayout {

    private boolean interceptChildTouchEvent;

    public InterceptLinearLayout(Context context) {
        super(context);
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true: children no longer receive touches.
     */
    public void setInterceptChildTouchEvent(boolean interceptChildTouchEvent) {
        this.interceptChildTouchEvent = interceptChildTouchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptChildTouchEvent || super.onInterceptTouchEvent(ev);
    }
}
