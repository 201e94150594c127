/*
 * Records a hand-drawn signature on an off-screen bitmap. onSizeChanged creates the bitmap at the
 * view's size, fills it with the background colour and draws a grey hint. Touch events build a
 * Path that onDraw shows over the bitmap, and each finished stroke is painted into the bitmap when
 * the finger lifts. The first move covers the hint and marks the view as signed. getCacheBitmap
 * returns a copy on white, and clear resets the bitmap and the hint.
 */
package com.raltavik.hymi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.idl.face.platform.utils.DensityUtils;

/**
 * 签名
 *
 */

public class SignatureView extends View {

    /**
     * Draws into cacheBitmap. It stays null until onSizeChanged runs, which is why clear checks
     * it.
     */
    private Canvas cacheCanvas;
    private Bitmap cacheBitmap;
    private Path path;
    private Paint paint;
    /**
     * Last touch point, used as the control point of the next quadratic segment.
     */
    private float cur_x, cur_y;
    /**
     * Set on the first move, not on touch down, so a tap alone does not count as a signature.
     */
    private boolean isTouched = false;
    private int bgColor = 0x00000000;
    private String hintStr = "请在空白处签字";

    public SignatureView(Context context) {
        super(context);
        bgColor = Color.parseColor("#f6f6f6");
        init();
    }

    public Bitmap getCacheBitmap1() {
        return cacheBitmap;
    }

    public Bitmap getCacheBitmap() {
        // Needs onSizeChanged to have run first, because cacheBitmap is created there.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap.getWidth(), cacheBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(cacheBitmap, 0, 0, null);

        return bitmap;
    }

    public Boolean isSignature() {
        return isTouched;
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        path = new Path();
    }

    public void clear() {
        if (cacheCanvas != null) {
            isTouched = false;

            // Wipes the whole bitmap with the stroke paint in white, then switches back to black
            // for new strokes.
            paint.setColor(Color.WHITE);
            cacheCanvas.drawPaint(paint);
            paint.setColor(Color.BLACK);
            cacheCanvas.drawColor(bgColor);
            invalidate();
            drawText(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Committed strokes come from the bitmap, and the stroke still being drawn is taken from
        // path on top of it.
        canvas.drawBitmap(cacheBitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        cacheCanvas.drawColor(bgColor);
        isTouched = false;
        drawText(true);
    }

    private void drawText(boolean isInit) {
        Paint textPaint = new Paint();
        // 22 * 3f is 66 dp, converted to pixels.
        textPaint.setTextSize(DensityUtils.dip2px(getContext(), 22 * 3f));
        //非初始化时用背景色覆盖提示文字
        textPaint.setColor(isInit ? Color.parseColor("#E8E8E8") : bgColor);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        Rect bounds = new Rect();
        textPaint.getTextBounds(hintStr, 0, hintStr.length(), bounds);

        textPaint.setStyle(Paint.Style.FILL);
        // The text is centred. Its baseline sits half the text height below the middle, so a
        // height of 600 and a text height of 60 give y = 330.
        cacheCanvas.drawText(hintStr, (getWidth() - bounds.width()) / 2, (getHeight() + bounds.height()) / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cur_x = x;
                cur_y = y;
                path.moveTo(cur_x, cur_y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isTouched) {
                    drawText(false);
                }
                isTouched = true;
                path.quadTo(cur_x, cur_y, x, y);
                cur_x = x;
                cur_y = y;
                break;
            case MotionEvent.ACTION_UP:
                // Commits the stroke and empties path, so onDraw no longer draws it from path.
                cacheCanvas.drawPath(path, paint);
                path.reset();
                break;
        }
        invalidate();
        return true;
    }
}
