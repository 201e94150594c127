/*
 * Reserves a gap after each chosen item and paints the divider drawable into that gap.
 * getItemOffsets and onDraw both ask hasDivider, so the space an item gets and the divider drawn
 * in it always agree. Both also use size(), so the painted strip is exactly as thick as the
 * reserved gap. Only children currently attached to the RecyclerView are painted on each pass.
 */
package com.raltavik.hymi.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of a linear list, drawn with a drawable at its own height (vertical lists) or width
 * (horizontal lists) after each item. The last item gets one only with showLastDivider; with
 * existHead the adapter's header (position 0) gets none.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Null when the resource cannot be loaded; size() then gives 0 and onDraw paints nothing.
     */
    private final Drawable divider;
    private final boolean vertical;
    private final boolean showLastDivider;
    private final boolean existHead;

    public MyItemDecoration(Context context, int orientation, int drawableId, boolean showLastDivider) {
        this(context, orientation, drawableId, showLastDivider, false);
    }

    /**
     * orientation is RecyclerView.VERTICAL (1) or HORIZONTAL (0).
     */
    public MyItemDecoration(Context context, int orientation, int drawableId, boolean showLastDivider, boolean existHead) {
        this.divider = ContextCompat.getDrawable(context, drawableId);
        // Any value other than VERTICAL is treated as horizontal.
        this.vertical = orientation == RecyclerView.VERTICAL;
        this.showLastDivider = showLastDivider;
        this.existHead = existHead;
    }

    private int size() {
        if (divider == null) {
            return 0;
        }
        // A drawable without an intrinsic size reports -1 (a plain ColorDrawable does); clamping
        // turns that into a zero gap instead of a negative offset.
        return Math.max(0, vertical ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth());
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers a view whose adapter position is not known, such as one being
        // removed; it gets neither space nor a divider.
        if (position == RecyclerView.NO_POSITION || (existHead && position == 0)) {
            return false;
        }
        // With 5 items and showLastDivider false, positions 0 to 3 qualify and 4 does not; the
        // header rule above still applies when showLastDivider is true.
        return showLastDivider || position < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (vertical) {
            // The gap goes under the item in a vertical list and to its right in a horizontal one,
            // so it is where onDraw paints.
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                // Adding the margin and the rounded translation keeps the divider on the item's
                // edge while the item is offset or animating.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                // Spans the parent's width inside its padding, not just the child's width.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
