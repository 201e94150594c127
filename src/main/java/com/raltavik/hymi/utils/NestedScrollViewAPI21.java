/*
 * Passes the new vertical scroll offset to a single listener each time the view scrolls. The
 * horizontal and previous offsets are dropped.
 */
package com.raltavik.hymi.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that reports its vertical scroll position.
 */
public class NestedScrollViewAPI21 extends NestedScrollView {

    /**
     * Null means no listener; a new setter call replaces the previous one.
     */
    private OnScrollListener onScrollListener;

    public NestedScrollViewAPI21(Context context) {
        super(context);
    }

    public NestedScrollViewAPI21(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollViewAPI21(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first so NestedScrollView's own scroll handling is done before the
        // listener hears the offset.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
