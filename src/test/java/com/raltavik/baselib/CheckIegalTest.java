/*
 * Runs CheckIegal's checks under Robolectric and reads the toast each failed check shows. Every
 * failing case is also checked for the exact message text.
 */
package com.raltavik.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The input rules that login, registration and the password screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckIegalTest {

    /**
     * A plain Application is enough, because the checks only need a context for their toasts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void phoneMustHaveElevenCharacters() {
        assertFalse(CheckIegal.checkPhone(context, ""));
        assertEquals("手机号为空", ShadowToast.getTextOfLatestToast());
        // Ten digits fails the length check with its own message, not the empty-phone one.
        assertFalse(CheckIegal.checkPhone(context, "1380013800"));
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(CheckIegal.checkPhone(context, "13800138000"));
    }

    @Test
    public void passwordNeedsSixCharactersAndTheSameRepeat() {
        // Five characters is one short of the six required.
        assertFalse(CheckIegal.checkPwd(context, "12345"));
        assertEquals("密码长度小于6位", ShadowToast.getTextOfLatestToast());
        assertFalse(CheckIegal.checkPwdSame(context, "123456", "123457"));
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(CheckIegal.checkPwdSame(context, "123456", "123456"));
    }

    @Test
    public void failingWithoutContextShowsNoToast() {
        // A null context still returns false, but no toast can be shown, so the count stays 0.
        assertFalse(CheckIegal.checkVerificationCode(null, ""));
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
