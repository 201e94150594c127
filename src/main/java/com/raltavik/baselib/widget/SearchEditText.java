/*
 * Single-line search field with an always visible search icon whose taps go to an optional
 * listener.
 */
package com.raltavik.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

/**
 * 搜索输入框：软键盘为搜索键，右侧搜索图标可点击
 */
public class SearchEditText extends RightIconEditText {

    private OnClickListener onRightClickListener;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Single-line mode lets the keyboard show the search action instead of a newline key.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setIcon(androidx.appcompat.R.drawable.abc_ic_search_api_material);
        showIcon(true);
    }

    //右侧搜索图标的点击
    public void setOnRightClickListener(OnClickListener listener) {
        onRightClickListener = listener;
    }

    @Override
    void onIconClick() {
        // Without a listener, a tap on the icon is still consumed and does nothing.
        if (onRightClickListener != null) {
            onRightClickListener.onClick(this);
        }
    }
}
