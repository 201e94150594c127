/*
 * Drives the member-upgrade and agent screens end to end under Robolectric. Each test logs in
 * through Jobs.loggedIn and moves between screens with Device taps and waitForActivity. It plays
 * the web page's part by invoking methods on the HYMIAndroid JavaScript bridge through reflection.
 * The private step helpers build on one another (home, then memberPage, then memberLevels;
 * agentCentre, then agentDetail), so each test starts from a known screen. Expected amounts,
 * levels and records depend on which phone number logs in, and text checks poll in 100 ms steps
 * because lists arrive after their screen opens.
 */
package com.raltavik.hymi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.ui.AgentCenterH5Activity;
import com.raltavik.hymi.ui.AgentDetailActivity;
import com.raltavik.hymi.ui.AgentLevelActivity;
import com.raltavik.hymi.ui.AgentUpgradeRecordsActivity;
import com.raltavik.hymi.ui.HelicopterH5Activity;
import com.raltavik.hymi.ui.HelicopterLevelActivity;
import com.raltavik.hymi.ui.HomeActivity;
import com.raltavik.hymi.ui.OperatingHistoryDetailActivity;
import com.raltavik.hymi.ui.PayActivity;
import com.raltavik.hymi.ui.UpgradeRecordsActivity;
import com.raltavik.hymi.utils.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

