/*
 * Paints its own rounded-rectangle background in onDraw, which runs before the children are drawn,
 * so the children appear on top of it. The color and corner radius live in fields. Their setters
 * invalidate so the next onDraw repaints with the new values. The default color is fully
 * transparent, so nothing is visible until setBackgroundColor is called.
 */
package com.raltavik.hymi.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {

    private Context       mContext;
    private int           mBgColor             = 0x00000000;
    /**
     * Corner radius in pixels, used for both the x and y radius.
     */
    private int           mCornerSize          = 10;


    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
        mContext = context;
        // A ViewGroup skips onDraw unless told otherwise, and the rounded background is drawn there.
        setWillNotDraw(false);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Measured width or height of zero skips painting entirely.
        setBackgroundRounded(canvas, getMeasuredWidth(), getMeasuredHeight());
        super.onDraw(canvas);
    }

    /**
     * 绘制背景圆角矩形
     */
    public void setBackgroundRounded(Canvas c, int w, int h) {
        if (w > 0 && h > 0) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setAntiAlias(true);
            paint.setColor(mBgColor);
            RectF r = new RectF(0, 0, w, h);
            c.drawRoundRect(r, mCornerSize, mCornerSize, paint);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overrides the platform method, so the view's real background drawable is left unchanged;
        // only the rounded paint uses this color.
        mBgColor = color;
        invalidate();
    }

    public void setCornerSize(int size) {
        mCornerSize = size;
        invalidate();
    }

}
