/*
 * Drives the card bag: its debit and credit tabs, replacing the settlement card from a photo,
 * choosing it for a withdrawal, and adding and deleting credit cards. Most tests start from
 * cardBag and chain Device taps, types and waits, then read the latest toast or the screen's
 * texts. Credit cards are added in two steps: creditForm fills the first form, and addCreditCard
 * adds the expiry and the SMS step. Card photos come from IdentityJobsTest's snap and picture
 * helpers.
 */
package com.raltavik.hymi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.ui.AuthIDCardActivity;
import com.raltavik.hymi.ui.BankCardBindActivity;
import com.raltavik.hymi.ui.BankCardCenterActivity;
import com.raltavik.hymi.ui.CreditCardBindActivity;
import com.raltavik.hymi.ui.CreditCardBindNextActivity;
import com.raltavik.hymi.ui.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The card bag, the settlement card and its replacement, adding and deleting credit cards. */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest {
    /**
     * The account used by most tests; its bag shows a settlement card ending 3445.
     */
    private static final String PHONE = "13900000001";

    @Test
    public void theCardBagHasADebitAndACreditTab() throws Exception {
        Device device = cardBag(PHONE);
        // 更换 is the debit tab's button that opens the replacement form.
        assertTrue(device.texts().contains("更换"));
        // The short wait gives the credit list time to load after the tab switch.
        device.tapText("信用卡").waitMs(300);
        assertTrue(device.texts().containsAll(Arrays.asList("添加", "招商银行")));
    }

    @Test
    public void theDebitTabShowsTheSettlementCard() throws Exception {
        assertTrue(cardBag(PHONE).texts().containsAll(Arrays.asList("工商银行", "结算卡", "**** **** **** 3445")));
    }

    @Test
    public void withABoundCardTheBagOffersToReplaceIt() throws Exception {
        Device device = cardBag(PHONE).tapText("更换").waitForActivity(BankCardBindActivity.class, 1000);
        assertTrue(device.texts().contains("更换银行卡"));
    }

    @Test
    public void anUnverifiedUserAddingADebitCardIsSentToRealNameFirst() throws Exception {
        // For this account, 添加 on the debit tab opens ID-card verification instead of the card
        // form.
        cardBag("13900000052").tapText("添加").waitForActivity(AuthIDCardActivity.class, 1000);
    }

    @Test
    public void choosingTheSettlementCardForAWithdrawalReturnsToIt() throws Exception {
        Device device = Jobs.loggedIn(PHONE).tapText("收益").waitMs(500);
        device.tap("tvWithdrawFeedBack").waitForActivity(WithdrawActivity.class, 1000).waitMs(300);
        // Opened from a withdrawal, the bag is titled 选择银行卡, and tapping a card goes back to the
        // withdrawal.
        device.tap("linBank").waitForActivity(BankCardCenterActivity.class, 1000).waitMs(500);
        assertTrue(device.texts().contains("选择银行卡"));
        device.tapText("**** **** **** 3445").waitForActivity(WithdrawActivity.class, 1000);
    }

    @Test
    public void replacingTheSettlementCardReadsTheNumberOffItsPhoto() throws Exception {
        Device device = cardBag(PHONE).tapText("更换").waitForActivity(BankCardBindActivity.class, 1000).waitMs(300);
        device.type("etPhone", PHONE);
        // Recognition fills the number field with the spaces removed: 6222 0202 0011 2233 445
        // becomes the 19 digits asserted below.
        IdentityJobsTest.snap(device, "frameBankFront", "卡号：6222 0202 0011 2233 445\n发卡行：工商银行\n类型：借记卡");
        assertEquals("6222020200112233445", text(device, "etBankCardNo"));
        // The bank is picked by hand; 完成 submits, and the bag shows again.
        device.tap("tvBankName").tapText("工商银行").tapText("完成").waitForActivity(BankCardCenterActivity.class, 2000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheCardFormWhileItsPhotoIsReadDoesNotCrash() throws Exception {
        Device device = cardBag(PHONE).tapText("更换").waitForActivity(BankCardBindActivity.class, 1000).waitMs(300);
        device.picture(IdentityJobsTest.picture("卡号：6222 0202 0011 2233 445\n发卡行：工商银行").getPath());
        // The back press follows the capture at once, while the photo is still being read. A
        // second later the bag must be on top.
        device.tap("frameBankFront").allow().tapText("拍照").back().waitMs(1000);
        assertTrue(device.top() instanceof BankCardCenterActivity);
    }

    @Test
    public void theDebitCardFormWantsAFullNumberABankAndTheCardPhoto() throws Exception {
        Device device = cardBag(PHONE).tapText("更换").waitForActivity(BankCardBindActivity.class, 1000).waitMs(300);
        // Nine digits gives the number toast. The later taps show the checks run in order: number,
        // then bank, then the photo.
        device.type("etPhone", PHONE).type("etBankCardNo", "622202020").tap("btnNext");
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        device.type("etBankCardNo", "6222020200112233445").tap("btnNext");
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        device.tap("tvBankName").tapText("工商银行").tap("btnNext");
        assertEquals("请上传银行卡正面照", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCreditCardIsAddedAfterTheSmsCode() throws Exception {
        // The bag then lists the new card masked to its last four digits, 4321.
        Device device = addCreditCard(cardBag(PHONE), "6225880166554321");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(device.texts().contains("**** **** **** 4321"));
    }

    @Test
    public void aCreditCardNeedsAFourDigitExpiryAndIsAddedOnlyOnce() throws Exception {
        Device device = creditForm(cardBag(PHONE), "6225880112233445");
        // Three expiry digits are refused; four move on to the SMS step.
        device.type("etExpDate", "128").tap("btnNext");
        assertEquals("请输入4位有效期", ShadowToast.getTextOfLatestToast());
        device.type("etExpDate", "1228").tap("btnNext").waitForActivity(CreditCardBindNextActivity.class, 1000).waitMs(300);
        device.sms("codeView", PHONE).waitMs(500);
        // The refusal comes only after the SMS code, not on the first form.
        assertEquals("该卡已添加", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongPressDeletesACreditCard() throws Exception {
        Device device = addCreditCard(cardBag(PHONE), "6225880177001122");
        // A long press on the masked number asks for confirmation; 确认 deletes the card.
        device.longTapText("**** **** **** 1122").tapText("确认").waitMs(500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(device.texts().contains("**** **** **** 1122"));
    }

    private static Device cardBag(String phone) throws Exception {
        // 我的 then 卡包; the last wait lets the debit list load.
        return Jobs.loggedIn(phone).tapText("我的").waitMs(300).tapText("卡包")
                .waitForActivity(BankCardCenterActivity.class, 1000).waitMs(500);
    }

    /** On the credit tab of the card bag: 添加, then the first step filled in up to the expiry. */
    private static Device creditForm(Device device, String cardNo) {
        // Starts on the bag and switches to the credit tab itself.
        device.tapText("信用卡").tapText("添加").waitForActivity(CreditCardBindActivity.class, 1000).waitMs(300);
        // Everything but the expiry is filled, so callers can test the expiry check.
        return device.type("etPhone", PHONE).type("etBankCardNo", cardNo).tap("tvBankName").tapText("招商银行")
                .type("etCVV2", "321");
    }

    private static Device addCreditCard(Device device, String cardNo) throws Exception {
        creditForm(device, cardNo).type("etExpDate", "1230").tap("btnNext")
                .waitForActivity(CreditCardBindNextActivity.class, 1000).waitMs(300);
        // sms answers the code step, after which the bag shows again; the wait lets its list
        // reload.
        return device.sms("codeView", PHONE).waitForActivity(BankCardCenterActivity.class, 2000).waitMs(500);
    }

    private static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }
}
