/*
 * Robolectric tests that drive the app through a simulated Device for the scan-to-receive,
 * QR-receive and code-pay screens. Each test logs in as one of the fixed test phones and checks
 * toasts, on-screen texts, the activity reached or the address a page loaded. The helpers here
 * (scanScreen, usage, qrScreen, qrPay) are built on ReceiveJobsTest's login, module-tap and
 * money-keyboard helpers. A trade only completes after the test calls Jobs.server().paymentNotice
 * for that phone, so each trade test first reaches the waiting screen, then sends the notice, then
 * waits for the trade detail.
 */
package com.raltavik.hymi;

import static com.raltavik.hymi.ReceiveJobsTest.AGENT;
import static com.raltavik.hymi.ReceiveJobsTest.NEWCOMER;
import static com.raltavik.hymi.ReceiveJobsTest.SHOPKEEPER;
import static com.raltavik.hymi.ReceiveJobsTest.keys;
import static com.raltavik.hymi.ReceiveJobsTest.module;
import static com.raltavik.hymi.ReceiveJobsTest.snapCard;
import static com.raltavik.hymi.ReceiveJobsTest.text;
import static com.raltavik.hymi.ReceiveJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.H5OpenAuthActivity;
import com.alipay.sdk.app.OpenAuthTask;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.kft.QRCodeBankCardBindActivity;
import com.raltavik.hymi.kft.ReceiveQRCodeActivity;
import com.raltavik.hymi.kft.ReceiveQRCodeComplementActivity;
import com.raltavik.hymi.kft.ReceiveQRCodePayActivity;
import com.raltavik.hymi.kft.WXBindPayActivity;
import com.raltavik.hymi.ui.HomeActivity;
import com.raltavik.hymi.ui.ReceiveScanActivity;
import com.raltavik.hymi.ui.ReceiveScanChangeBankActivity;
import com.raltavik.hymi.ui.ReceiveScanComplementActivity;
import com.raltavik.hymi.ui.TradeDetailActivity;
import com.raltavik.hymi.zyf.ZYFCardBagActivity;
import com.raltavik.hymi.zyf.ZYFCardDetailActivity;
import com.raltavik.hymi.zyf.ZYFPaymentH5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A7b–A7d: receiving by scanning the customer's code, by showing a QR code, and code pay. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveCodeJobsTest {

    /** Alipay's SDK refuses a call within 3 s of its last one, by the phone's clock since boot, and
     *  keeps that time in a static field; a test is a fresh boot and a fresh app process. */
    @Before
    public void freshAlipay() {
        OpenAuthTask.f = 0;
    }

    @Test
    public void scanningTheCustomersPaymentCodeReceivesAndShowsTheTrade() throws Exception {
        // The customer's code is handed to the device before usage opens the scanner. After 1.5 s
        // the scan screen is still on top, because the trade waits for the server's payment
        // notice.
        Device d = keys(scanScreen(AGENT), "100").scan("134567890123456789");
        assertTrue(usage(d).waitMs(1500).top() instanceof ReceiveScanActivity);
        // This notice for the same phone is what lets the scan screen move on to the trade detail
        // within the 3 s wait below.
        Jobs.server().paymentNotice(AGENT);
        d.waitForActivity(TradeDetailActivity.class, 3000).waitMs(300);
        // The typed 100 is shown with two decimals and the yuan sign, as "100.00元".
        assertTrue(d.texts().contains("100.00元"));
    }

    @Test
    public void aPaymentCodeTheServerRejectsIsShownAndNothingIsPaid() throws Exception {
        // The server turns this code down, so the toast shows and the scan screen stays open with
        // nothing paid.
        Device d = keys(scanScreen(AGENT), "100").scan("not-a-payment-code");
        usage(d).waitMs(300);
        assertEquals("付款码无效，请重新扫码", toast());
        assertTrue(d.top() instanceof ReceiveScanActivity);
    }

    @Test
    public void aScanAmountOutsideTheChannelLimitsIsRefused() throws Exception {
        // This scan channel allows 1.00 to 5000.00. The amount 0.99 is refused by the amount check
        // that usage triggers, before any scanner opens.
        Device d = keys(scanScreen(AGENT), "0.99");
        usage(d);
        assertEquals("收款金额不可小于1.00", toast());
        // The four deletes clear the four characters of "0.99", so the keyboard then holds exactly
        // "5000.01".
        usage(keys(d, "<<<<5000.01"));
        assertEquals("收款金额不可大于5000.00", toast());
        assertTrue(d.top() instanceof ReceiveScanActivity);
    }

    @Test
    public void aTurnedDownScanSignUpIsCorrectedWithACardPhotoAndApproved() throws Exception {
        // SHOPKEEPER's scan sign-up was turned down, so picking the usage goes to the complement
        // page instead of the scanner. That page shows the reason the card was refused.
        Device d = usage(keys(scanScreen(SHOPKEEPER), "100")).waitForActivity(ReceiveScanComplementActivity.class, 2000).waitMs(500);
        assertEquals("请先通过审核", toast());
        assertTrue(d.texts().contains("银行卡号有误"));
        // The card photo carries the corrected number. btnNext submits it and returns to the scan
        // screen once the sign-up is approved.
        snapCard(d, "6222020200117100001");
        d.tap("btnNext").waitForActivity(ReceiveScanActivity.class, 2000).waitMs(500);
        assertEquals("数据提交成功", toast());
        // After approval the scan screen offers the settlement-card change link.
        assertNotNull(d.find("tvChangeBankCard"));
    }

    @Test
    public void aScanSignUpApprovedOnTheComplementPageTakesThePaymentOnReturn() throws Exception {
        Device d = usage(keys(scanScreen(SHOPKEEPER), "100")).waitForActivity(ReceiveScanComplementActivity.class, 2000).waitMs(500);
        snapCard(d, "6222020200117100001");
        d.tap("btnNext").waitForActivity(ReceiveScanActivity.class, 2000).waitMs(500);
        // Once approved on return, the same scan-and-notice path as the agent's completes the
        // trade.
        usage(d.scan("134567890123456789")).waitMs(1500);
        Jobs.server().paymentNotice(SHOPKEEPER);
        d.waitForActivity(TradeDetailActivity.class, 3000);
    }

    @Test
    public void theScanSettlementCardIsChangedWithAPhotoOfTheNewCard() throws Exception {
        // AGENT's sign-up is approved, so the change link is present straight away.
        Device d = scanScreen(AGENT).tap("tvChangeBankCard").waitForActivity(ReceiveScanChangeBankActivity.class, 2000).waitMs(500);
        snapCard(d, "6217000010007000001");
        d.tap("btnNext").waitForActivity(ReceiveScanActivity.class, 2000);
        assertEquals("结算卡修改成功", toast());
        d.tap("tvChangeBankCard").waitForActivity(ReceiveScanChangeBankActivity.class, 2000).waitMs(500);
        // Reopening the change page shows the new number, which proves the change was stored
        // rather than only typed.
        assertEquals("6217000010007000001", text(d, "etBankCardNo"));
    }

    @Test
    public void qrReceiveShowsTheWeChatPayCodeAndThenTheTrade() throws Exception {
        // qrPay types 100 on the QR screen and confirms it, so the wallet-choice page shows the
        // amount as "100.00".
        Device d = qrPay(AGENT, "100");
        assertEquals("100.00", text(d, "tvAmount"));
        // Without rbALI tapped, btnPay takes the default choice, which opens the WXBindPayActivity
        // code page.
        d.tap("btnPay").waitForActivity(WXBindPayActivity.class, 2000);
        assertTrue(d.texts().contains("扫码支付"));
        // Leaving the code page lands on the trade detail. Its last row reads 处理中 until the
        // notice, and 成功 about 3 s after it.
        d.back().waitForActivity(TradeDetailActivity.class, 2000).waitMs(300);
        assertTrue(d.texts().contains("100.00元"));
        assertTrue(d.describe(), lastRow(d).texts().contains("处理中"));
        Jobs.server().paymentNotice(AGENT);
        assertTrue(d.describe(), lastRow(d.waitMs(3000)).texts().contains("成功"));
    }

    /** The trade detail swiped up to its last row, the trade's state. */
    private static Device lastRow(Device d) {
        // Swipes at most five times and stops early once the list cannot scroll further down
        // (canScrollVertically(1) is false). This lets the state row at the bottom be read from
        // the shown views.
        for (int k = 0; k < 5 && d.find("recycler_view").canScrollVertically(1); k++) d.swipe("recycler_view", "up");
        return d.waitMs(300);
    }

    @Test
    public void anAlipayAccountNotYetBoundIsSentToAlipaysAuthorisation() throws Exception {
        // rbALI switches the choice to Alipay. AGENT's Alipay account is not bound, so a confirm
        // dialog appears before anything is paid.
        Device d = qrPay(AGENT, "50").tap("rbALI").tap("btnPay");
        assertTrue(d.texts().contains("收款前请先绑定支付宝"));
        // Confirming opens the Alipay SDK's authorisation activity. This is why each test resets
        // the SDK's call-time field first.
        d.tapText("确认").waitForActivity(H5OpenAuthActivity.class, 2000);
    }

    @Test
    public void aQrAmountOutsideTheChannelLimitsIsRefused() throws Exception {
        // The QR screen confirms with its 确定 key rather than a usage row, and checks the same 1.00
        // to 5000.00 limits as the scan channel.
        Device d = keys(qrScreen(AGENT), "0.99").tapText("确定");
        assertEquals("收款金额不可小于1.00", toast());
        keys(d, "<<<<5000.01").tapText("确定");
        assertEquals("收款金额不可大于5000.00", toast());
        assertTrue(d.top() instanceof ReceiveQRCodeActivity);
    }

    @Test
    public void aNewQrMerchantSignsUpOverTheThreePagesAndCorrectsAWrongCard() throws Exception {
        // NEWCOMER has no QR merchant, so confirming an amount opens the three-page sign-up with
        // the real name already filled in.
        Device d = keys(qrScreen(NEWCOMER), "100").tapText("确定").waitForActivity(ReceiveQRCodeComplementActivity.class, 2000).waitMs(500);
        assertEquals("请先完善信息", toast());
        assertEquals("孙八", text(d, "tvRealName"));
        // The one picture set here is what each of the three identity photo frames below takes.
        d.picture(IdentityJobsTest.picture("孙八").getPath());
        for (String photo : new String[]{"frameIDFront", "frameIDBack", "frameIDHand"}) d.tap(photo).waitMs(300);
        d.tap("tvValidityEnd").tap("tvFirst");
        // btnNext moves to the bank page, where the card photo fills the card number.
        snapCard(d.tap("btnNext"), "6217000010007200001");
        // The card number is then overwritten with a short one, so that the final submit is turned
        // down.
        d.tap("frameBankBack").waitMs(300).tap("tvBankName").tapText("工商银行").type("etBankPhone", NEWCOMER).type("etBankCardNo", "621700001");
        d.tap("btnNext").tap("frameStoreDoor").waitMs(300).type("etShopPhone", NEWCOMER).type("etShopEmail", "sun8@example.com");
        d.tap("tvAddress").tapText("广东省").waitMs(300).tapText("深圳市").waitMs(300).tapText("南山区");
        // The third page needs a store photo, phone, email and a three-level address picked
        // province, city and district in that order.
        d.type("etAddress", "科技园8号").tap("btnNext").waitMs(500);
        assertEquals("审核失败", toast());
        assertTrue(d.texts().contains("银行卡号有误"));
        // titleLeft goes back from the store page to the bank page. Retyping the full number and
        // pressing next twice resubmits through the store page.
        d.tap("titleLeft").type("etBankCardNo", "6217000010007200001").tap("btnNext").tap("btnNext");
        d.waitForActivity(ReceiveQRCodeActivity.class, 2000).waitMs(500);
        assertEquals("数据提交成功", toast());
        // After approval the QR screen offers the settlement-card change link.
        assertTrue(d.texts().contains("更换结算卡"));
    }

    @Test
    public void theQrSettlementCardChangeReadsTheNewCardThenAsksAlipayToAuthorise() throws Exception {
        // The change page reads the new card from its photo. Picking a bank and pressing 完成 then
        // raises a dialog saying a new card needs Alipay bound again.
        Device d = qrScreen(AGENT).tapText("更换结算卡").waitForActivity(QRCodeBankCardBindActivity.class, 2000).waitMs(300);
        snapCard(d, "6217000010007000001");
        assertEquals("6217000010007000001", text(d, "etBankCardNo"));
        d.type("etPhone", "13900000001").tap("tvBankName").tapText("建设银行").tapText("完成");
        assertTrue(d.texts().contains("更换银行卡需要重新绑定支付宝"));
        d.tapText("确认").waitForActivity(H5OpenAuthActivity.class, 2000);
    }

    @Test
    public void thePayCodeCarriesTheOrdersPayLinkAndIsSavedToTheAlbum() throws Exception {
        Device d = qrPay(AGENT, "20").tap("btnPay").waitForActivity(WXBindPayActivity.class, 2000);
        // Jobs.qr reads the text back from the bitmap shown in imgQRCode. The link must point at
        // the server's qrpay page for an order and end with the WeChat way.
        String link = Jobs.qr(((BitmapDrawable) ((ImageView) d.find("imgQRCode")).getDrawable()).getBitmap());
        assertTrue(link, link.startsWith(Jobs.server().url() + "/pages/qrpay?order=") && link.endsWith("&way=wx"));
        // Saving asks for storage permission, which allow grants.
        d.tap("imgSave").allow();
        assertEquals("保存成功", toast());
    }

    @Test
    public void codePayOpensTheTerminalsPayPage() throws Exception {
        // SHOPKEEPER has a code terminal, so the code-pay tile opens the pay page. The page
        // address carries the terminal id and a type.
        Device d = module(Jobs.loggedIn(SHOPKEEPER).waitMs(500), "码付收款").waitForActivity(ZYFPaymentH5Activity.class, 2000).waitMs(1000);
        HTMLWebView web = (HTMLWebView) d.find("htmlwebview_web");
        // The address is read from the shadow of the inner WebView, because the HTMLWebView itself
        // only wraps it.
        assertEquals(Jobs.server().url() + "/pages/codepay?tid=ZF80000071&type=36", shadowOf(web.getMainWeb()).getLastLoadedUrl());
    }

    @Test
    public void codePayNeedsACodeTerminal() throws Exception {
        // NEWCOMER has no terminal, so the tile only toasts and the home page stays on top.
        Device d = module(Jobs.loggedIn(NEWCOMER).waitMs(500), "码付收款");
        assertEquals("暂无终端号，请联系管理员", toast());
        assertTrue(d.top() instanceof HomeActivity);
    }

    @Test
    public void theCodePayCardBagShowsTheSettlementCard() throws Exception {
        // The card bag is reached from the 我的 tab. The detail page shows the full card number, not
        // a masked one.
        Device d = Jobs.loggedIn(SHOPKEEPER).tapText("我的").waitMs(800);
        d.tapText("结算卡包").waitForActivity(ZYFCardBagActivity.class, 2000).waitMs(800);
        d.tapText("结算卡").waitForActivity(ZYFCardDetailActivity.class, 2000).waitMs(800);
        assertTrue(d.texts().contains("6222020200117100001"));
    }

    /** Logs in and opens the scan-to-receive screen. */
    static Device scanScreen(String phone) throws Exception {
        // Logs in as the given phone. It waits 500 ms for the home page to fill before tapping the
        // scan tile.
        Device d = Jobs.loggedIn(phone).waitMs(500);
        return module(d, "扫码收款").waitForActivity(ReceiveScanActivity.class, 2000).waitMs(500);
    }

    /** Picks the (only) usage shown, which checks the amount and opens the scanner, the camera allowed if asked. */
    static Device usage(Device d) {
        ((RecyclerView) d.find("recycler_view_usage")).getChildAt(0).performClick();
        // settle lets the click's work run. allow grants the camera permission if it was asked
        // for.
        return d.settle().allow();
    }

    /**
     * Logs in and opens the QR-receive screen from its home tile, the same way scanScreen opens
     * the scan screen.
     */
    static Device qrScreen(String phone) throws Exception {
        Device d = Jobs.loggedIn(phone).waitMs(500);
        return module(d, "二维码收款").waitForActivity(ReceiveQRCodeActivity.class, 2000).waitMs(500);
    }

    /** The QR receive screen, the amount typed and confirmed: the wallet choice. */
    static Device qrPay(String phone, String amount) throws Exception {
        return keys(qrScreen(phone), amount).tapText("确定").waitForActivity(ReceiveQRCodePayActivity.class, 2000);
    }
}
