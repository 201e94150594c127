/* Stand-in for HorizontalView (com.zlylib.horizontalviewlib), which no registry serves: a horizontal
   RecyclerView carousel whose items settle in the centre. The centred item is the current one; listeners
   hear when it changes and when scrolling starts, goes on and ends, and a transformer reshapes each item
   by its distance from the centre. */
package com.zlylib.horizontalviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.ArrayList;
import java.util.List;

public class HorizontalView extends RecyclerView {
    private final LinearLayoutManager layoutManager;
    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener<ViewHolder>> scrollStateListeners = new ArrayList<>();
    private SnapHelper snapHelper;
    private ItemTransformer transformer;
    private int transitionMillis = 150;
    private int flingThreshold = 2100;
    private boolean slideOnFling;
    private int current;

    public HorizontalView(Context context) {
        this(context, null);
    }

    public HorizontalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        attachSnapHelper();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    for (ScrollStateChangeListener<ViewHolder> l : scrollStateListeners) {
                        l.onScrollStart(findViewHolderForAdapterPosition(current), current);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    View centre = snapHelper.findSnapView(layoutManager);
                    if (centre == null) {
                        return;
                    }
                    int position = getChildAdapterPosition(centre);
                    for (ScrollStateChangeListener<ViewHolder> l : scrollStateListeners) {
                        l.onScrollEnd(getChildViewHolder(centre), position);
                    }
                    if (position != current) {
                        setCurrent(position);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                transformItems();
                View centre = snapHelper.findSnapView(layoutManager);
                if (centre == null || scrollStateListeners.isEmpty()) {
                    return;
                }
                int position = getChildAdapterPosition(centre);
                float scrollPosition = Math.max(-1, Math.min(1, distanceFromCentre(centre)));
                for (ScrollStateChangeListener<ViewHolder> l : scrollStateListeners) {
                    l.onScroll(scrollPosition, current, position, findViewHolderForAdapterPosition(current), getChildViewHolder(centre));
                }
            }
        });
    }

    /** True lets one fling pass over several items; false moves one item per fling. */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
        attachSnapHelper();
    }

    /** The fastest fling, in pixels per second, when a fling may pass several items. */
    public void setSlideOnFlingThreshold(int threshold) {
        flingThreshold = threshold;
    }

    /** How long an item takes to settle in the centre. */
    public void setItemTransitionTimeMillis(int millis) {
        transitionMillis = millis;
    }

    public void setItemTransformer(ItemTransformer transformer) {
        this.transformer = transformer;
        transformItems();
    }

    public void addOnItemChangedListener(OnItemChangedListener<ViewHolder> listener) {
        itemChangedListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<ViewHolder> listener) {
        scrollStateListeners.add(listener);
    }

    /** The adapter position of the centred item. */
    public int getCurrentItem() {
        return current;
    }

    /** Puts the item at that position in the centre at once. */
    @Override
    public void scrollToPosition(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
        setCurrent(position);
    }

    /** Slides the item at that position into the centre. */
    @Override
    public void smoothScrollToPosition(int position) {
        SmoothScroller scroller = centringScroller();
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (slideOnFling) {
            velocityX = Math.max(-flingThreshold, Math.min(flingThreshold, velocityX));
        }
        return super.fling(velocityX, velocityY);
    }

    private void setCurrent(int position) {
        current = position;
        for (OnItemChangedListener<ViewHolder> l : itemChangedListeners) {
            l.onCurrentItemChanged(findViewHolderForAdapterPosition(position), position);
        }
    }

    private void attachSnapHelper() {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = slideOnFling ? new LinearSnapHelper() {
            @Override
            protected SmoothScroller createScroller(LayoutManager lm) {
                return centringScroller();
            }
        } : new PagerSnapHelper() {
            @Override
            protected SmoothScroller createScroller(LayoutManager lm) {
                return centringScroller();
            }
        };
        snapHelper.attachToRecyclerView(this);
    }

    private SmoothScroller centringScroller() {
        return new LinearSmoothScroller(getContext()) {
            @Override
            protected void onTargetFound(View targetView, State state, Action action) {
                int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView);
                action.update(distance[0], distance[1], transitionMillis, new DecelerateInterpolator());
            }
        };
    }

    /** Pads both sides so that the first and last items can reach the centre too. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            int side = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            if (side != getPaddingLeft()) {
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
                post(() -> layoutManager.scrollToPositionWithOffset(current, 0));
            }
        }
        transformItems();
    }

    private void transformItems() {
        if (transformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            transformer.transformItem(child, Math.max(-1, Math.min(1, distanceFromCentre(child))));
        }
    }

    /** How far the view's centre is from this view's centre, in widths of the view. */
    private float distanceFromCentre(View child) {
        float centre = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float childCentre = (child.getLeft() + child.getRight()) / 2f;
        return child.getWidth() == 0 ? 0 : (childCentre - centre) / child.getWidth();
    }

    /** Reshapes an item; position is -1 one item left of the centre, 0 in it, 1 one item right. */
    public interface ItemTransformer {
        void transformItem(View item, float position);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T currentItemHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@Nullable T currentItemHolder, int adapterPosition);

        void onScrollEnd(@Nullable T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentIndex, int newIndex, @Nullable T currentHolder, @Nullable T newCurrent);
    }
}
