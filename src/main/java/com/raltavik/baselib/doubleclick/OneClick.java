package com.raltavik.baselib.doubleclick;

import android.os.SystemClock;

/**
 * 记录某个key最近一次被允许的点击
 */
public class OneClick {

    //两次点击的最小间隔(毫秒)
    private static final long CLICK_DELAY_TIME = 1000;

    private final String methodName;
    // Starts one interval in the past, so the first check always passes.
    private long lastTime = -CLICK_DELAY_TIME;

    public OneClick(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * True when at least CLICK_DELAY_TIME has passed since the last accepted click; only an
     * accepted click restarts the interval.
     */
    public boolean check() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTime >= CLICK_DELAY_TIME) {
            lastTime = now;
            return true;
        }
        return false;
    }
}
