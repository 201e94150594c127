/*
 * Calls LoginP's CheckLogin and Login directly on a LoginActivity that Robolectric builds, with no
 * Device, and checks what they produce: the phone bean the activity receives, the next activity
 * started, and the login and user info stored. Replies come back to the main looper, so waitFor
 * idles that looper in a loop until a condition holds. StubServer.shared is obtained once for the
 * class, and each test clears AppTools.LoginBean so no earlier session carries over.
 */
package com.raltavik.hymi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.raltavik.hymi.present.LoginP;
import com.raltavik.hymi.server.StubServer;
import com.raltavik.hymi.ui.HomeActivity;
import com.raltavik.hymi.ui.LoginActivity;
import com.raltavik.hymi.utils.AppTools;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The start of every session: CheckLogin, Login and GetUserInfo through LoginP against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginPathTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The tests here never reset the server; they only need it running before the first
        // request.
        StubServer.shared();
    }

    @Test
    public void passwordLoginOnAKnownDeviceOpensHome() throws Exception {
        AppTools.LoginBean = null;
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        LoginP p = activity.getP();

        p.CheckLogin("13900000001");
        // CheckLogin answers asynchronously; the phone bean being set is the sign its reply
        // arrived.
        waitFor(() -> activity.getPhoneBean() != null);
        assertTrue(activity.getPhoneBean().isIsSameDevice());

        // The password "123456" is the same as Jobs.PASSWORD.
        p.Login("13900000001", "123456");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The seeded user for 13900000001 has user id 1 and, below, state 2.
        assertEquals(1, (int) AppTools.getLoginBean().getUserId());
        assertNotNull(App.getInstance().getUserInfoBean());
        assertEquals("13900000001", App.getInstance().getUserInfoBean().getPhone());
        assertEquals(2, App.getInstance().getUserInfoBean().getState());
    }

    @Test
    public void unknownPhoneIsSentToRegistration() throws Exception {
        AppTools.LoginBean = null;
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.getP().CheckLogin("13900009999");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.raltavik.hymi.ui.RegisterActivity", next.getComponent().getClassName());
        // The unknown phone is handed to RegisterActivity as the "phone" extra.
        assertEquals("13900009999", next.getStringExtra("phone"));
    }

    /** Runs the main looper until the replies (Rx, io thread to main thread) have arrived. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 500 rounds: each idles the main looper, running the posted replies, then sleeps
        // 10 ms so io threads can progress, about 5 s in all.
        for (int n = 0; n < 500 && !done.call(); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a reply landing in the last round
        // still passes.
        assertTrue("no reply from the stand-in server", done.call());
    }
}
