/*
 * Edit field whose clear icon appears only while it has focus and text. Text changes and focus
 * changes both recompute that, and a tap on the icon empties the field.
 */
package com.raltavik.baselib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击清空内容
 */
public class ClearableEditText extends RightIconEditText {

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIcon(androidx.appcompat.R.drawable.abc_ic_clear_material);
        updateIcon();
    }

    @Override
    void onIconClick() {
        // Emptying the text fires onTextChanged, which hides the icon again.
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    private void updateIcon() {
        showIcon(hasFocus() && length() > 0);
    }
}
