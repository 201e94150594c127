/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry. The served
   2.0.5 kernel (io.github.scwang90) cannot load here: it is built on android.support (NestedScrollingParent
   and helpers) and its classic header and footer need refresh-drawable-paint, none of which is on the class
   path. So this is a small pull-to-refresh layout of its own: the content follows the finger; pulled down
   past the header's height it refreshes, pulled up at the end of the content (load more on) it loads more,
   and finishRefresh/finishLoadMore slide it back. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike SmartRefreshLayout, which by default also loads more by itself once the content is
 * scrolled to its end, this layout loads more only when the user pulls up past the footer's
 * height. Its getState also reports only idle, refreshing and loading, where the library reports
 * pull states as well.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final int touchSlop;
    private final int barHeight;
    private InternalClassics header;
    private InternalClassics footer;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private float downX, downY;
    private int dragDirection; // 1 pulling down, -1 pulling up, 0 not dragging
    private float offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        barHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * The library takes any RefreshHeader here; this layout accepts only a ClassicsHeader, and the
     * same holds for the footer below.
     */
    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        this.header = replaceBar(this.header, header, Gravity.TOP);
        moveTo(offset);
        return this;
    }

    public RefreshLayout setRefreshFooter(ClassicsFooter footer) {
        this.footer = replaceBar(this.footer, footer, Gravity.BOTTOM);
        moveTo(offset);
        return this;
    }

    private InternalClassics replaceBar(InternalClassics old, InternalClassics bar, int gravity) {
        if (old != null) {
            removeView(old);
        }
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Also turns load more on, unless setEnableLoadMore has already said whether it is on. */
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    /**
     * The library's finishRefresh() keeps a refresh on screen for a minimum time after it began;
     * this one ends it with no delay.
     */
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> finish(REFRESHING, header), delayed);
        return this;
    }

    public RefreshState getState() {
        return state == REFRESHING ? RefreshState.Refreshing : state == LOADING ? RefreshState.Loading : RefreshState.None;
    }

    public boolean isLoading() {
        return state == LOADING;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // The library's finishLoadMore() likewise waits out a minimum showing time; here the
        // footer slides back on the next posted message.
        post(() -> finish(LOADING, footer));
        return this;
    }

    private void finish(int working, InternalClassics bar) {
        if (state == working) {
            state = IDLE;
            bar.onState(InternalClassics.DONE);
            animateTo(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** Follows one gesture; true while it drags this layout rather than the content. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDirection == 0 && state == IDLE && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && enableRefresh && refreshListener != null && !canScroll(this, -1, downX, downY)) {
                        dragDirection = 1;
                    } else if (dy < 0 && enableLoadMore && loadMoreListener != null && !canScroll(this, 1, downX, downY)) {
                        dragDirection = -1;
                    }
                    if (dragDirection != 0) {
                        header();
                        footer();
                        downY = ev.getY();
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else if (dragDirection != 0) {
                    moveTo(dragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    release();
                }
                dragDirection = 0;
                break;
        }
        return dragDirection != 0;
    }

    private void release() {
        if (offset >= barHeight) {
            state = REFRESHING;
            header.onState(InternalClassics.WORKING);
            animateTo(barHeight);
            refreshListener.onRefresh(this);
        } else if (-offset >= barHeight) {
            state = LOADING;
            footer.onState(InternalClassics.WORKING);
            animateTo(-barHeight);
            loadMoreListener.onLoadMore(this);
        } else {
            animateTo(0);
        }
    }

    private InternalClassics header() {
        if (header == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        return header;
    }

    private InternalClassics footer() {
        if (footer == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        return footer;
    }

    /** Shifts the content by the given offset and brings the header or footer in behind it. */
    private void moveTo(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                child.setTranslationY(value - barHeight);
            } else if (child == footer) {
                child.setTranslationY(value + barHeight);
            } else {
                child.setTranslationY(value);
            }
        }
        if (state == IDLE && dragDirection != 0) {
            InternalClassics bar = value > 0 ? header : footer;
            // null while the footer of a pull down is being added
            if (bar != null) bar.onState(Math.abs(value) >= barHeight ? InternalClassics.RELEASE : InternalClassics.PULL);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target).setDuration(250);
        animator.addUpdateListener(a -> moveTo((Float) a.getAnimatedValue()));
        animator.start();
    }

    /** Whether the view under (x, y), or one inside it, can still scroll that way (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** Margin layout params of the layout's children. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }
}
