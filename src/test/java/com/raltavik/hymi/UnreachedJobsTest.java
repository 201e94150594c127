/*
 * Robolectric tests of screens started directly by class. open() logs in as a given phone and
 * starts an activity from a spec string with its extras. gate() calls the home fragment's
 * presenter to reach the operating centre. Static helpers from ReceiveJobsTest and ShareJobsTest
 * read texts, poll with until(), reach a WebView's JavaScript bridge and check toasts. The
 * assertions cover figures, lists, filters, web page URLs, QR codes decoded by Jobs.qr, saved
 * files and what a screen prints.
 */
package com.raltavik.hymi;

import static com.raltavik.hymi.ReceiveJobsTest.text;
import static com.raltavik.hymi.ShareJobsTest.bridge;
import static com.raltavik.hymi.ShareJobsTest.page;
import static com.raltavik.hymi.ShareJobsTest.tapInRow;
import static com.raltavik.hymi.ShareJobsTest.toast;
import static com.raltavik.hymi.ShareJobsTest.until;
import static com.raltavik.hymi.ShareJobsTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltavik.hymi.bdface.utils.FileUtil;
import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.introduce.NewBean;
import com.raltavik.hymi.introduce.NewsData;
import com.raltavik.hymi.tiezhi.TieZhiH5Activity;
import com.raltavik.hymi.ui.FiltrateActivity;
import com.raltavik.hymi.ui.H5Activity;
import com.raltavik.hymi.ui.Home2Fragment;
import com.raltavik.hymi.ui.HomeActivity;
import com.raltavik.hymi.ui.MerchantDetailActivity;
import com.raltavik.hymi.ui.OperatingCenterActivity;
import com.raltavik.hymi.ui.OperatingEarningsDetailActivity;
import com.raltavik.hymi.ui.OperatingUpgradeActivity;
import com.raltavik.hymi.ui.PayActivity;
import com.raltavik.hymi.ui.PayHelicopterActivity;
import com.raltavik.hymi.ui.ReceiveUnionPayBindActivity;
import com.raltavik.hymi.ui.ReceiveUnionPayCityActivity;
import com.raltavik.hymi.ui.ServiceActivity;
import com.raltavik.hymi.ui.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.util.List;

