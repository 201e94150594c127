/*
 * Drives CaptchaTime with Robolectric's main looper and checks the button text and enabled state
 * as time passes.
 */
package com.raltavik.baselib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The countdown on the send-code buttons of login, registration and the SMS screens. */
@RunWith(RobolectricTestRunner.class)
public class CaptchaTimeTest {

    private final TextView button = new TextView(RuntimeEnvironment.getApplication());

    /**
     * Runs the main-looper tasks that fall due within the next ms milliseconds.
     */
    private static void advance(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void countsDownEachSecondThenReEnables() {
        new CaptchaTime(button, 3, "秒后可重发", "重新获取验证码短信");
        // The button is disabled as soon as the countdown is created, before any tick runs.
        assertFalse(button.isEnabled());
        // A zero advance runs the first tick, which shows the full count.
        advance(0);
        assertEquals("3秒后可重发", button.getText().toString());
        advance(1000);
        assertEquals("2秒后可重发", button.getText().toString());
        // At 3000 ms in total the count of 3 has run out, so the finish text replaces the
        // countdown.
        advance(2000);
        assertEquals("重新获取验证码短信", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void aNewCountdownReplacesTheRunningOne() {
        new CaptchaTime(button, 2);
        // If the first countdown were still running, it would finish at 2000 ms and re-enable the
        // button.
        new CaptchaTime(button, 60);
        advance(3000);
        // 3000 ms into the 60 second count shows 57, and the button stays disabled, so the 2
        // second countdown had no effect.
        assertEquals("57秒后可重发", button.getText().toString());
        assertFalse(button.isEnabled());
    }
}
