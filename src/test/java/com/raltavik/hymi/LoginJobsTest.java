/*
 * Drives the login screens end to end through Device, and each test begins with Jobs.start, which
 * resets StubServer, restarts RxJava's schedulers and saves the agreement as accepted, so no test
 * depends on another's server data or session. A test chains Device calls and waits, with limits
 * in milliseconds, for an activity or a view before the next step. The SMS tests read the code
 * StubServer issued for a phone through smsCode and give it back to the screen. The private
 * smsLogin helper moves from the password step to the SMS login screen. Assertions check screen
 * texts, AppTools' saved phone and login state, and the user info App holds.
 */
package com.raltavik.hymi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.ui.H5Activity;
import com.raltavik.hymi.ui.HomeActivity;
import com.raltavik.hymi.ui.LoginActivity;
import com.raltavik.hymi.ui.LoginSmsActivity;
import com.raltavik.hymi.ui.MineResetPwdActivity;
import com.raltavik.hymi.ui.RegisterActivity;
import com.raltavik.hymi.utils.AppTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Password, SMS and face login, registration, forgotten password, the agreement page, logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Test
    public void passwordLoginOnTheSameDeviceArrivesHomeWithFiveTabs() throws Exception {
        // Jobs.loggedIn runs Jobs.start, then the password login, and waits up to 5000 ms for
        // HomeActivity.
        Device device = Jobs.loggedIn("13900000001");
        // Each of the five tab labels must be among the screen texts; their order is not checked.
        for (String tab : new String[]{"首页", "团队", "分享", "收益", "我的"})
            assertTrue(device.texts().contains(tab));
        // A successful login leaves the phone saved as AppTools' last phone.
        assertEquals("13900000001", AppTools.getLastPhone());
    }

    @Test
    public void aNewDeviceConfirmsTheLoginWithAnSmsCode() throws Exception {
        // Unlike 13900000001 above, this phone's password login must stop at LoginSmsActivity, so
        // the seeded data has to treat it as a new device.
        Device device = Jobs.passwordLogin(Jobs.start(), "13900000002").waitForActivity(LoginSmsActivity.class, 3000);
        device.waitMs(300).sms("codeView", "13900000002");
        device.waitForActivity(HomeActivity.class, 3000);
    }

    @Test
    public void theSmsLoginReopenedWithinAMinuteSendsNoNewCodeButAnotherPhoneGetsOne() throws Exception {
        // The first SMS login for 13900000002 makes the server issue a code, which is read back so
        // the reopened screen can be compared with it.
        Device device = smsLogin(Jobs.start().type("etLoginPhone", "13900000002").tap("checkbox").tap("btnNext"));
        String code = Jobs.server().smsCode("13900000002");
        // Reopening the SMS login within the minute must leave the server's code for this phone
        // unchanged, and tvRetry must show a countdown ending in "秒后可重发".
        smsLogin(device.back().waitForActivity(LoginActivity.class, 1000));
        assertEquals(code, Jobs.server().smsCode("13900000002"));
        assertTrue(((TextView) device.find("tvRetry")).getText().toString().endsWith("秒后可重发"));
        // imgBack returns from the password step to the phone step; the next line enters another
        // phone without tapping the checkbox again.
        device.back().waitForActivity(LoginActivity.class, 1000).tap("imgBack");
        // The other phone is not held by the first phone's resend wait, so it gets its own code
        // and the login completes.
        smsLogin(device.type("etLoginPhone", "13900000001").tap("btnNext")).sms("codeView", "13900000001");
        device.waitForActivity(HomeActivity.class, 3000);
    }

    @Test
    public void faceLoginMatchesTheEnrolledFace() throws Exception {
        // The picture is set before any screen asks for one; its file name carries the phone whose
        // enrolled face it must match.
        Device device = Jobs.start().picture("stubs/server/com/raltavik/hymi/server/face13900000002.png");
        device.type("etLoginPhone", "13900000002").tap("checkbox").tap("btnNext").waitFor("etPassword", 3000);
        // Face login is reached from the password step through the other-login choice; allow
        // answers the prompt that face login raises.
        device.tap("tvOther").tap("tvFace").allow().waitForActivity(HomeActivity.class, 5000);
    }

    @Test
    public void registrationWithAnSmsCodeAndAnInvitationCodeLogsIn() throws Exception {
        Device device = Jobs.start().tap("tvRegister").waitForActivity(RegisterActivity.class, 1000);
        // tvCaptcha asks for a code for the typed phone; the 500 ms wait comes before sms fills in
        // the code StubServer issued.
        device.type("etPhone", "13912345678").tap("tvCaptcha").waitMs(500);
        device.sms("etCaptcha", "13912345678").type("etPassword", "abc123").type("etPassword2", "abc123")
                .type("etInvitationCode", "13900000001").tap("checkbox").tap("btnRegister");
        device.waitForActivity(HomeActivity.class, 3000);
        // After registration App holds the new user's info with the phone just registered.
        assertEquals("13912345678", App.getInstance().getUserInfoBean().getPhone());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() throws Exception {
        Device device = Jobs.start();
        // tvForgot only appears at the password step, so the phone has to pass btnNext first.
        device.type("etLoginPhone", "13900000004").tap("checkbox").tap("btnNext").waitFor("tvForgot", 3000);
        device.tap("tvForgot").waitForActivity(MineResetPwdActivity.class, 1000).tap("tvCaptcha").waitMs(500);
        // The reset screen's submit button has the id btnRegister; success returns to
        // LoginActivity.
        device.sms("etCaptcha", "13900000004").type("etPassword", "654321").type("etPassword2", "654321")
                .tap("btnRegister").waitForActivity(LoginActivity.class, 3000);
        // The new password 654321, not Jobs.PASSWORD, logs the phone in, which shows the reset
        // reached the server.
        device.type("etPassword", "654321").tap("btnLogin").waitForActivity(HomeActivity.class, 3000);
    }

    @Test
    public void theAgreementOpensAsAWebPage() throws Exception {
        Jobs.start().tap("tvAgreement").waitForActivity(H5Activity.class, 1000);
    }

    @Test
    public void logoutForgetsTheSessionAndReturnsToLogin() throws Exception {
        Device device = Jobs.loggedIn("13900000001").tapText("我的");
        device.tap("tvLogOut").tapText("确认").waitForActivity(LoginActivity.class, 2000);
        // Logout leaves AppTools reporting no login and getIsFirst true, although Jobs.start saved
        // it as false.
        assertTrue(!AppTools.isLogined() && AppTools.getIsFirst());
    }

    /** From the password step of the login screen, the other-login choice's SMS login, its code asked for. */
    private static Device smsLogin(Device device) {
        device.waitFor("tvOther", 3000);
        // tvOther only appears once the password step is up; the 300 ms pause after
        // LoginSmsActivity opens comes before any code is read or entered.
        return device.tap("tvOther").tap("tvSMS").waitForActivity(LoginSmsActivity.class, 1000).waitMs(300);
    }
}
