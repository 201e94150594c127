/*
 * Robolectric tests of the first screens the app shows. Each test drives a Device, either from
 * LaunchActivity or through a Jobs helper. They assert on the agreement flag and login state that
 * AppTools stores, on the process kill that ShadowProcess records, on the push agent's click
 * handler, on elapsed wall time and on the guide pager. Tests that need server replies call
 * Jobs.server() before launching.
 */
package com.raltavik.hymi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import androidx.viewpager.widget.ViewPager;

import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.ui.GuideActivity;
import com.raltavik.hymi.ui.LaunchActivity;
import com.raltavik.hymi.ui.LoginActivity;
import com.raltavik.hymi.utils.AppTools;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** The agreement, the splash and its countdown, the guide pages, the session guard. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {

    @Test
    public void refusingTheAgreementKeepsItRefusedAndEndsTheApp() throws Exception {
        Jobs.server();
        Device device = new Device().launch(LaunchActivity.class);
        device.tap("tvRefuse");
        assertFalse(AppTools.hasAgreementAgree());
        // ShadowProcess records kills instead of performing them, so refusal is checked as a kill
        // of this test's own pid, not as a screen change.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void acceptingTheAgreementStartsTheServicesAndGoesToLogin() throws Exception {
        Jobs.server();
        Device device = new Device().launch(LaunchActivity.class);
        // Login must be reached within 1000 ms of accepting, and only then are the stored flag and
        // the push setup checked.
        device.tap("tvAgree").waitForActivity(LoginActivity.class, 1000);
        assertTrue(AppTools.hasAgreementAgree());
        // A non-null notification click handler on the push agent is the sign that accepting
        // started the services.
        assertNotNull(PushAgent.getInstance(Jobs.context()).getNotificationClickHandler());
    }

    @Test
    public void splashCountsDownThenGoesToLoginOnALaterStart() throws Exception {
        long started = System.currentTimeMillis();
        Jobs.start();
        // The check holds only because Jobs.start() returns after the splash has handed over, so
        // 3000 ms is a lower bound on the countdown, not an exact length.
        assertTrue(System.currentTimeMillis() - started >= 3000);
    }

    @Test
    public void leavingTheSplashBeforeItsCountdownEndsOpensNoOtherScreen() throws Exception {
        // Back is pressed while the restarted splash is still counting down. The 4000 ms wait runs
        // past the 3000 ms countdown, so a navigation still pending would have fired, and a null
        // top activity means none did.
        Device device = Jobs.start().restart().back().waitMs(4000);
        assertNull(device.describe(), device.top());
    }

    @Test
    public void guidePagesFromTheServerShowOnTheFirstStartOfThisVersion() throws Exception {
        Jobs.server();
        // The agreement is stored as accepted before launching, so the launch goes on towards the
        // guide pages rather than stopping at the agreement.
        AppTools.saveAgreementAgree(Jobs.context(), true);
        Device device = new Device().launch(LaunchActivity.class).waitForActivity(GuideActivity.class, 5000);
        ViewPager pager = (ViewPager) device.find("viewPager");
        // The server's guide reply must give exactly two pages. One left swipe then reaches the
        // page whose btnNext leads to login.
        assertEquals(2, pager.getAdapter().getCount());
        device.swipe("viewPager", "left").tap("btnNext").waitForActivity(LoginActivity.class, 1000);
        // Finishing the guide must clear the first-start flag that AppTools keeps for this
        // version.
        assertFalse(AppTools.getIsFirst());
    }

    @Test
    public void aTokenTheServerNoLongerAcceptsLeadsBackToLogin() throws Exception {
        Device device = Jobs.loggedIn("13900000001");
        // The stored login is replaced by one carrying a token the server rejects.
        AppTools.saveLoginBean(Jobs.context(), "{\"UserId\":1,\"Token\":\"expired\"}");
        // The cached LoginBean is cleared so the next read of the login cannot come from the
        // in-memory copy of the valid session.
        AppTools.LoginBean = null;
        // Opening the share tab and going back makes a request with the rejected token. Within
        // 3000 ms that must land on LoginActivity, with the login cleared.
        device.tapText("分享").back().waitForActivity(LoginActivity.class, 3000);
        assertFalse(AppTools.isLogined());
    }
}