/** The member upgrade page and levels, the agent centre page, agent levels, records and platform data. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeJobsTest {

    @Test
    public void memberRightsPageOpensTheServersUpgradeAddress() throws Exception {
        Device d = memberPage("13900000001");
        // The member page address is the base URL of Jobs.server() plus the upgrade path, with the
        // logged-in user's id as uid, which is 1 for this account.
        assertEquals(Jobs.server().url() + "/pages/upgrade?uid=1", shadowOf(memberWeb(d)).getLastLoadedUrl());
        assertTrue(d.texts().contains("会员升级"));
    }

    @Test
    public void memberPageHandsTheUpgradeOverToTheLevelChoice() throws Exception {
        Device d = memberPage("13900000001");
        // webMethodUpdate is the call the page makes to start an upgrade, and the app answers it
        // by opening the level choice screen.
        js(d, memberWeb(d), "webMethodUpdate").waitForActivity(HelicopterLevelActivity.class, 2000);
        // Level labels carry a trailing space, so the match must use the exact rendered text
        // including it.
        waitText(d, "钻石会员 ");
        // Back lands on HomeActivity, not on the member page, so the member page must not stay
        // beneath the level choice.
        d.back().waitForActivity(HomeActivity.class, 1000);
    }

    @Test
    public void aMemberLevelIsChosenAndGoesToPayment() throws Exception {
        Device d = memberLevels("13900000003");
        d.tap("btnSubmit").waitForActivity(PayActivity.class, 2000);
        // The amount is checked as text with two decimals, exactly as the payment screen shows it.
        assertEquals("99.00", ((TextView) d.find("tvAmount")).getText().toString());
    }

    @Test
    public void memberUpgradeRecordsAreListed() throws Exception {
        Device d = memberPage("13900000001").tapText("升级记录").waitForActivity(UpgradeRecordsActivity.class, 2000);
        waitText(d, "钻石会员");
        assertTrue(d.texts().containsAll(List.of("￥299.00", "微信", "已支付")));
    }

    @Test
    public void agentCentreOpensThePortalForTheUser() throws Exception {
        Device d = agentCentre();
        // Unlike the member page, the agent portal address is fixed and not built from the
        // Jobs.server() URL; only uid varies.
        assertEquals("https://mapi.agent-portal.example/Platform/home?uid=1", shadowOf(agentWeb(d)).getLastLoadedUrl());
        js(d, agentWeb(d), "webMethodUpdate").waitForActivity(AgentLevelActivity.class, 2000);
        d.back().waitForActivity(AgentCenterH5Activity.class, 1000);
        // onFinishCall closes the agent centre itself, so control returns to Home.
        js(d, agentWeb(d), "onFinishCall").waitForActivity(HomeActivity.class, 1000);
    }

    @Test
    public void anAgentLevelIsChosenAndGoesToPayment() throws Exception {
        Device d = agentCentre().tap("tvUpgrade").waitForActivity(AgentLevelActivity.class, 2000);
        waitText(d, "市级代理 ");
        d.tap("btnSubmit").waitForActivity(PayActivity.class, 2000);
        assertEquals("2999.00", ((TextView) d.find("tvAmount")).getText().toString());
    }

    @Test
    public void anAgentLevelPaidWithWeChatStaysUnpaidUntilWeChatsNotice() throws Exception {
        Device d = home("13900000004").tapText("代理中心").waitForActivity(AgentCenterH5Activity.class, 2000);
        d.tap("tvUpgrade").waitForActivity(AgentLevelActivity.class, 2000);
        waitText(d, "县级代理 ");
        // The short wait gives the WeChat order time to be created before the test leaves payment
        // without any reply from WeChat.
        d.tap("btnSubmit").waitForActivity(PayActivity.class, 2000).tap("rbWX").tap("btnPay").waitMs(500);
        // Two backs leave payment and the level choice; the records list at that point must still
        // show the order as unpaid.
        d.back().back().waitForActivity(AgentCenterH5Activity.class, 1000).tapText("升级记录");
        waitText(d, "待支付");
        // paymentNotice marks this account's order as paid on the server side. The records screen
        // is then closed and reopened so the list is fetched again.
        Jobs.server().paymentNotice("13900000004");
        d.back().tapText("升级记录").waitForActivity(AgentUpgradeRecordsActivity.class, 2000);
        waitText(d, "已支付");
    }

    @Test
    public void agentPaymentRecordsAreListed() throws Exception {
        Device d = agentCentre().tapText("升级记录").waitForActivity(AgentUpgradeRecordsActivity.class, 2000);
        waitText(d, "代理升级-县级代理");
        assertTrue(d.texts().containsAll(List.of("￥999.00", "支付宝", "已支付")));
    }

    @Test
    public void agentPlatformDataListsTheDirectAgents() throws Exception {
        Device d = agentDetail();
        assertTrue(d.texts().containsAll(List.of("李四", "13900000002")));
        // First row of the direct-agents list, used to check the captions inside a row.
        View row = ((ViewGroup) d.find("recycler_view")).getChildAt(0);
        captioned(d.find("tvLeiJiJiaoYi"), d.find("tvTotalAmount"));
        captioned(d.find("tvDangYueJiaoYi"), d.find("tvConnectMonthAmount"));
        captioned(d.find("tvLeiJiRecommend"), d.find("tvRecommendCount"));
        captioned(d.find("tvDangRecommendMonth"), d.find("tvRecommendMonthCount"));
        captioned(row.findViewById(R.id.tvTJS), row.findViewById(R.id.tvRecommendCount));
        captioned(row.findViewById(R.id.tvJYL), row.findViewById(R.id.tvAmount));
    }

    /** The caption stands right before its figure, in the same container. */
    private static void captioned(View caption, View figure) {
        ViewGroup box = (ViewGroup) figure.getParent();
        assertSame(box, caption.getParent());
        // For example, a figure at index 3 requires its caption at index 2; a caption after its
        // figure or in another container fails.
        assertEquals(box.indexOfChild(figure) - 1, box.indexOfChild(caption));
    }

    @Test
    public void platformTradeDetailShowsThisMonthAndHistoryTheMonthsBefore() throws Exception {
        Device d = agentDetail().tap("tvYeJi").waitForActivity(OperatingHistoryDetailActivity.class, 2000);
        // The first 7 characters of an ISO date are the month as yyyy-MM; this month's trade
        // detail must show it.
        waitText(d, LocalDate.now().toString().substring(0, 7));
        captioned(d.find("tvUnit"), d.find("tvNumber"));
        // Going back 45 days always lands in an earlier calendar month, since no month has more
        // than 31 days. For example, the 31st of March gives the 14th of February.
        String older = LocalDate.now().minusDays(45).toString().substring(0, 7);
        assertFalse(d.texts().contains(older));
        // tvHistory opens the same detail screen in its history mode, which shows earlier months
        // and not the current one.
        d.back().tap("tvHistory").waitForActivity(OperatingHistoryDetailActivity.class, 2000);
        waitText(d, older);
        assertFalse(d.texts().contains(LocalDate.now().toString().substring(0, 7)));
    }

    // ---- which level may be bought

    @Test
    public void atTheTopMemberLevelThereIsNothingToBuy() throws Exception {
        Device d = memberPage("13900000001");
        js(d, memberWeb(d), "webMethodUpdate").waitForActivity(HelicopterLevelActivity.class, 2000);
        // This account is already at the top member level, so the screen says so and the submit
        // button stays disabled.
        waitText(d, "已是最高等级");
        assertFalse(((Button) d.find("btnSubmit")).isEnabled());
    }

    @Test
    public void anyHigherLevelMayBeChosenInstead() throws Exception {
        // Tapping a higher level than the preselected one changes the amount to that level's
        // price.
        Device d = memberLevels("13900000003").tapText("钻石会员 ").tap("btnSubmit").waitForActivity(PayActivity.class, 2000);
        assertEquals("299.00", ((TextView) d.find("tvAmount")).getText().toString());
    }

    @Test
    public void theCurrentLevelCannotBeChosen() throws Exception {
        Device d = agentCentre().tap("tvUpgrade").waitForActivity(AgentLevelActivity.class, 2000);
        waitText(d, "县级代理 ");
        // Tapping the current level does not change the choice; payment still opens with the
        // preselected next level's amount.
        d.tapText("县级代理 ").tap("btnSubmit").waitForActivity(PayActivity.class, 2000);
        assertEquals("2999.00", ((TextView) d.find("tvAmount")).getText().toString());
    }

    // ---- steps

    /** Home, once its tiles have come. */
    private static Device home(String phone) throws Exception {
        Device d = Jobs.loggedIn(phone);
        // Waiting for the tile text ensures the tiles are loaded before callers tap them by label.
        waitText(d, "会员升级");
        return d;
    }

    private static Device memberPage(String phone) throws Exception {
        Device d = home(phone).tapText("会员升级").waitForActivity(HelicopterH5Activity.class, 2000);
        // Polls every 100 ms for up to 2000 ms until the web view has recorded a load, so later
        // address checks see it; it returns without failing if none comes.
        for (int t = 0; t < 2000 && shadowOf(memberWeb(d)).getLastLoadedUrl() == null; t += 100) d.waitMs(100);
        return d;
    }

    private static Device memberLevels(String phone) throws Exception {
        Device d = memberPage(phone);
        js(d, memberWeb(d), "webMethodUpdate").waitForActivity(HelicopterLevelActivity.class, 2000);
        waitText(d, "钻石会员 ");
        return d;
    }

    private static Device agentCentre() throws Exception {
        return home("13900000001").tapText("代理中心").waitForActivity(AgentCenterH5Activity.class, 2000);
    }

    private static Device agentDetail() throws Exception {
        Device d = agentCentre();
        js(d, agentWeb(d), "webMethodProfit").waitForActivity(AgentDetailActivity.class, 2000);
        waitText(d, "李四");
        return d;
    }

    /** The system web view inside the member page's X5 view. */
    private static WebView memberWeb(Device d) {
        // X5WebView wraps a system WebView, returned by getView, whose shadow records loads and
        // bridges.
        return (WebView) ((X5WebView) d.find("htmlwebview_web")).getView();
    }

    private static WebView agentWeb(Device d) {
        // HTMLWebView exposes its inner system WebView through getMainWeb.
        return ((HTMLWebView) d.find("htmlwebview_web")).getMainWeb();
    }

    /** Calls the app's bridge as the page's script would. */
    private static Device js(Device d, WebView web, String method) throws Exception {
        // The Robolectric shadow keeps each object added with addJavascriptInterface, looked up
        // here by its registered name.
        Object bridge = shadowOf(web).getJavascriptInterface("HYMIAndroid");
        // getMethod only finds public methods with no parameters, so only argument-less bridge
        // calls can be made this way.
        bridge.getClass().getMethod(method).invoke(bridge);
        // settle runs the work the bridge call posted before the caller waits for the next screen.
        return d.settle();
    }

    private static void waitText(Device d, String text) {
        // Polls for up to 3000 ms in 100 ms steps and stops as soon as the text appears.
        for (int t = 0; t < 3000 && !d.texts().contains(text); t += 100) d.waitMs(100);
        // On failure the message names the missing text and the current screen from describe.
        assertTrue(text + " not on " + d.describe(), d.texts().contains(text));
    }
}
