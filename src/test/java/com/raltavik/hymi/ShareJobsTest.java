/*
 * Robolectric tests of the share poster, promotion material (picture posts, videos, web groups,
 * articles, search) and smart-sticker pages. No web page loads here, so tests check the address a
 * page was given and call its JavaScript bridge, HYMIAndroid, found through Robolectric's shadow
 * and invoked by reflection as the page itself would. until polls a condition every 100 ms and
 * fails with the device's description, and toast builds on it to wait for a toast's text.
 * tapInRow, find and url locate views by their shown text or a page's address. WeChat is absent on
 * the test device, so every share to it ends with the NO_WECHAT toast.
 */
package com.raltavik.hymi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.promotion.PromotionIndexActivity;
import com.raltavik.hymi.promotion.PromotionSearchActivity;
import com.raltavik.hymi.tiezhi.TieZhiH5Activity;
import com.raltavik.hymi.ui.H5Activity;
import com.raltavik.hymi.ui.PayActivity;
import com.raltavik.hymi.ui.ShareFinalActivity;
import com.raltavik.hymi.ui.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Share posters, promotion material, smart stickers. Web pages load nothing here: the
 *  tests check the page address and call the page's bridge as the page would. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    static final String AGENT = "13900000001";
    /**
     * This toast is expected whenever a share to WeChat is tried, because no WeChat client is
     * installed on the test device.
     */
    static final String NO_WECHAT = "分享失败：没有安装微信客户端";

    /** The android.webkit.WebView inside an HTMLWebView or an X5 (system core) WebView. */
    static WebView page(View v) {
        // Any view that is neither of the two types fails here with a ClassCastException.
        return v instanceof HTMLWebView ? ((HTMLWebView) v).getMainWeb() : (WebView) ((com.tencent.smtt.sdk.WebView) v).getView();
    }

    static Object bridge(View web) {
        // Returns the object registered under the bridge name. Its methods are called by
        // reflection because its class is not referenced directly.
        return shadowOf(page(web)).getJavascriptInterface("HYMIAndroid");
    }

    static Device until(Device device, BooleanSupplier done, long ms) {
        // Polls every 100 ms until the condition holds or ms run out. For example, 3000 ms is at
        // most 30 waits, after which the condition is checked once more and the test fails with
        // the screen's description.
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 100) device.waitMs(100);
        assertTrue(device.describe(), done.getAsBoolean());
        return device;
    }

    static Device toast(Device device, String text) {
        return until(device, () -> text.equals(ShadowToast.getTextOfLatestToast()), 3000);
    }

    /** Taps the view with that id in the list row that shows the text. */
    static Device tapInRow(Device device, String text, String idName) {
        // Turns the id name into the app package's resource id.
        int id = Jobs.context().getResources().getIdentifier(idName, "id", Jobs.context().getPackageName());
        View row = find(device.top().getWindow().getDecorView(), text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        row.findViewById(id).performClick();
        return device.settle();
    }

    static View find(View v, String text) {
        // contentEquals compares the text as a CharSequence, so styled text also matches. The
        // search is depth-first and returns the first match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static String url(Device device) {
        // The video page keeps its web view under a different id from the other pages.
        return page(device.find(device.top() instanceof VideoActivity ? "webView" : "htmlwebview_web")).getUrl();
    }

    // ---- share

    @Test
    public void sharePosterIsComposedFromTheServersImageAndQrThenSavedAndShared() throws Exception {
        Device device = Jobs.loggedIn(AGENT);
        device.tapText("分享").waitForActivity(ShareFinalActivity.class, 2000);
        // Waits up to 5 s for the composed poster to appear as a bitmap in imgBig.
        until(device, () -> {
            View poster = device.find("imgBig");
            return poster != null && ((ImageView) poster).getDrawable() instanceof BitmapDrawable;
        }, 5000);
        Bitmap poster = ((BitmapDrawable) ((ImageView) device.find("imgBig")).getDrawable()).getBitmap();
        // The composed poster is checked to be 750 by 1334 pixels.
        assertEquals(750, poster.getWidth());
        assertEquals(1334, poster.getHeight());
        device.tap("tvSave").allow();
        toast(device, "保存成功");
        device.tapText("分享").tapText("微信");
        toast(device, NO_WECHAT);
    }

    // ---- promotion

    private static Device promotion() throws Exception {
        // Waits 1.2 s for the material groups to load before any test reads them.
        return Jobs.loggedIn(AGENT).tapText("推广素材").waitForActivity(PromotionIndexActivity.class, 2000)
                .waitMs(1200);
    }

    @Test
    public void promotionNavShowsEachGroupsPagesWithTabsOnlyForSeveral() throws Exception {
        Device device = promotion();
        assertTrue(device.texts().contains("电签POS 刷卡0.6%"));
        // The first group has several pages, so its tabs show. The article group has one page, so
        // its tabs are gone.
        assertEquals(View.VISIBLE, device.top().findViewById(R.id.viewPagerTab).getVisibility());
        device.tapText("文章").waitMs(500);
        assertTrue(device.texts().contains("移动支付行业观察"));
        assertFalse(device.texts().contains("电签POS 刷卡0.6%"));
        assertEquals(View.GONE, device.top().findViewById(R.id.viewPagerTab).getVisibility());
    }

    @Test
    public void picturePostCopiesItsTextAndSavesItsPictures() throws Exception {
        Device device = promotion();
        // Copy puts the post's text on the clipboard, which copied reads back from the first item
        // of the primary clip.
        tapInRow(device, "电签POS 刷卡0.6%", "tvCopy");
        assertEquals("激活即返现，欢迎咨询。", copied());
        tapInRow(device, "电签POS 刷卡0.6%", "tvSave").waitMs(300);
        device.tap("btnSave").allow();
        toast(device, "保存成功");
    }

    @Test
    public void theSavedToastLeavesNoThreadBehind() throws Exception {
        Device device = promotion();
        tapInRow(device, "电签POS 刷卡0.6%", "tvSave").waitMs(300);
        toast(device.tap("btnSave").allow(), "保存成功");
        // Fails if any live thread's stack has a frame in a class nested in T.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : stack) assertFalse(frame.getClassName().startsWith(T.class.getName() + "$"));
    }

    @Test
    public void videoPostSavesItsVideo() throws Exception {
        // The video tab holds the tutorial post, which saves its video.
        Device device = promotion().tapText("视频").waitMs(500);
        tapInRow(device, "智能POS 使用教程", "tvSave").waitMs(300);
        toast(device.tap("btnSave").allow(), "保存成功");
    }

    @Test
    public void picturePostIsSharedToWeChatWithItsTextCopied() throws Exception {
        Device device = promotion();
        // Sharing a post copies its text before the wallet choice appears.
        tapInRow(device, "电签POS 刷卡0.6%", "tvShare").waitMs(300);
        assertEquals("激活即返现，欢迎咨询。", copied());
        device.tap("tvWX");
        toast(device, NO_WECHAT);
    }

    static String copied() {
        ClipboardManager clip = (ClipboardManager) Jobs.context().getSystemService(Context.CLIPBOARD_SERVICE);
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void webPromotionPageOpensTheUsersPageAndSharesItsVideos() throws Exception {
        Device device = promotion().tapText("社群").waitMs(500);
        View web = device.find("webView");
        // Only the start of the address is checked, because it ends with a t value.
        assertTrue(page(web).getUrl().startsWith("https://mapi.example/yxtg/Index?sid=31&uid=1&t="));
        Object js = bridge(web);
        // Calls the bridge with a title, a video address and an empty third argument, as the page
        // would. The share choice then appears.
        js.getClass().getMethod("onShareCall", String.class, String.class, String.class)
                .invoke(js, "教程", "https://v.example/1.mp4", "");
        device.settle().tapText("微信");
        toast(device, NO_WECHAT);
    }

    @Test
    public void groupPostOpensItsDetailPage() throws Exception {
        Device device = promotion().tapText("社群").waitMs(500).tapText("推广群").waitMs(300);
        // A group post opens its detail page in an H5Activity, with the group's id in the address.
        device.tapText("电签POS 代理交流群").waitForActivity(H5Activity.class, 1000);
        assertTrue(url(device).startsWith("https://api.example/yxtg/GroupDetail?id=4&uid=1&t="));
    }

    @Test
    public void articleOpensItsPage() throws Exception {
        Device device = promotion().tapText("文章").waitMs(500);
        device.tapText("移动支付行业观察").waitForActivity(H5Activity.class, 1000);
        assertTrue(url(device).startsWith("https://mapi.example/yxtg/Index?sid=21&id=3&uid=1&t="));
    }

    @Test
    public void searchFindsPostsByTextAndSharesThem() throws Exception {
        Device device = promotion().tap("tvSearch").waitForActivity(PromotionSearchActivity.class, 1000);
        device.type("etSearch", "电签");
        ((TextView) device.find("etSearch")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        device.waitMs(500);
        assertTrue(device.texts().contains("电签POS 刷卡0.6%"));
        // Only posts whose text matches are listed, and the video tutorial is absent.
        assertFalse(device.texts().contains("智能POS 使用教程"));
        tapInRow(device, "电签POS 刷卡0.6%", "tvShare").waitMs(300);
        device.tap("tvWX");
        toast(device, NO_WECHAT);
    }

    // ---- stickers

    private static Device stickers() throws Exception {
        return Jobs.loggedIn(AGENT).tapText("智能贴纸").waitForActivity(TieZhiH5Activity.class, 1000);
    }

    @Test
    public void freeStickerIsClaimedOnceThenRefused() throws Exception {
        Device device = stickers();
        // The sticker page is given the user's id in its address.
        assertTrue(url(device).endsWith("/pages/tiezhi?uid=1"));
        Activity first = device.top();
        Object js = bridge(device.find("htmlwebview_web"));
        js.getClass().getMethod("freeClick", int.class).invoke(js, 1);
        // A successful claim reopens the sticker page as a new activity, which assertNotSame
        // checks.
        toast(device, "领取成功!").waitForActivity(TieZhiH5Activity.class, 1000);
        assertNotSame(first, device.top());
        // The bridge is fetched again from the new page, because the old one belongs to the
        // replaced activity.
        js = bridge(device.find("htmlwebview_web"));
        js.getClass().getMethod("freeClick", int.class).invoke(js, 1);
        toast(device, "免费贴纸已领取");
    }

    @Test
    public void stickerCodeFromThePageIsComposedAndSavedAndTheToolbarAsksThePageForIt() throws Exception {
        Device device = stickers();
        View web = device.find("htmlwebview_web");
        Object js = bridge(web);
        // sendCode passes a code, its link, an image address on the test server and a title. The
        // composed code is saved after storage permission is allowed.
        js.getClass().getMethod("sendCode", String.class, String.class, String.class, String.class)
                .invoke(js, "TZ0001", "https://tz.example/TZ0001", Jobs.server().url() + "/files/tiezhi.png", "电签POS");
        toast(device.allow(), "保存成功");
        // isShow(1) makes the second view on the toolbar's right visible. Tapping it runs
        // getCode() in the page.
        js.getClass().getMethod("isShow", int.class).invoke(js, 1);
        TitleView title = (TitleView) device.find("toolbar_title_view");
        assertEquals(View.VISIBLE, title.getLlRight().getChildAt(1).getVisibility());
        device.tap("titleRight");
        assertEquals("javascript:getCode()", shadowOf(page(web)).getLastEvaluatedJavascript());
    }

    @Test
    public void buyingStickersOpensPaymentForTheirAmount() throws Exception {
        Device device = stickers();
        Object js = bridge(device.find("htmlwebview_web"));
        // The amount 1980 appears as "19.80", so the first argument is in hundredths of a yuan.
        // The payment page is opened with Type 4.
        js.getClass().getMethod("openClick", int.class, int.class).invoke(js, 1980, 1);
        device.settle().waitForActivity(PayActivity.class, 1000);
        assertEquals("19.80", ((TextView) device.find("tvAmount")).getText().toString());
        assertEquals(4, device.top().getIntent().getIntExtra("Type", 0));
    }
}
