/*
 * Robolectric tests of receiving from a credit card through the quick-pay channel list:
 * per-channel rates and limits, card binding and unbinding by SMS, a channel that binds and pays
 * on bank pages, the money keyboard's input rules, quick receive and the low-rate sign-up. The
 * class also holds the shared helpers that the other receive and share tests import statically:
 * the fixed test phones, module for tapping a home tile, keys for the money keyboard, the text,
 * toast and web readers, and snapCard for a card photo read by OCR. The tests pass only through
 * the app's screens, and the server fixtures decide each phone's sign-up state.
 */
package com.raltavik.hymi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.kft.ReceiveQRCodeComplementActivity;
import com.raltavik.hymi.model.FunctionBean;
import com.raltavik.hymi.quick.BankListActivity;
import com.raltavik.hymi.quick.InputActivity;
import com.raltavik.hymi.ui.H5Activity;
import com.raltavik.hymi.ui.H5PayActivity;
import com.raltavik.hymi.ui.HomeActivity;
import com.raltavik.hymi.ui.ReceiveActivity;
import com.raltavik.hymi.ui.ReceiveBankListActivity;
import com.raltavik.hymi.ui.ReceiveBindSMSActivity;
import com.raltavik.hymi.ui.ReceiveListActivity;
import com.raltavik.hymi.ui.ReceiveLowRateComplementActivity;
import com.raltavik.hymi.ui.TradeCenterActivity;
import com.raltavik.hymi.ui.TradeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A7a: receiving money from a credit card through the quick-pay channels, and the low-rate sign-up. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveJobsTest {
    /** The main agent; a shopkeeper whose merchant sign-ups were turned down; a user with none. */
    static final String AGENT = "13900000001", SHOPKEEPER = "13900000071", NEWCOMER = "13900000072";
    /**
     * The agent's card as the lists show it, masked to its last four digits. Tests tap it by this
     * exact text.
     */
    static final String CARD = "**** **** **** 3445";

    @Test
    public void theChannelListShowsEachRateAndOpensTheCardsForTheChannelTapped() throws Exception {
        Device d = receiveList(AGENT);
        // One channel row shows its rate, its per-payment range and when the money arrives, as one
        // line of text.
        assertTrue(d.texts().contains("费率：0.60% 单笔10-20000元，实时到账"));
        d.tapText("小额快捷").waitForActivity(ReceiveBankListActivity.class, 2000).waitMs(300);
        assertTrue(d.texts().contains(CARD));
    }

    @Test
    public void theChannelListLeadsToTheTradeRecords() throws Exception {
        receiveList(AGENT).tapText("交易记录").waitForActivity(TradeCenterActivity.class, 2000);
    }

    @Test
    public void aChannelWithAReasonShowsTheReasonAndOpensNothing() throws Exception {
        Device d = receiveList(AGENT);
        // The union-pay channel sits below the first screen, so the list is swiped up before
        // tapping it. Its reason toasts and the list stays on top.
        d.swipe("recycler_view", "up").tapText("银联快捷");
        assertEquals("通道维护中，请稍后再试", toast());
        assertTrue(d.top() instanceof ReceiveListActivity);
    }

    @Test
    public void channelsWhoseMerchantIsNotApprovedOpenTheirSignUp() throws Exception {
        // For NEWCOMER both channels lead to a sign-up instead of cards. The low-rate channel
        // opens its own complement page, and 快捷收款 opens the QR one.
        Device d = receiveList(NEWCOMER);
        d.tapText("低费率通道").waitForActivity(ReceiveLowRateComplementActivity.class, 2000);
        d.back().waitForActivity(ReceiveListActivity.class, 1000).waitMs(300);
        d.tapText("快捷收款").waitForActivity(ReceiveQRCodeComplementActivity.class, 2000);
        assertEquals("请先完善信息", toast());
    }

    @Test
    public void aChannelWhoseMerchantIsApprovedOpensTheCards() throws Exception {
        receiveList(AGENT).tapText("快捷收款").waitForActivity(ReceiveBankListActivity.class, 2000);
    }

    @Test
    public void tappingACardNotOnTheChannelStartsBindingItBySms() throws Exception {
        // The agent's card is not yet bound on the large-amount channel, so tapping it starts SMS
        // binding rather than receiving.
        Device d = receiveList(AGENT).tapText("大额快捷").waitForActivity(ReceiveBankListActivity.class, 2000).waitMs(300);
        d.tapText(CARD).waitForActivity(ReceiveBindSMSActivity.class, 2000);
    }

    @Test
    public void theSmsCodeBindsTheCardWhichThenReceivesUntilUnbound() throws Exception {
        Device d = receiveList(AGENT).tapText("大额快捷").waitForActivity(ReceiveBankListActivity.class, 2000).waitMs(300);
        d.tapText(CARD).waitForActivity(ReceiveBindSMSActivity.class, 2000);
        // d.sms fills in the code sent to that phone. Submitting binds the card and returns to the
        // card list.
        d.sms("etSMSCode", AGENT).tap("btnSubmit").waitForActivity(ReceiveBankListActivity.class, 1000);
        assertEquals("绑定成功", toast());
        d.waitMs(300).tapText(CARD).waitForActivity(ReceiveActivity.class, 2000);
        assertTrue(d.texts().contains("大额快捷"));
        d.back().waitForActivity(ReceiveBankListActivity.class, 1000).waitMs(300);
        // A long press on the card row followed by 确认 unbinds it. The next tap therefore starts
        // SMS binding again.
        d.longTap("esSwipe").tapText("确认").waitMs(500);
        d.tapText(CARD).waitForActivity(ReceiveBindSMSActivity.class, 2000);
    }

    @Test
    public void aBoundCardReceivesWithTheSmsCodeAndTheTradeShows() throws Exception {
        // ShareJobsTest.toast waits up to 3 s for the code-sent toast, so the code is typed only
        // after it was sent.
        Device d = ShareJobsTest.toast(keys(receiveScreen(), "100").tapText("确定"), "验证码发送成功");
        d.sms("editText", AGENT).tap("tvAgree").waitForActivity(TradeDetailActivity.class, 2000).waitMs(300);
        assertTrue(d.texts().contains("100.00元"));
    }

    @Test
    public void aPaymentTheServerRefusesShowsWhyAndOpensTheTradeRecords() throws Exception {
        Device d = keys(receiveScreen(), "100").tapText("确定");
        // The server refuses the wrong code, and the app opens the trade records with the reason
        // as a toast.
        d.type("editText", "00000").tap("tvAgree").waitForActivity(TradeCenterActivity.class, 2000);
        assertEquals("验证码错误", toast());
    }

    @Test
    public void aChannelWithBankPagesBindsACardOnTheBanksPage() throws Exception {
        // Card 0002 is not bound on this channel, so the bank's bind page opens. It is loaded as
        // HTML data, which is why the loaded data is checked and not an address.
        Device d = bankPageChannel(SHOPKEEPER).tapText("**** **** **** 0002").waitForActivity(H5PayActivity.class, 2000);
        assertTrue(shadowOf(web(d)).getLastLoadDataWithBaseURL().data.contains("/pages/bankpay/bind?card=0002"));
    }

    @Test
    public void aChannelWithBankPagesPaysOnTheBanksPageThenTheReceiveScreensClose() throws Exception {
        Device d = keys(bankPageChannel(AGENT).tapText(CARD).waitForActivity(ReceiveActivity.class, 2000), "100");
        d.tapText("确定").waitForActivity(H5PayActivity.class, 2000);
        // Paying loads the bank's pay page by address, with the order in its query.
        String page = shadowOf(web(d)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(Jobs.server().url() + "/pages/bankpay?order="));
        d.back().waitForActivity(TradeDetailActivity.class, 2000).waitMs(300);
        assertTrue(d.texts().contains("100.00元"));
        // A second back goes straight home, so the receive screens were closed behind the trade
        // detail.
        d.back().waitForActivity(HomeActivity.class, 1000);
    }

    @Test
    public void anAmountBelowTheChannelMinimumIsRefused() throws Exception {
        // The small-amount channel allows 10.00 to 20000.00. A refused amount never shows the SMS
        // code field, editText.
        Device d = keys(receiveScreen(), "9.99").tapText("确定");
        assertEquals("收款金额不可小于10.00", toast());
        assertTrue(d.find("editText") == null);
    }

    @Test
    public void anAmountAboveTheChannelMaximumIsRefused() throws Exception {
        Device d = keys(receiveScreen(), "20000.01").tapText("确定");
        assertEquals("收款金额不可大于20000.00", toast());
        assertTrue(d.find("editText") == null);
    }

    @Test
    public void theMoneyKeyboardStartsAPointWithZeroAndKeepsOnePointAndTwoDecimals() throws Exception {
        Device d = receiveScreen();
        // Trace: "." alone becomes "0.". Then 5 and 6 give "0.56", the second point is ignored,
        // and 7 is dropped because two decimals are already there.
        assertEquals("￥0.", money(keys(d, ".")));
        assertEquals("￥0.56", money(keys(d, "56.7")));
    }

    @Test
    public void theMoneyKeyboardKeepsAtMostSixWholeYuanDigits() throws Exception {
        // The seventh digit is dropped, so "1234567" stays "123456".
        assertEquals("￥123456", money(keys(receiveScreen(), "1234567")));
    }

    @Test
    public void deletingTakesATrailingPointWithItsDigitAndResetsAtZero() throws Exception {
        // Trace: "12." with one delete drops the point and the 2, leaving "1". A second delete
        // takes the last digit and the field resets to "0.00".
        Device d = keys(receiveScreen(), "12.");
        assertEquals("￥1", money(keys(d, "<")));
        assertEquals("￥0.00", money(keys(d, "<")));
    }

    @Test
    public void quickReceiveTakesTheAmountThenTheCardAndItsSmsCode() throws Exception {
        // Quick receive asks for the amount first and the card after, the reverse of the channel
        // list.
        Device d = Jobs.loggedIn(AGENT).waitMs(500);
        module(d, "快捷收款").waitForActivity(InputActivity.class, 2000);
        // The limit table is a web page, and back returns to the amount screen.
        d.tapText("查看限额表").waitForActivity(H5Activity.class, 1000).back().waitForActivity(InputActivity.class, 1000);
        keys(d, "100").tapText("确定").waitForActivity(BankListActivity.class, 2000).waitMs(500);
        d.tapText(CARD).waitMs(300);
        // The resend text is checked to be absent just after the card is tapped.
        assertFalse(d.describe(), d.texts().contains("重新获取"));
        d.sms("editText", AGENT).tap("tvAgree").waitForActivity(TradeDetailActivity.class, 2000).waitMs(300);
        assertTrue(d.texts().contains("100.00元"));
    }

    @Test
    public void quickReceiveRefusesLessThanOneYuan() throws Exception {
        Device d = module(Jobs.loggedIn(AGENT).waitMs(500), "快捷收款").waitForActivity(InputActivity.class, 2000);
        keys(d, "0.99").tapText("确定");
        // Quick receive refuses amounts under 1 yuan on its own amount screen, before any card
        // list.
        assertEquals("收款金额过小", toast());
        assertTrue(d.top() instanceof InputActivity);
    }

    @Test
    public void quickReceiveOffersNoChannelForAnAmountBeyondEveryLimit() throws Exception {
        Device d = module(Jobs.loggedIn(AGENT).waitMs(500), "快捷收款").waitForActivity(InputActivity.class, 2000);
        // 60000 passes the amount screen but fits no channel, so tapping a card only toasts.
        keys(d, "60000").tapText("确定").waitForActivity(BankListActivity.class, 2000).waitMs(500);
        d.tapText(CARD);
        assertEquals("通道不支持该银行", toast());
    }

    @Test
    public void aTurnedDownLowRateSignUpIsCorrectedWithACardPhotoAndApproved() throws Exception {
        Device d = receiveList(SHOPKEEPER);
        // allow grants the permission the complement page asks for on opening. The turned-down
        // reason is shown on the page.
        d.tapText("低费率通道").waitForActivity(ReceiveLowRateComplementActivity.class, 2000).waitMs(500).allow();
        assertTrue(d.texts().contains("银行卡号有误"));
        snapCard(d, "6222020200117100001");
        // The photo fills the card number field with the number it carries.
        assertEquals("6222020200117100001", text(d, "etBankCardNo"));
        d.tap("btnNext").waitForActivity(ReceiveListActivity.class, 2000);
        assertEquals("数据提交成功", toast());
        // After approval the low-rate channel opens the cards instead of the sign-up.
        d.waitMs(300).tapText("低费率通道").waitForActivity(ReceiveBankListActivity.class, 2000);
    }

    /** Logs in and opens the channel list from the home page's receive tile. */
    static Device receiveList(String phone) throws Exception {
        Device d = Jobs.loggedIn(phone).waitMs(500);
        // The receive tile's name is 收款, which module may find in the top row or fall back to
        // tapping by text.
        return module(d, "收款").waitForActivity(ReceiveListActivity.class, 2000).waitMs(500);
    }

    /** The cards on the channel that binds and pays on the bank's pages (the list's last). */
    static Device bankPageChannel(String phone) throws Exception {
        Device d = receiveList(phone);
        // The bank-page channel is below the first screen, so the list is swiped up before it is
        // tapped.
        return d.swipe("recycler_view", "up").tapText("网银快捷").waitForActivity(ReceiveBankListActivity.class, 2000).waitMs(300);
    }

    /** The receive screen of the agent's card on the small-amount channel. */
    static Device receiveScreen() throws Exception {
        // The agent's card is already bound on the small-amount channel, so tapping it opens the
        // receive screen directly.
        Device d = receiveList(AGENT).tapText("小额快捷").waitForActivity(ReceiveBankListActivity.class, 2000).waitMs(300);
        return d.tapText(CARD).waitForActivity(ReceiveActivity.class, 2000);
    }

    /** Taps a home module: a tile of the top row (a team leader's show pictures only, two to a screen) is swiped
     *  into view and tapped by its place among the tiles shown; any other module by its name. */
    static Device module(Device d, String name) {
        // The top row's tiles come from its BaseQuickAdapter data as FunctionBean entries, matched
        // by name.
        RecyclerView top = (RecyclerView) d.find("recycler_receipt");
        List<?> tiles = ((BaseQuickAdapter<?, ?>) top.getAdapter()).getData();
        LinearLayoutManager row = (LinearLayoutManager) top.getLayoutManager();
        for (int i = 0; i < tiles.size(); i++) {
            if (name.equals(((FunctionBean) tiles.get(i)).getName())) {
                // Swipes left until the tile is fully visible, with at most as many swipes as
                // there are tiles.
                for (int k = 0; k < tiles.size() && row.findLastCompletelyVisibleItemPosition() < i; k++)
                    d.swipe("recycler_receipt", "left");
                // Passes i minus the first visible position plus one. For example, with tile 2
                // first visible, tile 3 is passed as 2.
                return d.tap("layRoot", i - row.findFirstVisibleItemPosition() + 1);
            }
        }
        // A name not in the top row is tapped by its text.
        return d.tapText(name);
    }

    /** Presses the money keyboard's keys; "<" is the delete key. */
    static Device keys(Device d, String keys) {
        View keyboard = d.find("keyboardView");
        // Each key is found by its tag, which is the character itself, except that "<" maps to the
        // delete key's tag. The keys are clicked directly, and settle runs only once after the
        // last one.
        for (char c : keys.toCharArray()) keyboard.findViewWithTag(c == '<' ? "删除" : String.valueOf(c)).performClick();
        return d.settle();
    }

    static String money(Device d) {
        return text(d, "etMoney");
    }

    static String text(Device d, String id) {
        // Fails with a ClassCastException if the view with that id is not a TextView.
        return ((TextView) d.find(id)).getText().toString();
    }

    static WebView web(Device d) {
        // Tests read loads from the inner WebView, because the HTMLWebView only wraps it.
        return ((HTMLWebView) d.find("htmlwebview_web")).getMainWeb();
    }

    static String toast() {
        // Reads the text of the most recent toast recorded by Robolectric.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Photographs a bank card with the OCR camera, the camera allowed if asked; the card carries its number
     *  as a QR code. */
    static Device snapCard(Device d, String number) throws Exception {
        // The picture is set before imgTakeNum opens the camera. 拍照 takes the shot, and the 1.5 s
        // wait lets the number be read into the form.
        return d.picture(cardImage(number)).tap("imgTakeNum").allow().tapText("拍照").waitMs(1500);
    }

    /** A picture of a bank card that carries its number as a QR code: its file's path. */
    static String cardImage(String number) throws Exception {
        // The picture's text has two lines, the card number and the card type.
        return IdentityJobsTest.picture("卡号：" + number + "\n类型：借记卡").getPath();
    }
}
