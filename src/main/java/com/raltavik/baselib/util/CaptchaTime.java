package com.raltavik.baselib.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 发送验证码按钮的倒计时，创建即开始
 */
public class CaptchaTime extends CountDownTimer {

    //每个按钮上正在进行的倒计时
    private static final Map<TextView, CaptchaTime> running = new WeakHashMap<>();

    private final TextView textView;
    private final String tickText;
    private final String finishText;

    public CaptchaTime(TextView textView, long seconds) {
        this(textView, seconds, "秒后可重发", "重新获取");
    }

    /**
     * @param seconds    倒计时秒数
     * @param tickText   计时中显示在剩余秒数后面的文字
     * @param finishText 结束后显示的文字
     */
    public CaptchaTime(TextView textView, long seconds, String tickText, String finishText) {
        super(seconds * 1000, 1000);
        this.textView = textView;
        this.tickText = tickText;
        this.finishText = finishText;
        // A new countdown on the same button replaces the one still running there.
        CaptchaTime old = running.put(textView, this);
        if (old != null) {
            old.cancel();
        }
        // The button cannot be clicked until the countdown ends.
        textView.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded up, so a 60 second countdown shows 60 first and 1 last.
        textView.setText((millisUntilFinished + 999) / 1000 + tickText);
    }

    @Override
    public void onFinish() {
        running.remove(textView);
        textView.setText(finishText);
        textView.setEnabled(true);
    }
}
