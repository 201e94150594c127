/* Stand-in for LabelsView (com.donkingliang.labels), which no registry serves: labels laid out in rows that
   wrap, one per data item, with the text the provider gives. One label is selected at a time; a tap
   selects the tapped one. */
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {
    private static final int SELECTED = 0xFF1777FF;

    private final List<Object> labels = new ArrayList<>();
    private final int gap;

    public LabelsView(Context context) {
        this(context, null);
    }

    /**
     * Here the attributes go only to ViewGroup. This stub fixes the spacing at 10dp and styles
     * each label at 14sp with its own colours and boxes. LabelsView itself reads the label text
     * size, colours, background and margins from its XML attributes.
     */
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(10);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public <T> void setLabels(List<T> data, LabelTextProvider<T> provider) {
        removeAllViews();
        labels.clear();
        labels.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            TextView label = new TextView(getContext());
            label.setTextSize(14);
            label.setPadding(dp(14), dp(6), dp(14), dp(6));
            label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{SELECTED, Color.parseColor("#333333")}));
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_selected}, box(0x1A1777FF, SELECTED));
            background.addState(new int[]{}, box(Color.parseColor("#F4F5F7"), Color.parseColor("#F4F5F7")));
            label.setBackground(background);
            label.setText(provider.getLabelText(label, i, data.get(i)));
            final int position = i;
            label.setOnClickListener(v -> setSelects(position));
            addView(label);
        }
    }

    private GradientDrawable box(int fill, int stroke) {
        GradientDrawable box = new GradientDrawable();
        box.setColor(fill);
        box.setStroke(dp(1), stroke);
        box.setCornerRadius(dp(4));
        return box;
    }

    /** Selects the labels at those positions and no others. */
    public void setSelects(int... positions) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = false;
            for (int p : positions) {
                selected |= p == i;
            }
            getChildAt(i).setSelected(selected);
        }
    }

    /** The data of the selected labels, in order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selected.add((T) labels.get(i));
            }
        }
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int[] used = place(available, false);
        setMeasuredDimension(resolveSize(used[0] + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(used[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(getWidth() - getPaddingLeft() - getPaddingRight(), true);
    }

    /** Walks the labels in rows no wider than available; returns the width and height used. */
    private int[] place(int available, boolean layout) {
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > available) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            width = Math.max(width, x + w);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
        return new int[]{width, y + rowHeight};
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
