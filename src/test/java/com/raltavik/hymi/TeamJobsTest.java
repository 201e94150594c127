/*
 * Robolectric tests of the team tab, all logged in as the same main agent through Jobs.loggedIn.
 * The private helpers chain taps and fixed waits to reach several screens: the team figures, the
 * team and personal detail screens, the my-users list searched for MEMBER, and that member's level
 * screen. Each wait gives the next screen's server data time to arrive before anything is read.
 * Assertions read a TextView by its resource id name through text(), or read Device's list of
 * visible texts. Failure messages carry describe() or the text list, so a wrong screen shows in
 * the report.
 */
package com.raltavik.hymi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.ui.MyUserActivity;
import com.raltavik.hymi.ui.MyUserLevelActivity;
import com.raltavik.hymi.ui.PPTerminalTradeActivity;
import com.raltavik.hymi.ui.PerformancePersonalActivity;
import com.raltavik.hymi.ui.PerformanceTeamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** Team and personal figures, their detail by period, my users and a direct user's level. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {
    /** A direct user of the main agent whose level only these tests change. */
    private static final String MEMBER = "13900000081";

    /**
     * The team tab is opened first, then the given tab label inside it. The 500 ms and 200 ms
     * waits let each tab's content load before the next tap.
     */
    private static Device team(String tab) throws Exception {
        return Jobs.loggedIn("13900000001").tapText("团队").waitMs(500).tapText(tab).waitMs(200);
    }

    /**
     * The team figures row's tvDetail opens the team detail screen, and the final 300 ms wait lets
     * its totals fill in before callers read them.
     */
    private static Device teamDetail() throws Exception {
        return team("本月团队业绩").tap("tvDetail").waitForActivity(PerformanceTeamActivity.class, 1000).waitMs(300);
    }

    /**
     * The personal figures row's tvDetail opens the personal detail screen, and then the tab with
     * the given type label is selected.
     */
    private static Device personal(String type) throws Exception {
        return team("本月个人业绩").tap("tvDetail").waitForActivity(PerformancePersonalActivity.class, 1000).waitMs(300)
                .tapText(type).waitMs(300);
    }

    /**
     * The cast fails the test if the view with that id name is not a TextView.
     */
    private static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** My users, searched for the member. */
    private static Device member() throws Exception {
        Device device = Jobs.loggedIn("13900000001").waitMs(500).tapText("我的用户").waitForActivity(MyUserActivity.class, 1000);
        // The search is run on MEMBER's phone number, so the rows read afterwards are meant to be
        // the matching direct user's.
        device.waitMs(300).tap("titleRightIcon").type("etSearch", MEMBER).tap("imgSearch");
        return device.waitMs(300);
    }

    private static Device levelScreen() throws Exception {
        // The level action on the member's row opens MyUserLevelActivity for that member.
        return member().tapText("调整等级").waitForActivity(MyUserLevelActivity.class, 1000).waitMs(300);
    }

    @Test
    public void theTeamAndPersonalFiguresSwitch() throws Exception {
        Device device = team("本月团队业绩");
        assertTrue(device.describe(), device.texts().contains("本月团队交易"));
        // The personal tab must show its own label and no longer show the team label, so the tab
        // replaces the figures rather than adding to them.
        List<String> texts = device.tapText("本月个人业绩").texts();
        assertTrue(texts.toString(), texts.contains("本月个人交易") && !texts.contains("本月团队交易"));
    }

    @Test
    public void theFiguresRowOffersItsDetailUnderTheConfiguredLabel() throws Exception {
        Device device = team("本月团队业绩");
        // Both labels come from configuration, so the check compares the exact strings shown.
        assertEquals("明细", text(device, "tvDetail"));
        assertEquals("交易数据", text(device, "tvTitle"));
    }

    @Test
    public void theTeamDetailStartsWithYesterday() throws Exception {
        // 4400.00 is the team total the detail opens with, which the test name ties to yesterday.
        assertEquals("4400.00", text(teamDetail(), "tvTotalAmount"));
    }

    @Test
    public void aPickedPeriodReplacesYesterday() throws Exception {
        // Choosing the all-time period must replace the date label and widen the total beyond
        // yesterday's 4400.00.
        Device device = teamDetail().tap("tvDate").tapText("全部").waitMs(300);
        assertEquals("全部", text(device, "tvDate"));
        // 9830 is a minimum, so later data can raise the total without breaking the test.
        assertTrue(text(device, "tvTotalAmount"), Double.parseDouble(text(device, "tvTotalAmount")) >= 9830);
    }

    @Test
    public void aTerminalShowsItsTradesByMonth() throws Exception {
        Device device = personal("终端交易").tapText("TM0001001").waitForActivity(PPTerminalTradeActivity.class, 1000).waitMs(300);
        List<String> texts = device.texts();
        assertTrue(texts.toString(), texts.contains("电签POS TM0001001") && texts.contains("5800.00"));
        // Yesterday's ISO date, yyyy-MM-dd, cut to its first seven characters gives the yyyy-MM
        // label under which the month grouping must list the trade.
        assertTrue(texts.toString(), texts.contains(LocalDate.now().minusDays(1).toString().substring(0, 7)));
    }

    @Test
    public void amountsShowWithCentsAndCountsWhole() throws Exception {
        Device device = personal("交易额");
        // Amounts show two decimals followed by their unit.
        assertTrue(device.describe(), device.texts().contains("4400.00元"));
        List<String> texts = device.tapText("激活").waitMs(300).texts();
        // Counts show as whole numbers, and the 1.0 check catches a count formatted from a double.
        assertTrue(texts.toString(), texts.contains("1台") && !texts.contains("1.0台"));
    }

    @Test
    public void directUsersAreFoundByPhoneAndIndirectOnesMasked() throws Exception {
        Device device = member();
        List<String> texts = device.texts();
        // The direct user found by phone must show with name and number, and a user outside the
        // search must be absent.
        assertTrue(texts.toString(), texts.contains("陈八") && texts.contains(MEMBER) && !texts.contains("小王"));
        // The row is cut from the last occurrence of MEMBER to the end, so the label lookups only
        // see that user's row.
        List<String> row = texts.subList(texts.lastIndexOf(MEMBER), texts.size());
        // Each value's preceding text must be its own label, which catches swapped labels or
        // values.
        assertEquals(row.toString(), "直推用户：", row.get(row.indexOf(text(device, "tvSubCount")) - 1));
        assertEquals(row.toString(), "总交易：", row.get(row.indexOf(text(device, "tvTotalAmount")) - 1));
        texts = device.tapText("间推").waitMs(300).texts();
        // On the indirect tab a phone number shows only its first three and last four digits.
        assertTrue(texts.toString(), texts.contains("139****0004"));
    }

    @Test
    public void aDirectUserGetsTheLevelPicked() throws Exception {
        Device device = levelScreen();
        assertEquals("普通会员", text(device, "tvLevel"));
        // Submitting raises a picker. The choice is confirmed and tvAgree accepts the dialog,
        // after which the screen must return to MyUserActivity.
        device.tap("btnSubmit").tapText("确定").tap("tvAgree").waitForActivity(MyUserActivity.class, 1000);
        assertEquals("等级已调整为黄金会员", ShadowToast.getTextOfLatestToast());
        // Reopening the level screen shows the level stored on the server, not just the toast's
        // claim.
        device.tap("tvLevel").waitForActivity(MyUserLevelActivity.class, 1000).waitMs(300);
        assertEquals("黄金会员", text(device, "tvLevel"));
    }

    @Test
    public void cancellingTheConfirmationKeepsTheLevel() throws Exception {
        Device device = levelScreen();
        // The level is read first, so the check holds whatever level the member currently has.
        String level = text(device, "tvLevel");
        // tvCancel turns down the confirmation, and reopening from the list must show the level
        // unchanged.
        device.tap("btnSubmit").tapText("确定").tap("tvCancel").waitMs(300);
        assertEquals(level, text(device.back().tap("tvLevel").waitForActivity(MyUserLevelActivity.class, 1000).waitMs(300), "tvLevel"));
    }
}
