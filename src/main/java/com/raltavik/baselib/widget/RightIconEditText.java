package com.raltavik.baselib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * 右侧带可点击图标的输入框，ClearableEditText、PasswordEditText、SearchEditText 的共同部分
 */
abstract class RightIconEditText extends AppCompatEditText {

    private Drawable icon;
    private boolean iconShown;

    RightIconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //图标被点击
    abstract void onIconClick();

    /**
     * Sets the icon from a drawable resource, tinted like the hint text.
     */
    void setIcon(int resId) {
        Drawable drawable = AppCompatResources.getDrawable(getContext(), resId).mutate();
        drawable.setTint(getCurrentHintTextColor());
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        icon = drawable;
        showIcon(iconShown);
    }

    void showIcon(boolean show) {
        iconShown = show;
        // The other compound drawables from the layout are kept.
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(d[0], d[1], show ? icon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap that ends on the icon, or right of it, is the icon's.
        if (iconShown && icon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - icon.getBounds().width()) {
            onIconClick();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
