/*
 * Robolectric tests of the trade records screen, run with a screen 1200dp tall so more of each
 * list lays out at once. tradeCenter() logs in and opens the records from the mine tab. filter()
 * opens FiltrateActivity, taps each choice in turn, submits, and returns the texts after a
 * one-second wait. The assertions read daily totals on both tabs, totals after filtering, and the
 * detail screens. Among the details is a QR trade's code image, decoded back to text with Jobs.qr.
 */
package com.raltavik.hymi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.ui.FiltrateActivity;
import com.raltavik.hymi.ui.TradeCenterActivity;
import com.raltavik.hymi.ui.TradeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Payments and settlements grouped by day, the pay-way and period filter, a trade's detail and a QR trade's
 *  code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TradeJobsTest {

    private static Device tradeCenter() throws Exception {
        return Jobs.loggedIn("13900000001").tapText("我的").waitMs(300).tapText("交易记录")
                .waitForActivity(TradeCenterActivity.class, 1000).waitMs(500);
    }

    private static List<String> filter(Device device, String... choices) {
        device.tap("titleRightIcon").waitForActivity(FiltrateActivity.class, 1000);
        // Choices are tapped in the order given, each by its visible label.
        for (String choice : choices) device.tapText(choice);
        // a second filter within the second would be taken for a double tap
        return device.tap("btnSubmit").waitForActivity(TradeCenterActivity.class, 1000).waitMs(1000).texts();
    }

    @Test
    public void paymentsAndSettlementsAreListedByDay() throws Exception {
        Device device = tradeCenter();
        // The payments tab shows the day's total collected, and the settlements tab shows the
        // amount credited.
        assertTrue(device.describe(), device.texts().contains("成功收款金额：3200.00"));
        device.tapText("到账记录").waitMs(500);
        assertTrue(device.describe(), device.texts().contains("到账金额：3180.80"));
    }

    @Test
    public void aPayWayKeepsOnlyItsTrades() throws Exception {
        // Keeping only card-swipe trades must give a day total of 2600.00 and drop every quick-pay
        // row.
        List<String> texts = filter(tradeCenter(), "POS刷卡");
        assertTrue(texts.toString(), texts.contains("成功收款金额：2600.00"));
        assertFalse(texts.toString(), texts.contains("小额快捷"));
    }

    @Test
    public void aPeriodKeepsOnlyTheTradesInIt() throws Exception {
        Device device = tradeCenter();
        // Two filters run back to back; the one-second wait inside filter() keeps the second from
        // counting as a double tap.
        filter(device, "POS刷卡");
        List<String> texts = filter(device, "最近一周");
        // With the week period chosen, the total must be 3200.00 and the 2600.00 total gone.
        assertTrue(texts.toString(), texts.contains("成功收款金额：3200.00"));
        assertFalse(texts.toString(), texts.contains("成功收款金额：2600.00"));
    }

    @Test
    public void aTradeShowsItsDetail() throws Exception {
        // The card-swipe trade's detail must show its amount, card type and status.
        Device device = tradeCenter().tapText("POS刷卡").waitForActivity(TradeDetailActivity.class, 1000).waitMs(500);
        List<String> texts = device.texts();
        assertTrue(device.describe(), texts.contains("3200.00元") && texts.contains("借记卡") && texts.contains("成功"));
        // A QR trade's detail ends with its code, which a tap saves to the album.
        device.back().waitForActivity(TradeCenterActivity.class, 1000).tapText("POS扫码").waitForActivity(TradeDetailActivity.class, 1000).waitMs(500);
        // The code's bitmap is decoded back to text, which must be the server's qrpay link for
        // this order and pay way.
        Bitmap code = ((BitmapDrawable) ((ImageView) device.find("imgQRCode")).getDrawable()).getBitmap();
        assertEquals(Jobs.server().url() + "/pages/qrpay?order=20240101000008&way=wx", Jobs.qr(code));
        // Tapping the code with permission allowed must save it and toast success.
        ShareJobsTest.toast(device.tap("imgQRCode").allow(), "保存成功");
    }

    @Test
    public void anOnlineTradeShowsTheCardThatPaidIt() throws Exception {
        Device device = tradeCenter().tapText("小额快捷").waitForActivity(TradeDetailActivity.class, 1000).waitMs(500);
        // The paying card shows its first three and last four digits, with the rest masked.
        assertTrue(device.describe(), device.texts().contains("622*********3445"));
    }
}