/** The jobs whose screens nothing in the app opens: each is started by its class
 *  after logging in, as Android starts any activity of the manifest, with the extras its code reads.
 *  The order fragments have no activity to host them and no test. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedJobsTest {
    /**
     * Three logins are used: the main agent, a member and a buyer. Expected URLs below, such as
     * uid=72 and the share code, follow from these numbers.
     */
    static final String AGENT = "13900000001", MEMBER = "13900000004", BUYER = "13900000072";

    /** Logged in, the home screen asks the operating centre's gate (HomeFTP.GetHymPlatform), which
     *  nothing in the app calls. */
    private static Device gate(String phone) throws Exception {
        Device device = Jobs.loggedIn(phone);
        // Every Home2Fragment among the activity's fragments gets the call.
        for (Fragment f : ((FragmentActivity) device.top()).getSupportFragmentManager().getFragments())
            if (f instanceof Home2Fragment) ((Home2Fragment) f).getP().GetHymPlatform("运营中心");
        // settle lets the gate's reply be handled before the caller waits for the next screen.
        return device.settle();
    }

    private static Device open(String phone, String spec) throws Exception {
        // The spec names the activity, relative to the app package or in full, followed by its
        // extras, as the calls below show.
        return Jobs.loggedIn(phone).open(spec).waitMs(500);
    }

    private static int rows(Device device) {
        // Counts the rows bound to the recycler_view; find must return a view with that id for
        // this to succeed.
        return ((RecyclerView) device.find("recycler_view")).getAdapter().getItemCount();
    }

    private static Device shows(Device device, String text) {
        // Polls for up to 3000 ms and returns the same device so calls can chain.
        return until(device, () -> device.texts().contains(text), 3000);
    }

    /** Whether the view shows on the phone's screen with a size: not below the screen, nor squeezed to nothing. */
    private static boolean onScreen(Device device, String idName) {
        View v = device.find(idName);
        // getGlobalVisibleRect is false when no part of the view is visible in its window, so a
        // view below the screen or of zero size fails.
        return v != null && v.getGlobalVisibleRect(new Rect());
    }

    /** Whether the view has a height to show in (a list or page in a scroll view, below the screen's fold). */
    private static boolean hasRoom(Device device, String idName) {
        // A zero height means a list or WebView was laid out inside a scroll view with no room
        // given.
        return device.find(idName).getHeight() > 0;
    }

    // ---- operating centre, agent centre, upgrade offers

    @Test
    public void operatingCentreOpensThroughItsGateWithTheTeamsFiguresAndItsEarningsByMonth() throws Exception {
        Device device = gate(AGENT).waitForActivity(OperatingCenterActivity.class, 2000).waitMs(300);
        // The team figures come from the operating centre reply: 30.00 in total and 3 active.
        assertEquals("30.00", text(device, "tvTotalAmount"));
        assertEquals("3", text(device, "tvActiveCount"));
        // The earnings list starts with two rows, and tvMore expands it to five.
        assertEquals(2, rows(device));
        assertTrue(onScreen(device, "tvShouYi") && hasRoom(device, "recycler_view") && hasRoom(device, "htmlwebview_web"));
        assertEquals(5, rows(device.tap("tvMore")));
        device.tap("tvShouYi").waitForActivity(OperatingEarningsDetailActivity.class, 1000).waitMs(300);
        // The earnings month is the month eight days ago, the ISO date cut to yyyy-MM.
        String month = LocalDate.now().minusDays(8).toString().substring(0, 7);
        assertTrue(device.describe(), device.texts().contains("30.00元"));
        // Tapping that month must show its operating-centre earnings entry.
        assertTrue(device.tapText(month).texts().contains("运营中心收益"));
    }

    @Test
    public void agentCentreShowsTheCurrentLevelAndOpensPaymentForAHigherOne() throws Exception {
        Device device = shows(open(AGENT, "ui.AgentCenterActivity title=代理中心"), "当前等级");
        assertTrue(device.texts().contains("运营中心按团队交易额获得收益"));
        assertTrue(onScreen(device, "tvShouYi") && hasRoom(device, "recycler_view"));
        device.tap("tvCashback").waitForActivity(WithdrawActivity.class, 1000);
        // getIntExtra returns 0 when the extra is missing, so a withdrawal opened without
        // WalletType 4 fails.
        assertEquals(4, device.top().getIntent().getIntExtra("WalletType", 0));
        shows(device.back(), "付费升级").tapText("付费升级").waitForActivity(PayActivity.class, 1000);
        assertEquals("2999.00", text(device, "tvAmount"));
        // The paid upgrade opens PayActivity at 2999.00 with Type extra 3.
        assertEquals(3, device.top().getIntent().getIntExtra("Type", 0));
    }

    @Test
    public void withoutAnOperatingCentreTheGateOffersTheUpgradeAndItsConfirmationAnswers114() throws Exception {
        // The buyer has no operating centre, so the gate sends them to the upgrade offer, whose
        // page carries the buyer's uid.
        Device device = gate(BUYER).waitForActivity(OperatingUpgradeActivity.class, 2000);
        assertTrue(url(device), url(device).endsWith("/pages/operating/upgrade?uid=72"));
        // The offer activity is kept before it closes, so its result code can still be read from
        // its shadow.
        Activity offer = device.top();
        device.tap("btnBuy").tapText("确认").waitForActivity(HomeActivity.class, 1000);
        // Confirming the purchase must finish the offer with result code 114 and return home.
        assertEquals(114, shadowOf(offer).getResultCode());
    }

    @Test
    public void memberUpgradePagesOpenPaymentForTheLevelChosen() throws Exception {
        Device device = open(BUYER, "ui.HelicopterX5Activity title=会员升级");
        until(device, () -> url(device) != null, 2000);
        // The page's JavaScript interface is called directly with level 1, as the page's script
        // would, and must open payment at 99.00.
        Object js = bridge(device.find("htmlwebview_web"));
        js.getClass().getMethod("upgrade", int.class).invoke(js, 1);
        device.settle().waitForActivity(PayHelicopterActivity.class, 1000);
        assertEquals("99.00", text(device, "tvAmount"));
        device.back().open("ui.HelicopterActivity").waitMs(500).tap("btnSubmit").waitForActivity(PayHelicopterActivity.class, 1000);
        // On HelicopterActivity, submit opens payment at 0.00 until a level is tapped; choosing
        // the higher level sets 299.00.
        assertEquals("0.00", text(device, "tvAmount"));
        assertEquals("299.00", text(device.tapText("钻石会员"), "tvAmount"));
        // With no WeChat app on the test phone, the pay attempt must toast that it is not
        // installed.
        toast(device.tap("rbWX").tap("btnPay"), "您尚未安装微信客户端");
    }

    // ---- lists and forms

    @Test
    public void subMerchantsAreGroupedByLevelAndFoundByName() throws Exception {
        Device device = shows(open(AGENT, "ui.MerchantActivity"), "普通会员");
        // Tapping a level group opens the merchants in that group, with their totals and real-name
        // status.
        device.tapText("普通会员").waitForActivity(MerchantDetailActivity.class, 1000).waitMs(300);
        assertTrue(device.texts().contains("赵六") && device.texts().contains("450.00") && device.texts().contains("未实名"));
        // A search by one merchant's name must drop the other row, whose status reads not
        // real-name verified.
        device.type("etSearch", "赵六").tap("imgSearch").waitMs(300);
        assertTrue(device.texts().contains("赵六") && !device.texts().contains("未实名"));
    }

    @Test
    public void repaymentListShowsACardsPlanWithItsDays() throws Exception {
        Device device = shows(open(AGENT, "ui.RePaymentCenterActivity"), "尾号3445");
        // The plan row shows the card's last four digits, its bill and repayment days and the
        // planned amount.
        assertTrue(device.texts().contains("账单日：5日/还款日：23日") && device.texts().contains("3500.00"));
    }

    @Test
    public void largeReceiveBindsTheCardToTheUnionPayWalletInTheCityPicked() throws Exception {
        // Each extra given as name:type=json is a JSON object parsed into the named model class.
        // Here that gives the card and the channel the screen reads.
        Device device = open(AGENT, "ui.ReceiveLargeActivity cardBean:model.CreditCardBean={\"Id\":1,\"Phone\":\"13900000001\","
                + "\"BankCardNo\":\"6225880112233445\",\"BankName\":\"招商银行\"} channelBean:model.ChannelBean={\"Id\":2,"
                + "\"Name\":\"大额快捷\",\"Rate\":0.65,\"MinTradeAmount\":100000,\"MaxTradeAmount\":5000000,\"Attach\":\"绑定云闪付\"}");
        // The location permission notice must show as the screen opens.
        assertTrue(device.texts().contains("定位权限说明"));
        device.tap("linBindUnionPay").waitForActivity(ReceiveUnionPayBindActivity.class, 1000).waitMs(300);
        // The bind form starts on a type II account.
        assertEquals("二类账户", text(device, "tvBankType"));
        device.tap("tvBankCity").waitForActivity(ReceiveUnionPayCityActivity.class, 1000).tapText("上海市");
        // The city picked on the city list must come back into tvBankCity.
        assertEquals("上海市", text(device.waitForActivity(ReceiveUnionPayBindActivity.class, 1000), "tvBankCity"));
        device.type("etPhone", "13900000009").tap("btnNext").waitForActivity(H5Activity.class, 1000);
        // Submitting opens the web page for binding, whose sn begins with UP.
        assertTrue(url(device), url(device).startsWith(Jobs.server().url() + "/pages/unionpay?sn=UP"));
    }

    @Test
    public void codePayCardShowsTheTerminalsCodeAndSavesIt() throws Exception {
        Device device = open(AGENT, "zyf.ZYFPaymentActivity ModuleType:int=36");
        // The terminal id loads after the screen opens, so the test polls for it before decoding
        // the code image.
        until(device, () -> "ZF80000001".equals(text(device, "tvTerminal")), 3000);
        String link = Jobs.qr(((BitmapDrawable) ((ImageView) device.find("imgQRCode")).getDrawable()).getBitmap());
        // The decoded link must carry that terminal id.
        assertTrue(link, link.startsWith(Jobs.server().url() + "/pages/codepay?tid=ZF80000001"));
        toast(device.tap("titleRight").allow(), "保存成功");
    }

    @Test
    public void walletCentreShowsEachWalletsRecords() throws Exception {
        Device device = shows(open(AGENT, "ui.WalletCenterActivity"), "下级机具激活返现");
        // The first wallet's records show on open, so the profit entry stays absent until its
        // wallet tab is tapped.
        assertFalse(device.texts().contains("团队交易分润"));
        assertTrue(shows(device.tapText("分润钱包"), "团队交易分润").texts().contains("分润钱包钱包余额："));
        shows(device.tapText("补贴钱包"), "月度交易达标").tap("titleRightIcon").tapText("本月").tapText("确定");
        // Filtering the subsidy wallet to this month must remove the monthly target entry and
        // report zero records.
        until(device, () -> !device.texts().contains("月度交易达标"), 3000);
        assertTrue(device.texts().contains("本月，共有0条交易记录"));
    }

    @Test
    public void purchaseRecordsListTheUsersOrders() throws Exception {
        Device device = shows(open(BUYER, "ui.BuyRecordActivity title=购买记录"), "PO2024010100721");
        // Only the buyer's own orders show, with the buyer's masked phone and no order of another
        // user.
        assertTrue(device.texts().contains("139****0072") && !device.texts().contains("PO2024010100111"));
    }

    @Test
    public void machineCentreListsTerminalsToGiveOutApartFromActivatedOnes() throws Exception {
        // The extras are those the screen reads, and the given-out list must not show the
        // activated serial.
        Device device = shows(open(AGENT, "ui.MachineCenterActivity PosType:int=1 activityCount:int=1"), "SN00010003");
        assertFalse(device.texts().contains("SN00010001"));
        // After a search, the pull refreshes the list, which must narrow to the one serial
        // searched.
        device.type("etSearch", "SN00010006").tap("imgSearch").waitMs(500).pull("smart_refresh_layout").waitMs(500);
        assertTrue(device.texts().contains("SN00010006") && !device.texts().contains("SN00010003"));
        // The activated tab must list only the activated terminal.
        shows(device.tapText("已激活(1)").pull("smart_refresh_layout"), "SN00010001");
        assertFalse(device.texts().contains("SN00010003"));
        shows(device.tapText("可下发"), "SN00010006");
    }

    @Test
    public void bankCardScanTakesThePhotoWithTheCamera() throws Exception {
        Device device = open(AGENT, "com.baidu.ai.bank.OCRBankCardActivity")
                .picture(ReceiveJobsTest.cardImage("6222020200112233445")).tapText("拍照").waitForActivity(CameraActivity.class, 1000);
        device.tapText("拍照").waitForActivity(HomeActivity.class, 2000);
        // The bank-card photo file must exist with content once the flow returns home.
        assertTrue(FileUtil.getSaveFile(Jobs.context(), CameraActivity.CONTENT_TYPE_BANK_CARD).length() > 0);
    }

    // ---- share, stickers

    @Test
    public void sharePageShowsTheUsersPageAndSharesItsImage() throws Exception {
        Device device = shows(open(AGENT, "ui.ShareActivity"), "立即邀请");
        // The share page's URL carries the agent's phone as its code.
        assertEquals(Jobs.server().url() + "/pages/share?code=" + AGENT, url(device));
        // Sharing to WeChat with permission allowed must toast failure.
        toast(device.tap("btnShare").allow().tapText("微信"), "分享失败");
    }

    @Test
    public void shareTabsComposeThePostersWithTheUsersCode() throws Exception {
        Device device = open(AGENT, "ui.ShareTabActivity").waitMs(1000);
        BGABanner banner = (BGABanner) device.find("banner_guide_background");
        // The banner builds its posters after the screen opens, so the test polls up to 5000 ms
        // for a first bitmap.
        until(device, () -> first(banner) != null, 5000);
        assertTrue(onScreen(device, "banner_guide_background") && onScreen(device, "tvSave") && onScreen(device, "tvShare"));
        // The first poster's code must decode to the register link with the agent's code.
        assertEquals(Jobs.server().url() + "/pages/register?code=" + AGENT, Jobs.qr(first(banner)));
        device.tap("tvSave").allow();
        // The save toast is matched by its start because more text follows it.
        until(device, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存成功"), 3000);
    }

    @Test
    public void aSavedShareTabPosterGoesToTheSharedPicturesFolder() throws Exception {
        Device device = open(AGENT, "ui.ShareTabActivity").waitMs(1000);
        until(device, () -> first((BGABanner) device.find("banner_guide_background")) != null, 5000);
        device.tap("tvSave").allow();
        // The same toast must end with the shared pictures folder the poster went to.
        until(device, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("/Pictures/huiyoumi"), 3000);
    }

    private static Bitmap first(BGABanner banner) {
        // Returns null while the banner has no pages or its first page's image is not yet a
        // bitmap, which the polling above reads as not ready.
        ImageView v = banner.getViews().isEmpty() ? null : (ImageView) banner.getViews().get(0);
        return v != null && v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap() : null;
    }

    @Test
    public void claimedStickersAreListedAndMoreAreBoughtFromTheList() throws Exception {
        Device device = Jobs.loggedIn(MEMBER).tapText("智能贴纸").waitForActivity(TieZhiH5Activity.class, 1000);
        Object js = bridge(device.find("htmlwebview_web"));
        // The free claim goes through the page's bridge with 1, as the page's script would call
        // it.
        js.getClass().getMethod("freeClick", int.class).invoke(js, 1);
        toast(device, "领取成功!");
        device.back().open("tiezhi.TieZhiActivity title=我的贴纸").waitMs(500);
        // The claimed sticker's serial is taken as the first visible text starting with TZ.
        String sn = until(device, () -> device.texts().stream().anyMatch(t -> t.startsWith("TZ")), 2000).texts()
                .stream().filter(t -> t.startsWith("TZ")).findFirst().get();
        assertTrue(onScreen(device, "tvSN") && onScreen(device, "imgQRCode") && onScreen(device, "imgSave"));
        // That row's own save button is tapped; the save must succeed with permission allowed.
        toast(tapInRow(device, sn, "imgSave").allow(), "保存成功");
        device.tapText("继续开通").waitForActivity(TieZhiH5Activity.class, 1000);
        // Continuing to buy opens the web page with the member's uid.
        assertTrue(url(device), url(device).endsWith("/tiezhi/ContinueBuy?uid=4"));
    }

    // ---- web services, introduce screens, signature

    @Test
    public void gasPageAsksForTheLocationAndNavigatesWithBaiduMaps() throws Exception {
        Device device = open(AGENT, "ui.GasActivity title=加油");
        assertTrue(device.texts().contains("定位权限说明"));
        // The interface registered on the WebView as _dsbridge is called just as the page's script
        // would call it.
        Object ds = shadowOf(page(device.find("htmlwebview_web"))).getJavascriptInterface("_dsbridge");
        WebJobsTest.call(ds, "call", "YOUR_OPEN_KEY.launchNav", "{\"data\":{\"toLat\":\"39.95\",\"toLng\":\"116.50\",\"toName\":\"中石化\"}}");
        Intent nav = shadowOf(Jobs.context()).getNextStartedActivity();
        // Navigation must start an intent whose map link carries the destination's coordinates and
        // name.
        assertTrue(nav.getData().toString(), nav.getData().toString().startsWith("bdapp://map/marker?location=39.95,116.50&title=中石化"));
    }

    private static Device index() throws Exception {
        // The introduce home is ready once its FAQ title shows.
        return shows(open(AGENT, "introduce.IndexActivity"), "POS机刷卡常见问题解答");
    }

    @Test
    public void introduceHomeShowsTheThreeNewestNewsAndOpensOne() throws Exception {
        Device device = index();
        // Only the three newest news items show on the home, so an older item is absent there.
        assertTrue(device.texts().contains("信用卡账单日与还款日") && !device.texts().contains("收款到账时间说明"));
        device.tapText("新手代理三步上手").waitForActivity(H5Activity.class, 1000);
        assertEquals(Jobs.server().url() + "/pages/news/12", url(device));
        // The older item must appear on the full news list.
        shows(device.back().back().open("introduce.NewsActivity"), "收款到账时间说明");
    }

    @Test
    public void theBundledNewsForAFailedRequestHoldsPlainAddresses() {
        // NewsData.news is bundled JSON parsed into a list of NewBean through a TypeToken.
        List<NewBean> list = new Gson().fromJson(NewsData.news, new TypeToken<List<NewBean>>() {
        }.getType());
        // The first item's cover and detail must be plain https addresses.
        assertEquals("https://news.example/static/iosnews/image/111.png", list.get(0).getCoverImg());
        assertEquals("https://news.example/static/iosnews/1.html", list.get(0).getDetail());
    }

    @Test
    public void introduceMineShowsTheUserAndOpensTheStaticPages() throws Exception {
        Device device = index().tapText("我的").waitMs(500);
        // The mine page shows the agent's phone masked to its first three and last four digits.
        assertTrue(device.describe(), device.texts().contains("139****0001"));
        device.tap("tvMineAbout").waitForActivity(H5Activity.class, 1000);
        assertEquals("https://api.menuhost.example/about/first", url(device));
    }

    @Test
    public void customerServicePageScansACodeForThePage() throws Exception {
        Device device = index().tap("imgFour").waitForActivity(ServiceActivity.class, 1000);
        Object js = bridge(device.find("htmlwebview_web"));
        // openCamera is invoked on the bridge as the page would call it.
        js.getClass().getMethod("openCamera", String.class).invoke(js, "");
        device.scan("SN00010003").settle().allow();
        // The scanned text must go back to the page as the onQRCodeBack call, the last JavaScript
        // the WebView evaluated.
        assertEquals("javascript:onQRCodeBack('SN00010003')", shadowOf(page(device.find("htmlwebview_web"))).getLastEvaluatedJavascript());
    }

    @Test
    public void introduceShareOffersTheBundledPosterToWeChat() throws Exception {
        Device device = open(AGENT, "introduce.ShareActivity").tap("btnShare1").tapText("微信");
        // Sharing the bundled poster to WeChat must toast the missing-WeChat message.
        toast(device, ShareJobsTest.NO_WECHAT);
    }

    @Test
    public void introduceTradeQueryTakesTheFilterPicked() throws Exception {
        Device device = open(AGENT, "introduce.TradeActivity").tap("tvFilter").waitForActivity(FiltrateActivity.class, 1000);
        device.tapText("本月").tapText("大额快捷").tapText("确认").waitMs(300);
        // The picked period and pay way must show on the query screen.
        assertEquals("本月", text(device, "tvTime"));
        assertEquals("大额快捷", text(device, "tvType"));
        device.back().open("introduce.TradeRecordActivity title=交易记录").waitMs(2500);
        // The record screen is given 2500 ms and must no longer show its loading text.
        assertTrue(device.texts().contains("交易记录") && !device.texts().contains("获取数据中"));
    }

    @Test
    public void signatureIsRequiredThenSaved() throws Exception {
        Device device = open(AGENT, "ui.SignatureActivity").tap("btn_ok");
        // Saving an empty pad must toast a prompt to sign.
        assertEquals("签名为空，请签名", ShadowToast.getTextOfLatestToast());
        // A stroke down the pad: the phone's pull step is a finger drawn down a view.
        toast(device.pull("frameContent").tap("btn_ok").allow(), "保存成功");
    }

    @Test
    public void aSubmittedSignatureIsUploaded() throws Exception {
        Device device = open(AGENT, "ui.SignatureActivity").pull("frameContent");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a capture while the save runs. UTF-8 is used both when
        // capturing and when reading, so Chinese text survives.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            device.tap("btn_ok").waitMs(1500);
        } finally {
            // Restoring in finally keeps later tests printing to the real output even if the tap
            // throws.
            System.setOut(out);
        }
        // The upload's reply, printed by the screen, is the name the server stored the image under.
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").matches("(?s).*======>u\\d+_\\d+\\.jpg.*"));
    }
}
