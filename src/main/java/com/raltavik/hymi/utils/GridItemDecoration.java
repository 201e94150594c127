package com.raltavik.hymi.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a grid list, filled with one colour: size px between rows, verSize px between columns,
 * margin px before the first and after the last column. Cells keep equal widths. Built with
 * Builder.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final int verSize;
    private final int marginLeft;
    private final int marginRight;
    private final boolean existHead;
    private final boolean showLastDivider;
    private final boolean showHeadDivider;

    private GridItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
        verSize = builder.verSize < 0 ? builder.size : builder.verSize;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
        existHead = builder.existHead;
        showLastDivider = builder.showLastDivider;
        showHeadDivider = builder.showHeadDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || (existHead && position == 0)) {
            return;
        }
        int index = existHead ? position - 1 : position;
        int count = existHead ? state.getItemCount() - 1 : state.getItemCount();
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = index % spanCount;
        int row = index / spanCount;
        int lastRow = (count - 1) / spanCount;

        // Each cell gives up the same width; the gaps between neighbours add up to verSize.
        int share = (marginLeft + marginRight + (spanCount - 1) * verSize) / spanCount;
        outRect.left = marginLeft + column * (verSize - share);
        outRect.right = share - outRect.left;
        outRect.top = row > 0 || showHeadDivider ? size : 0;
        outRect.bottom = row == lastRow && showLastDivider ? size : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            c.drawRect(l - offsets.left, t - offsets.top, r + offsets.right, t, paint);
            c.drawRect(l - offsets.left, b, r + offsets.right, b + offsets.bottom, paint);
            c.drawRect(l - offsets.left, t, l, b, paint);
            c.drawRect(r, t, r + offsets.right, b, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int color;
        private int size;
        private int verSize = -1;
        private int marginLeft;
        private int marginRight;
        private boolean existHead;
        private boolean showLastDivider;
        private boolean showHeadDivider;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Gap between rows in px; also between columns unless verSize is set.
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /**
         * Gap between columns in px.
         */
        public Builder verSize(int verSize) {
            this.verSize = verSize;
            return this;
        }

        /**
         * Space before the first and after the last column, in px.
         */
        public Builder margin(int left, int right) {
            this.marginLeft = left;
            this.marginRight = right;
            return this;
        }

        /**
         * Colour resource of the gaps.
         */
        public Builder color(int colorRes) {
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * true: adapter position 0 is a header, left out of the grid.
         */
        public Builder isExistHead(boolean existHead) {
            this.existHead = existHead;
            return this;
        }

        /**
         * Gap under the last row.
         */
        public Builder showLastDivider(boolean show) {
            this.showLastDivider = show;
            return this;
        }

        /**
         * Gap above the first row.
         */
        public Builder showHeadDivider(boolean show) {
            this.showHeadDivider = show;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
