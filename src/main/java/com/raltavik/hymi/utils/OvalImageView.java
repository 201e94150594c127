/*
 * Draws an image clipped to a rounded rectangle. init sets the corner radius to 12dp in pixels,
 * onLayout caches the view's size, and onDraw builds a path from those cached values. It clips the
 * canvas to that path before the image is drawn. Until the first layout, width and height are
 * zero, so nothing is clipped.
 */
package com.raltavik.hymi.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class OvalImageView extends AppCompatImageView {

    /**
     * 圆角的尺寸，初始化时设为12dp
     */
    int round = 24;

    float width, height;

    // 圆角半径数组，每个角依次为 x、y 两个值：上方两角为5dp，下方两角为0
    private float[] rids = {dp2px(5), dp2px(5), dp2px(5), dp2px(5),
            0, 0, 0, 0
    };

    public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public OvalImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Overrides the field default; for example, at density 2.0, 12 * 2 + 0.5 = 24.5 truncates
        // to 24 px.
        round = dp2px(12);
        // clipPath is not supported with hardware acceleration before API 18, so software drawing
        // is used there.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        width = getWidth();
        height = getHeight();

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Clips only when the view is at least twice the radius, or the corner curves would overlap.
        if (width >= 2 * round && height >= 2 * round) {   // 控件实际的宽与高不小于两倍圆角半径时才裁剪圆角
            Path path = new Path();

            // Each corner is a quadratic curve whose control point is the corner itself. For
            // example, with width 100 and round 24, the top edge runs from x 24 to 76, then curves
            // to (100, 24).
            path.moveTo(round, 0);

            path.lineTo(width - round, 0);
            path.quadTo(width, 0, width, round);

            path.lineTo(width, height - round);
            path.quadTo(width, height, width - round, height);

            path.lineTo(round, height);
            path.quadTo(0, height, 0, height - round);

            path.lineTo(0, round);
            path.quadTo(0, 0, round, 0);
            //抗锯齿
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel; for example, 5dp at density 1.5
     * gives 8.
     */
    public int dp2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
