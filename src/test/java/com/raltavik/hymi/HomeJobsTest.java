/*
 * Drives the home screen: the five tabs, the real-name prompt, the dashboard's server-fed tiles,
 * banner, news and products, and what each one opens. Three accounts cover the cases: one verified
 * with a settlement card, one asked to verify, and one neither asked nor carded. home waits for
 * the dashboard's products before a test taps anything. item and banner click a view and settle,
 * and show polls for a text.
 */
package com.raltavik.hymi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.model.ApplyPosBean;
import com.raltavik.hymi.ui.ApplyPosDetailActivity;
import com.raltavik.hymi.ui.AuthIDCardActivity;
import com.raltavik.hymi.ui.BankCardBindActivity;
import com.raltavik.hymi.ui.GasRechargeActivity;
import com.raltavik.hymi.ui.H5Activity;
import com.raltavik.hymi.ui.HomeActivity;
import com.raltavik.hymi.ui.LoginActivity;
import com.raltavik.hymi.ui.ReceiveListActivity;
import com.raltavik.hymi.ui.ShareFinalActivity;
import com.raltavik.hymi.utils.AppTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.bingoogolapple.bgabanner.BGABanner;

/** The five tabs, the real-name prompt, the dashboard and what its tiles, banner, popup and links open. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Verified and with a settlement card bound, so neither the prompt nor the card dialog
     * appears.
     */
    private static final String AGENT = "13900000001";
    /** Not verified and asked to be (13900000003 is verified by the identity tests). */
    private static final String UNVERIFIED = "13900000031";
    /** Not verified, not asked to be; no settlement card. */
    private static final String NEWCOMER = "13900000032";
    /**
     * The heading of the real-name prompt that the tests look for.
     */
    private static final String PROMPT = "您尚未实名认证";

    @Test
    public void theTabsOpenTheirScreens() throws Exception {
        Device device = Jobs.loggedIn(AGENT);
        assertTrue(device.texts().containsAll(Arrays.asList("首页", "团队", "分享", "收益", "我的")));
        assertFalse(device.texts().contains(PROMPT));
        // 分享 opens its own activity, so back returns home. 我的 and 首页 stay in HomeActivity, each
        // checked by a view that only it shows.
        device.tapText("分享").waitForActivity(ShareFinalActivity.class, 1000).back().waitForActivity(HomeActivity.class, 1000);
        device.tapText("我的").waitFor("tvLogOut", 2000);
        device.tapText("首页").waitFor("tvCustom", 1000);
    }

    @Test
    public void anUnverifiedUserIsAskedToVerifyAndGoesToAuthentication() throws Exception {
        Device device = Jobs.loggedIn(UNVERIFIED);
        assertTrue(device.texts().contains(PROMPT));
        device.tapText("前往认证").waitForActivity(AuthIDCardActivity.class, 1000);
    }

    @Test
    public void anUnverifiedUserMayLogOutFromThePrompt() throws Exception {
        Jobs.loggedIn(UNVERIFIED).tapText("退出登录").waitForActivity(LoginActivity.class, 1000);
        // Logging out from the prompt also clears the stored login state.
        assertFalse(AppTools.isLogined());
    }

    @Test
    public void noPromptWhenTheServerAsksForNoVerification() throws Exception {
        // The wait gives the server's answer time to arrive before the prompt is checked as
        // absent.
        assertFalse(Jobs.loggedIn(NEWCOMER).waitMs(500).texts().contains(PROMPT));
    }

    @Test
    public void theDashboardShowsTheServersModulesNewsBannerAndProductsAndRefreshes() throws Exception {
        Device device = home(AGENT);
        assertTrue(device.texts().containsAll(Arrays.asList("申请POS", "订单中心", "分享赚钱", "推广素材", "在线客服",
                "喜报: 李四 本月交易突破1万元")));
        // Three banner pages, three receipt tiles and two products, counted from the banner's
        // views and the adapters.
        assertEquals(3, ((BGABanner) device.find("banner_view")).getViews().size());
        assertEquals(3, count(device, "recycler_receipt"));
        assertEquals(2, count(device, "recycler_pos"));
        // Pulling the refresh layout reloads the dashboard; show polls for the toast-like text
        // 刷新完成.
        show(device.pull("smart_refresh_layout"), "刷新完成");
    }

    @Test
    public void theReceiveTileOpensTheChannelsWhenASettlementCardIsBound() throws Exception {
        item(home(AGENT), "recycler_receipt", 0).waitForActivity(ReceiveListActivity.class, 1000);
    }

    @Test
    public void theReceiveTileOffersToBindASettlementCardFirst() throws Exception {
        // With no settlement card the first receipt tile asks for one, and tvAgree goes to
        // binding.
        Device device = item(home(NEWCOMER), "recycler_receipt", 0);
        assertTrue(device.texts().contains("请先绑定结算卡"));
        device.tap("tvAgree").waitForActivity(BankCardBindActivity.class, 1000);
    }

    @Test
    public void theGasTileOpensWhenTheServerNeedsNoRealName() throws Exception {
        home(AGENT).tapText("加油").waitForActivity(GasRechargeActivity.class, 2000);
    }

    @Test
    public void theGasTileAsksAnUnverifiedUserToVerifyFirst() throws Exception {
        // The same tile for the newcomer asks for real name first; tvAgree goes to verification.
        show(home(NEWCOMER).tapText("加油"), "请先完成实名认证").tap("tvAgree").waitForActivity(AuthIDCardActivity.class, 1000);
    }

    @Test
    public void aWebBannerOpensItsPage() throws Exception {
        Device device = banner(home(AGENT), 0).waitForActivity(H5Activity.class, 1000);
        // Banner page 0 opens a web page; its url extra ends with the activity's path.
        assertTrue(device.top().getIntent().getStringExtra("url").endsWith("/pages/activity/1"));
    }

    @Test
    public void theInviteBannerOpensSharing() throws Exception {
        banner(home(AGENT), 2).waitForActivity(ShareFinalActivity.class, 1000);
    }

    @Test
    public void theCheckInBannerGivesARedPacketOnceADay() throws Exception {
        // Banner page 1 is the check-in; iv_open draws the red packet, and the text embeds the
        // amount shown in tvGetMoney.
        Device device = show(banner(home(NEWCOMER), 1), "签到领红包");
        device.tap("iv_open").waitMs(2000).waitFor("tvGetMoney", 3000);
        String money = ((TextView) device.find("tvGetMoney")).getText().toString();
        assertTrue(device.texts().contains("恭喜您抽到了" + money + "元红包"));
        // After closing, a second tap on the same page says it was already claimed today and shows
        // the same amount.
        assertTrue(show(banner(device.tap("iv_close"), 1), "今日已领，请明日继续").texts().contains(money));
    }

    @Test
    public void theDashboardShowsThePopupWhichOpensSharing() throws Exception {
        Device device = home(AGENT);
        // The popup's cover loads later than the dashboard, so this waits up to 3 s for it.
        device.waitFor("imgCover", 3000);
        device.tap("imgCover").waitForActivity(ShareFinalActivity.class, 1000);
        assertEquals("邀请好友", device.top().getIntent().getStringExtra("title"));
    }

    @Test
    public void aPosProductOpensItsDetailPage() throws Exception {
        Device device = item(home(AGENT), "recycler_pos", 0).waitForActivity(ApplyPosDetailActivity.class, 1000);
        // The product is passed to the detail page as a Parcelable extra.
        ApplyPosBean.PosDataBean pos = device.top().getIntent().getParcelableExtra("posDataBean");
        assertEquals("电签POS", pos.getName());
    }

    @Test
    public void customerServiceOpensTheServicePageWithoutAWeChatId() throws Exception {
        Device device = home(AGENT).tap("tvCustom").waitForActivity(H5Activity.class, 1000);
        // Customer service opens a web page whose url ends with /pages/service.
        assertTrue(device.top().getIntent().getStringExtra("url").endsWith("/pages/service"));
    }

    /** Logged in, with the dashboard loaded. */
    private static Device home(String phone) throws Exception {
        Device device = Jobs.loggedIn(phone);
        // Polls up to 30 × 100 ms = 3 s until the product list has items, then waits 100 ms more.
        for (int t = 0; t < 30 && count(device, "recycler_pos") == 0; t++) device.waitMs(100);
        return device.waitMs(100);
    }

    /** Waits, up to 3 s, until the text shows. */
    static Device show(Device device, String text) {
        // 30 rounds of 100 ms; the assertion rechecks after the loop so a timeout fails with the
        // screen's description.
        for (int t = 0; t < 30 && !device.texts().contains(text); t++) device.waitMs(100);
        assertTrue(text + " not on " + device.describe(), device.texts().contains(text));
        return device;
    }

    private static int count(Device device, String id) {
        // Counts the adapter's items, so items not laid out on screen count too.
        return ((RecyclerView) device.find(id)).getAdapter().getItemCount();
    }

    /**
     * getChildAt is the child index among the laid-out views; it matches the adapter position
     * while the list is at its top.
     */
    private static Device item(Device device, String id, int position) {
        ((RecyclerView) device.find(id)).getChildAt(position).performClick();
        return device.settle();
    }

    /**
     * getViews gives the banner's page views in order; page picks one by index.
     */
    private static Device banner(Device device, int page) {
        ((BGABanner) device.find("banner_view")).getViews().get(page).performClick();
        return device.settle();
    }
}
