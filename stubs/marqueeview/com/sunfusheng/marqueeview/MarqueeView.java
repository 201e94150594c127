/* Stand-in for MarqueeView (com.sunfusheng.marqueeview), which no registry serves: shows the items one line
   at a time, each sliding up after the last every three seconds, and reports a tap on a line. */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    /**
     * Here the attributes reach only ViewFlipper. The three-second interval, the 14sp text size
     * and the text colour are fixed in this stub. MarqueeView itself reads its interval, text size
     * and colour from its XML attributes.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(500);
        return animation;
    }

    /** One line per item: its marqueeMessage if it is an IMarqueeItem, else its text. */
    public void startWithList(List<?> messages) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < messages.size(); i++) {
            Object message = messages.get(i);
            final TextView line = new TextView(getContext());
            line.setText(message instanceof IMarqueeItem ? ((IMarqueeItem) message).marqueeMessage()
                    : message instanceof CharSequence ? (CharSequence) message : String.valueOf(message));
            line.setTextSize(14);
            line.setTextColor(Color.parseColor("#333333"));
            line.setSingleLine();
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            final int position = i;
            line.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, line);
                }
            });
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (messages.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
