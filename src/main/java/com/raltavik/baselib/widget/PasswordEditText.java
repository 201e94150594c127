package com.raltavik.baselib.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

/**
 * 密码输入框：默认隐藏密码，点击右侧眼睛图标切换显示/隐藏
 */
public class PasswordEditText extends RightIconEditText {

    private boolean visible;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        showPassword(false);
        showIcon(true);
    }

    @Override
    void onIconClick() {
        showPassword(!visible);
    }

    private void showPassword(boolean show) {
        visible = show;
        setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // The icon shows the current state: an open eye while the password can be read.
        setIcon(show ? com.google.android.material.R.drawable.design_ic_visibility
                : com.google.android.material.R.drawable.design_ic_visibility_off);
        // Changing the transformation moves the cursor to the start; keep it at the end.
        setSelection(length());
    }
}
