/*
 * Checks the web-backed services and platform integrations. Each test logs in as the AGENT account
 * and opens a service screen. It then compares the address that screen loaded, or calls the
 * JavaScript bridges it registers through the reflection helper call, acting as the page would.
 * Signed addresses are verified by recomputing md5 over uid, timeStamp and the stored login token.
 * Push taps, map navigation and WeChat replies go through the SDK entry points and Robolectric
 * shadows (installed packages, started intents, latest dialog), with Device.settle running pending
 * work before each assertion; bridge, page, url, toast and find come from ShareJobsTest.
 */
package com.raltavik.hymi;

import static com.raltavik.hymi.ShareJobsTest.AGENT;
import static com.raltavik.hymi.ShareJobsTest.bridge;
import static com.raltavik.hymi.ShareJobsTest.find;
import static com.raltavik.hymi.ShareJobsTest.page;
import static com.raltavik.hymi.ShareJobsTest.toast;
import static com.raltavik.hymi.ShareJobsTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.kayifu.KYFActivity;
import com.raltavik.hymi.promotion.PromotionIndexActivity;
import com.raltavik.hymi.tiezhi.TieZhiH5Activity;
import com.raltavik.hymi.ui.ApplyCreditCardActivity;
import com.raltavik.hymi.ui.GasRechargeActivity;
import com.raltavik.hymi.ui.H5Activity;
import com.raltavik.hymi.ui.HomeActivity;
import com.raltavik.hymi.ui.LeShuaActivity;
import com.raltavik.hymi.ui.MessageActivity;
import com.raltavik.hymi.ui.PayActivity;
import com.raltavik.hymi.ui.VideoActivity;
import com.raltavik.hymi.utils.AppTools;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/** Web services and platform integrations. Pages load nothing here: the tests check the
 *  address the app builds and call the bridges the screens give the page, as the page would. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    static String md5(String s) throws Exception {
        // Signum 1 makes BigInteger read the digest as positive. %032x pads with leading zeros, so
        // a digest whose first byte is 0x0a still yields 32 hex digits starting with 0a.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
    }

    /** The page address is signed with md5(uid + timeStamp + token). */
    static void assertSigned(String url, String start) throws Exception {
        Uri u = Uri.parse(url);
        // The time stamp is read back from the address itself, since the test cannot know when the
        // app built it.
        String ts = u.getQueryParameter("timeStamp");
        // The whole address must match exactly: uid, timeStamp and sign in that order with nothing
        // else added. The token comes from the current login.
        assertEquals(start + "?uid=1&timeStamp=" + ts + "&sign=" + md5("1" + ts + AppTools.getLoginBean().getToken()), url);
    }

    static Object call(Object js, String method, Object... args) throws Exception {
        // Matches by name and argument count only and uses the first such method; getMethods lists
        // public methods, inherited ones included.
        for (java.lang.reflect.Method m : js.getClass().getMethods())
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // A public method declared in a non-public bridge class cannot be invoked
                // reflectively from another package without setAccessible.
                m.setAccessible(true);
                // Arguments arrive boxed, and invoke unboxes them for primitive parameters, as
                // with the int values passed to openClick.
                return m.invoke(js, args);
            }
        throw new NoSuchMethodException(method);
    }

    // ---- web services

    @Test
    public void genericWebPageOpensItsLinkAndThePageCanOpenAndCloseMorePages() throws Exception {
        Device device = Jobs.loggedIn(AGENT).tapText("我的");
        // Waits up to 3000 ms for the tab's items to load before tapping one by its label.
        ShareJobsTest.until(device, () -> device.texts().contains("关于我们"), 3000);
        device.tapText("关于我们").waitForActivity(H5Activity.class, 1000);
        assertTrue(url(device).endsWith("/pages/about"));
        assertTrue(device.texts().contains("关于我们"));
        // Kept so the test can later check that closing the new page returns to this exact screen.
        Activity about = device.top();
        // newIframePage opens the given link in another H5Activity on top of the current one.
        call(bridge(device.find("htmlwebview_web")), "newIframePage", "https://h5.example/next");
        device.settle().waitForActivity(H5Activity.class, 1000);
        assertEquals("https://h5.example/next", url(device));
        call(bridge(device.find("htmlwebview_web")), "onFinishCall");
        // onFinishCall closes only the top page, leaving the earlier web page in front.
        assertSame(about, device.settle().top());
    }

    @Test
    public void webPageWithoutALinkSaysSoAndCloses() throws Exception {
        Device device = Jobs.loggedIn(AGENT).tapText("我的");
        ShareJobsTest.until(device, () -> device.texts().contains("关于我们"), 3000);
        device.tapText("关于我们").waitForActivity(H5Activity.class, 1000);
        Activity about = device.top();
        // An empty link only shows the error toast; no new screen opens.
        call(bridge(device.find("htmlwebview_web")), "newIframePage", "");
        toast(device.settle(), "链接地址异常");
        assertSame(about, device.top());
    }

    @Test
    public void lifeServicesOpenTheSignedPage() throws Exception {
        Device device = Jobs.loggedIn(AGENT).tapText("生活缴费").waitForActivity(H5Activity.class, 1000);
        assertSigned(url(device), "https://h5.example/jfshou");
    }

    private static Device gas() throws Exception {
        return Jobs.loggedIn(AGENT).tapText("加油").waitForActivity(GasRechargeActivity.class, 2000).allow();
    }

    private static String dsbridge(Device device, String method, String json) throws Exception {
        // The gas page uses a different bridge registered as _dsbridge, whose call method takes a
        // method name and a JSON string.
        Object ds = shadowOf(page(device.find("htmlwebview_web"))).getJavascriptInterface("_dsbridge");
        return (String) call(ds, "call", method, json);
    }

    /**
     * Route data as the gas page sends it, with start and destination longitudes and latitudes and
     * the destination's name.
     */
    static final String ROUTE = "{\"data\":{\"fromLng\":\"116.40\",\"fromLat\":\"39.90\",\"toLng\":\"116.50\",\"toLat\":\"39.95\",\"toName\":\"中石化\"}}";

    @Test
    public void gasPageRoutesInTheBrowserWithoutAMapApp() throws Exception {
        Device device = gas();
        dsbridge(device, "launchNav", ROUTE);
        // No map app is installed on the Robolectric package manager here, so the app falls back
        // to a browser VIEW intent.
        Intent nav = shadowOf(Jobs.context()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // The browser link lists each point as longitude, then latitude, then name, and names the
        // start as the user's location.
        assertEquals("https://uri.amap.com/navigation?from=116.40,39.90,我的位置&to=116.50,39.95,中石化&mode=car&policy=1&coordinate=gaode&callnative=1",
                nav.getData().toString());
    }

    @Test
    public void gasNavigationOffersTheInstalledMapApps() throws Exception {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        // Registering the package makes the app see that map app as installed and offer it in a
        // chooser dialog.
        shadowOf(Jobs.context().getPackageManager()).installPackage(amap);
        Device device = gas();
        dsbridge(device, "launchNav", ROUTE);
        device.settle();
        // Walks up from the label to the first clickable ancestor, since the label view itself may
        // not take the click.
        View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德地图");
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        // The app link for the installed map app passes latitude and longitude as separate
        // parameters.
        assertEquals("amapuri://route/plan/?sid=&slat=39.90&slon=116.40&sname=我的位置&did=&dlat=39.95&dlon=116.50&dname=中石化&dev=0&t=0",
                shadowOf(Jobs.context()).getNextStartedActivity().getData().toString());
    }

    @Test
    public void leShuaOpensTheSignedPageAndHandsItTheScannedCode() throws Exception {
        Device device = Jobs.loggedIn(AGENT).tapText("乐刷收款").waitForActivity(LeShuaActivity.class, 1000);
        assertSigned(url(device), "https://api.host.example/leshua");
        View web = device.find("htmlwebview_web");
        // The queued scan result contains a double quote, to check that it is escaped before
        // reaching the page.
        device.scan("6222\"021");
        call(bridge(web), "openCamera", "key");
        device.settle().allow();
        // The quote comes back escaped as \" inside the JavaScript string literal, so the call
        // stays well-formed.
        assertEquals("javascript:onQRCodeBack(\"6222\\\"021\")", shadowOf(page(web)).getLastEvaluatedJavascript());
    }

    @Test
    public void leShuaScanLeftWithoutACodeTellsThePageNothing() throws Exception {
        Device device = Jobs.loggedIn(AGENT).tapText("乐刷收款").waitForActivity(LeShuaActivity.class, 1000);
        View web = device.find("htmlwebview_web");
        call(bridge(web), "openCamera", "key");
        device.settle().allow();
        // With no code queued the scan returns nothing, and no script is evaluated on the page.
        assertNull(shadowOf(page(web)).getLastEvaluatedJavascript());
    }

    @Test
    public void creditCardPageOpensSignedAndItsRecordsFromTheToolbar() throws Exception {
        Device device = Jobs.loggedIn(AGENT).tapText("信用卡办理").waitForActivity(ApplyCreditCardActivity.class, 1000);
        assertSigned(url(device), "https://api.cardservice.example/superbank");
        // The toolbar entry reloads the same screen with the signed order-list address.
        device.tapText("办卡记录");
        assertSigned(url(device), "https://api.cardservice.example/superbank/order");
    }

    @Test
    public void kyfServiceOpensItsPage() throws Exception {
        Device device = Jobs.loggedIn(AGENT).tapText("卡易付").waitForActivity(KYFActivity.class, 1000);
        assertTrue(url(device).endsWith("/pages/kyf"));
        assertTrue(device.texts().contains("卡易付"));
    }

    @Test
    public void videoFromAPromotionPagePlaysInTheVideoScreen() throws Exception {
        Device device = Jobs.loggedIn(AGENT);
        // onVideoPlayCall on the promotion page's bridge asks the app to play the given video
        // link.
        call(promotionPageOn(device), "onVideoPlayCall", "https://v.example/1.mp4");
        device.settle().waitForActivity(VideoActivity.class, 1000);
        assertEquals("https://v.example/1.mp4", url(device));
    }

    @Test
    public void videoWithoutALinkSaysSoAndCloses() throws Exception {
        Device device = Jobs.loggedIn(AGENT);
        call(promotionPageOn(device), "onVideoPlayCall", "");
        toast(device.settle(), "链接地址为空");
        assertTrue(device.top() instanceof PromotionIndexActivity);
    }

    private static Object promotionPageOn(Device device) {
        // The pause gives the promotion screen time to build its tabs before one is tapped.
        device.tapText("推广素材").waitForActivity(PromotionIndexActivity.class, 2000).waitMs(1200);
        return bridge(device.tapText("社群").waitMs(500).find("webView"));
    }

    // ---- platform integrations

    private static Device push(Device device, Map<String, String> extra) {
        UMessage message = new UMessage();
        // The extras map carries the title and link; with null extras the tap is treated as a
        // plain push.
        message.extra = extra;
        // Passes the message to the click handler registered on PushAgent, as a tap on the
        // notification would.
        PushAgent.getInstance(Jobs.context()).getNotificationClickHandler().handleMessage(Jobs.context(), message);
        return device.settle();
    }

    @Test
    public void pushWithALinkOpensItsPageAndPlainPushOpensTheMessages() throws Exception {
        Device device = Jobs.loggedIn(AGENT);
        Map<String, String> extra = new HashMap<>();
        extra.put("mTitle", "活动通知");
        extra.put("mUrl", "https://h5.example/activity/7");
        push(device, extra).waitForActivity(H5Activity.class, 1000);
        assertEquals("https://h5.example/activity/7", url(device));
        assertTrue(device.texts().contains("活动通知"));
        push(device, null).waitForActivity(MessageActivity.class, 1000);
    }

    @Test
    public void pushWithATitleButNoLinkOpensNothing() throws Exception {
        Device device = Jobs.loggedIn(AGENT);
        Map<String, String> extra = new HashMap<>();
        extra.put("mTitle", "活动通知");
        // A title without a link opens nothing, so Home stays in front.
        assertTrue(push(device, extra).top() instanceof HomeActivity);
    }

    /** WeChat answering: the intent its OpenSDK sends to the app's wxapi entry screen. */
    static Device weChatAnswers(Device device, BaseResp resp, String entry) {
        Bundle b = new Bundle();
        // The response writes its fields into the bundle, as the OpenSDK does when WeChat replies.
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args a = new MMessageActV2.Args();
        a.targetPkgName = Jobs.context().getPackageName();
        // The reply is addressed to the app's entry screen in its wxapi package, named by entry.
        a.targetClassName = a.targetPkgName + ".wxapi." + entry;
        a.content = "weixin://sendresp";
        a.bundle = b;
        // send starts the target activity with the built bundle, so the app handles it as a real
        // reply.
        MMessageActV2.send(Jobs.context(), a);
        return device.settle();
    }

    private static Device stickerPayment() throws Exception {
        Device device = Jobs.loggedIn(AGENT).tapText("智能贴纸").waitForActivity(TieZhiH5Activity.class, 1000);
        call(bridge(device.find("htmlwebview_web")), "openClick", 990, 1);
        device.settle().waitForActivity(PayActivity.class, 1000).tap("rbWX").tap("btnPay");
        // WeChat is not installed in the test environment, so pay only shows this toast; the tests
        // then supply WeChat's reply themselves.
        return toast(device, "您尚未安装微信客户端");
    }

    @Test
    public void weChatPaidClosesThePaymentAndTheStickerPageReloads() throws Exception {
        Device device = stickerPayment();
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful reply closes payment and returns to the sticker page, which loads its
        // address again.
        weChatAnswers(device, paid, "WXPayEntryActivity").waitForActivity(TieZhiH5Activity.class, 1000);
        toast(device, "支付成功");
        assertTrue(url(device).endsWith("/pages/tiezhi?uid=1"));
    }

    @Test
    public void weChatPaymentCancelledKeepsThePaymentOpen() throws Exception {
        Device device = stickerPayment();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled reply leaves the payment screen open for another try.
        assertTrue(weChatAnswers(device, cancelled, "WXPayEntryActivity").top() instanceof PayActivity);
    }
}
