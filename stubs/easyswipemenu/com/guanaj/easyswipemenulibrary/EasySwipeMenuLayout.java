/* Stand-in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary), which no registry serves: a row whose
   content slides aside under a horizontal swipe to show a menu. Its children, in order: the content, then
   the right menu (shown by a swipe to the left); with three children, the left menu (shown by a swipe to
   the right), the content, the right menu. Let go past half a menu's width, the menu stays open. */
package com.guanaj.easyswipemenulibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays out the content across the padded width and each menu just outside it, the left menu past
 * the left edge and the right menu past the right, so scrolling the layout sideways reveals one.
 * track, fed by both touch callbacks, makes a drag of a move past the touch slop that is more
 * horizontal than vertical, and clamps the scroll between minus the left menu's width and the
 * right menu's width (0 for a disabled side). On release it animates to open or closed: with a
 * 120-pixel right menu, release at 70 settles at 120, at 50 back to 0.
 */
public class EasySwipeMenuLayout extends ViewGroup {
    private final int touchSlop;
    private boolean canLeftSwipe = true;
    private boolean canRightSwipe = true;
    private float downX, downY;
    private int downScroll;
    private boolean dragging;
    private ValueAnimator animator;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether a swipe to the left may open the right menu. */
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
    }

    /** Whether a swipe to the right may open the left menu. */
    public void setCanRightSwipe(boolean canRightSwipe) {
        this.canRightSwipe = canRightSwipe;
    }

    /** Closes any open menu at once. */
    public void resetStatus() {
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
    }

    private View content() {
        return getChildAt(getChildCount() == 3 ? 1 : 0);
    }

    private View leftMenu() {
        return getChildCount() == 3 ? getChildAt(0) : null;
    }

    private View rightMenu() {
        return getChildCount() == 3 ? getChildAt(2) : getChildCount() == 2 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content()) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                width = child.getMeasuredWidth();
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content()) {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        View content = content(), leftMenu = leftMenu(), rightMenu = rightMenu();
        if (content != null) {
            content.layout(left, top, right, top + content.getMeasuredHeight());
        }
        if (leftMenu != null) {
            leftMenu.layout(left - leftMenu.getMeasuredWidth(), top, left, top + leftMenu.getMeasuredHeight());
        }
        if (rightMenu != null) {
            rightMenu.layout(right, top, right + rightMenu.getMeasuredWidth(), top + rightMenu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev) || super.onTouchEvent(ev);
    }

    /** Follows one gesture; true once it has become a horizontal drag. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    scrollTo(Math.max(-openLeft(), Math.min(openRight(), (int) (downScroll - dx))), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    int x = getScrollX();
                    settle(x > 0 && x > openRight() / 2 ? openRight() : x < 0 && -x > openLeft() / 2 ? -openLeft() : 0);
                }
                dragging = false;
                break;
        }
        return dragging;
    }

    private int openRight() {
        View menu = rightMenu();
        return canLeftSwipe && menu != null ? menu.getMeasuredWidth() : 0;
    }

    private int openLeft() {
        View menu = leftMenu();
        return canRightSwipe && menu != null ? menu.getMeasuredWidth() : 0;
    }

    private void settle(int target) {
        animator = ValueAnimator.ofInt(getScrollX(), target).setDuration(200);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
