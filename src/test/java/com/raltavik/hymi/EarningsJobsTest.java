/*
 * Drives the earnings tab for one logged-in account: its balances and records, the summary by
 * period, the monthly breakdown, and withdrawing from a wallet. earnings opens the tab and
 * withdraw opens one wallet's withdrawal screen from it. Assertions read the screen's texts, a
 * view's text or the latest toast. until, from ShareJobsTest, polls a condition and returns the
 * device.
 */
package com.raltavik.hymi;

import static com.raltavik.hymi.ShareJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.ui.EarningsDetailActivity;
import com.raltavik.hymi.ui.EarningsSummaryActivity;
import com.raltavik.hymi.ui.HomeActivity;
import com.raltavik.hymi.ui.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** The earnings tab, its summary by period and monthly breakdown, withdrawing from a wallet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class EarningsJobsTest {

    private static Device earnings() throws Exception {
        // The wait gives the tab's data time to show.
        return Jobs.loggedIn("13900000001").tapText("收益").waitMs(500);
    }

    /**
     * The button id picks the wallet: tvWithdrawFeedBack opens the one whose records read 返现提现,
     * and tvWithdrawSubsidy opens another.
     */
    private static Device withdraw(String button) throws Exception {
        return earnings().tap(button).waitForActivity(WithdrawActivity.class, 1000).waitMs(300);
    }

    @Test
    public void theTabShowsBalancesAndRecords() throws Exception {
        List<String> texts = earnings().texts();
        // texts.toString() is the failure message, so a failure prints every text on the screen.
        assertTrue(texts.toString(), texts.contains("累计收益(元)") && texts.contains("26.40"));
        assertTrue(texts.toString(), texts.contains("团队交易分润") && texts.contains("+12.80"));
    }

    @Test
    public void theSummaryStartsWithYesterday() throws Exception {
        Device device = earnings().tap("tvSummary").waitForActivity(EarningsSummaryActivity.class, 1000).waitMs(300);
        List<String> texts = device.texts();
        assertTrue(texts.toString(), texts.contains("交易分润") && texts.contains("12.80元"));
        // Yesterday's period has no 达标补贴 row; the all-time test below finds one.
        assertFalse(texts.toString(), texts.contains("达标补贴"));
    }

    @Test
    public void theSummaryOfAllTimeHoldsOlderEarnings() throws Exception {
        Device device = earnings().tap("tvSummary").waitForActivity(EarningsSummaryActivity.class, 1000);
        // As a user does, the period is changed once the first (yesterday's) list shows: an answer still on
        // its way would land after the all-time one.
        until(device, () -> device.texts().contains("12.80元"), 3000).tapText("累计");
        // Polls up to 3 s for the older row rather than waiting a fixed time.
        List<String> texts = until(device, () -> device.texts().contains("达标补贴"), 3000).texts();
        assertTrue(texts.toString(), texts.contains("达标补贴") && texts.contains("50.00元"));
    }

    @Test
    public void theBreakdownSplitsAMonthByWallet() throws Exception {
        // LocalDate.toString gives the ISO yyyy-MM-dd form, so the first seven characters are the
        // year and month. Forty days back is never the current month.
        String month = LocalDate.now().minusDays(40).toString().substring(0, 7);
        Device device = earnings().tap("linTotalDetail").waitForActivity(EarningsDetailActivity.class, 1000).waitMs(300);
        device.tapText(month).waitMs(300);
        assertEquals("23.60", ((TextView) device.find("tvProfit")).getText().toString());
        // The last six texts are three label and value pairs. The cashback and subsidy values are
        // read from their views, so only the profit value, 23.60, is fixed.
        List<String> texts = device.texts(), rows = texts.subList(texts.size() - 6, texts.size());
        assertEquals(Arrays.asList("返现", ((TextView) device.find("tvBack")).getText().toString(), "分润", "23.60",
                "补贴", ((TextView) device.find("tvSubsidy")).getText().toString()), rows);
    }

    @Test
    public void aWithdrawalIsSubmittedAndListed() throws Exception {
        Device device = withdraw("tvWithdrawFeedBack");
        // A successful request closes the form and returns to the tab.
        device.type("etMoney", "10").tap("btnWithdraw").waitForActivity(HomeActivity.class, 1000);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // Reopening the same wallet lists the request as under review for -10.
        List<String> texts = device.tap("tvWithdrawFeedBack").waitForActivity(WithdrawActivity.class, 1000).waitMs(300).texts();
        assertTrue(texts.toString(), texts.contains("返现提现") && texts.contains("审核中") && texts.contains("-10"));
    }

    @Test
    public void anAmountUnderTheMinimumCannotBeSent() throws Exception {
        // 9.99 keeps the button disabled, while 10 enables it in the last test.
        Device device = withdraw("tvWithdrawFeedBack").type("etMoney", "9.99");
        assertFalse(device.find("btnWithdraw").isEnabled());
    }

    @Test
    public void anAmountOverTheMaximumCannotBeSent() throws Exception {
        Device device = withdraw("tvWithdrawFeedBack").type("etMoney", "50000.01");
        assertFalse(device.find("btnWithdraw").isEnabled());
    }

    @Test
    public void anAmountOverWhatIsFreeIsRefused() throws Exception {
        // 10 passes the form's range check, so the button is enabled, but the submit is refused
        // and the screen stays open.
        Device device = withdraw("tvWithdrawSubsidy").type("etMoney", "10");
        assertTrue(device.find("btnWithdraw").isEnabled());
        device.tap("btnWithdraw").waitMs(500);
        assertEquals("可提现余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof WithdrawActivity);
    }
}
