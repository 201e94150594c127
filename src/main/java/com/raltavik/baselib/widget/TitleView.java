/*
 * Builds a title bar in code: a left row with a back arrow and hidden text, a centred single-line
 * title, and a right row with hidden text and icon. All of it is white on the theme's primary
 * color unless the layout sets a background. Setters change the child views directly. The left
 * text and the right text and icon stay hidden until their visibility setter is called, since
 * setting text or an image alone does not show them. Clicks go to the whole left or right row
 * unless a child view gets its own listener.
 */
package com.raltavik.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.raltavik.hymi.R;

/**
 * 标题栏：左侧图标和文字(通常用于关闭页面)、居中标题、右侧文字和图标
 * 默认白色文字和返回图标，背景为主题的 colorPrimary(布局中设置了背景时用布局的)
 */
public class TitleView extends FrameLayout {

    private final LinearLayout llLeft;
    private final ImageView ivLeft;
    private final TextView tvLeft;
    private final TextView tvTitle;
    private final LinearLayout llRight;
    private final TextView tvRight;
    private final ImageView ivRight;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps a wrap_content bar at least 48dp tall, since the rows and title alone may be
        // shorter.
        setMinimumHeight(dp(48));
        // The super constructor has already applied any layout background, so only a bar without
        // one gets colorPrimary.
        if (getBackground() == null) {
            TypedValue value = new TypedValue();
            // If the theme does not define colorPrimary, the bar stays transparent.
            if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)) {
                setBackgroundColor(value.data);
            }
        }

        llLeft = side(Gravity.START, R.id.titleLeft);
        ivLeft = new ImageView(context);
        ivLeft.setId(R.id.titleLeftIcon);
        // mutate gives this view its own copy, so the white tint does not change the arrow where
        // it is drawn elsewhere in the app.
        Drawable back = AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material).mutate();
        back.setTint(Color.WHITE);
        ivLeft.setImageDrawable(back);
        llLeft.addView(ivLeft);
        tvLeft = text(15, R.id.titleLeftText);
        tvLeft.setVisibility(GONE);
        llLeft.addView(tvLeft);

        tvTitle = text(18, R.id.titleText);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // The side margins keep a long title clear of the left and right parts.
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Equal margins keep the title centred; on a 360dp-wide bar the title gets at most 200dp
        // before it is ellipsized.
        titleParams.leftMargin = titleParams.rightMargin = dp(80);
        addView(tvTitle, titleParams);

        // Added after the title, so the right row is drawn above it where they overlap.
        llRight = side(Gravity.END, R.id.titleRight);
        tvRight = text(15, R.id.titleRightText);
        tvRight.setVisibility(GONE);
        llRight.addView(tvRight);
        ivRight = new ImageView(context);
        ivRight.setId(R.id.titleRightIcon);
        ivRight.setVisibility(GONE);
        llRight.addView(ivRight);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    //字号单位为px
    public void setTitleSize(int px) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setLeftIcon(int resId) {
        // The new image is shown as is, without the white tint given to the default arrow.
        ivLeft.setImageResource(resId);
    }

    public void setLeftIconVisibility(boolean visible) {
        ivLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftTextVisibility(boolean visible) {
        tvLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    //点击左侧图标或文字
    public void setLeftOnClickListener(OnClickListener listener) {
        // The icon and text inside have no listeners of their own, so their taps reach this row.
        llLeft.setOnClickListener(listener);
    }

    //点击左侧关闭页面
    public void setLeftFinish(final Activity activity) {
        // The listener holds the activity until it is replaced or this view is released.
        setLeftOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * Lets callers add their own views to the right row.
     */
    public LinearLayout getLlRight() {
        return llRight;
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    //字号单位为px
    public void setRightTextSize(int px) {
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setRightTextVisibility(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightIcon(int resId) {
        ivRight.setImageResource(resId);
    }

    public void setRightIconVisibility(boolean visible) {
        ivRight.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Click on the whole right part (text and icon). A listener set on the text or the icon
     * itself takes that view's clicks first.
     */
    public void setRightOnClickListener(OnClickListener listener) {
        llRight.setOnClickListener(listener);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setRightIconOnClickListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    /**
     * A full-height row at one side, with 15dp padding so the touch area reaches past its content.
     */
    private LinearLayout side(int gravity, int id) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setId(id);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // At a density of 3, 15dp becomes 45px on each side.
        layout.setPadding(dp(15), 0, dp(15), 0);
        // Full height and vertically centred at the start or end edge, so the row's whole height
        // is clickable.
        addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity | Gravity.CENTER_VERTICAL));
        return layout;
    }

    private TextView text(int sp, int id) {
        TextView textView = new TextView(getContext());
        textView.setId(id);
        textView.setTextColor(Color.WHITE);
        // Text sizes here are in sp, while setTitleSize and setRightTextSize take px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return textView;
    }

    private int dp(float dp) {
        // The cast truncates toward zero, so 15dp at density 2.75 (41.25px) becomes 41px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
