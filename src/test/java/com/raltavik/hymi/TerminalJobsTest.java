/*
 * Robolectric tests of terminal handling, all logged in as the main agent. Each test enters
 * through productManager(), terminals() or agentOrder(), then asserts on visible texts, toasts and
 * the top activity. The private helpers work on raw view trees. roots() reaches Device's private
 * window list by reflection, withText() and first() search a tree depth-first, near() climbs from
 * a shown text to the closest ancestor that holds an id, and waitText() polls for a text. The
 * allocation tests follow a rule: terminals go out in multiples of five, or in exactly the count
 * an agent's order asks for.
 */
package com.raltavik.hymi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.ui.AgentOrderActivity;
import com.raltavik.hymi.ui.AllocationRecordActivity;
import com.raltavik.hymi.ui.ProductManagerActivity;
import com.raltavik.hymi.ui.StandardActivity;
import com.raltavik.hymi.ui.TerminalCenterActivity;
import com.raltavik.hymi.ui.TerminalReceiverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Product management, the terminal centre, allocating terminals, QR posters, records, rewards. */
@RunWith(RobolectricTestRunner.class)
public class TerminalJobsTest {

    @Test
    public void productManagementShowsEachProductWithItsCountsAndRewards() throws Exception {
        Device d = productManager();
        // tvLevel shows the agent's own level.
        assertEquals("钻石会员", ((TextView) d.find("tvLevel")).getText().toString());
        // containsAll checks the first product's name, its count labels and its reward amounts
        // without depending on their order.
        assertTrue(d.texts().containsAll(List.of("电签POS", "机具数", "已激活", "激活返现", "100.00", "达标奖励", "50.00")));
    }

    @Test
    public void terminalCentreListsActivatedAndGivenOutTerminalsAndSearches() throws Exception {
        // Tapping the activated count opens the terminal centre on the activated list, whose tab
        // label carries that count in parentheses.
        Device d = productManager().tapText("已激活").waitForActivity(TerminalCenterActivity.class, 2000);
        waitText(d, "SN00010001");
        assertTrue(d.texts().containsAll(List.of("激活管理", "已激活(1)")));
        d.back().tapText("机具数").waitForActivity(TerminalCenterActivity.class, 2000);
        waitText(d, "二维码");
        // The swipe to the second page makes both pages' lists load before they are counted.
        d.swipe("viewpager", "left");
        waitText(d, "SN00010004");
        // Each tab label must show the row count of its own page's RecyclerView, as read through
        // listed().
        assertEquals("可下发(" + listed(d, 0) + ")", tab(d, 0));
        assertEquals("已下发(" + listed(d, 1) + ")", tab(d, 1));
        // A search by one serial number must keep that serial and drop the others.
        d.type("etSearch", "SN00010005").tap("imgSearch").waitMs(500);
        assertTrue(d.texts().contains("SN00010005"));
        assertFalse(d.texts().contains("SN00010004"));
    }

    @Test
    public void fiveTerminalsGoToTheChosenLowerAgent() throws Exception {
        Device d = productManager();
        // The second product's row can sit below the fold, so the list is scrolled first. near()
        // finds the count label inside that product's row, and click() climbs from it to a
        // clickable ancestor.
        d.swipe("recycler_view", "up").waitMs(200);
        click(d, withText(near(d, "智能POS", "recycler_view"), "机具数"));
        d.waitForActivity(TerminalCenterActivity.class, 2000);
        waitText(d, "SN00020002");
        d.tap("check");
        // After tapping check, tvCheckNum must read 5, a batch the multiple-of-five rule accepts.
        assertEquals("5", ((TextView) d.find("tvCheckNum")).getText().toString());
        d.tap("tvSubmit").waitForActivity(TerminalReceiverActivity.class, 2000);
        waitText(d, "李四");
        // Picking the receiver raises a confirmation, which tvAgree accepts; the flow must then
        // return to ProductManagerActivity with a success toast.
        d.tapText("李四");
        assertTrue(d.texts().contains("确认下发给"));
        d.tap("tvAgree").waitForActivity(ProductManagerActivity.class, 2000);
        assertEquals("下发成功", ShadowToast.getTextOfLatestToast());
        // The allocation record must list the moved serial with its product name in parentheses.
        d.tapText("机具数").waitForActivity(TerminalCenterActivity.class, 2000).tapText("下发记录");
        d.waitForActivity(AllocationRecordActivity.class, 2000);
        waitText(d, "SN00020002");
        assertTrue(d.texts().contains("(智能POS)"));
    }

    @Test
    public void anAgentsOrderIsFilledWithExactlyItsCount() throws Exception {
        Device d = agentOrder("13900000003");
        d.tap("tvAllocation").waitForActivity(TerminalCenterActivity.class, 2000);
        waitText(d, "二维码");
        // Checking a single terminal fills this buyer's order, so the submit returns to the order
        // list with success.
        d.tap("imgCheck").tap("tvSubmit").waitForActivity(AgentOrderActivity.class, 2000);
        assertEquals("下发成功", ShadowToast.getTextOfLatestToast());
        d.waitMs(500);
        // Once the order is filled, its row must no longer offer tvAllocation.
        assertNull("no more to allocate", d.find("tvAllocation"));
    }

    @Test
    public void aTerminalsQrPosterShowsItsTerminalId() throws Exception {
        Device d = terminals();
        String id = ((TextView) d.find("tvTerminal")).getText().toString();
        // The poster's tvSN is found next to the save label, so the lookup hits the poster's own
        // field rather than the list's.
        d.tap("tvQRCode").allow().waitFor("btnSave", 2000);
        assertEquals(id, ((TextView) near(d, "保存", "tvSN")).getText().toString());
        // A BitmapDrawable in imgQRCode shows that a code image was drawn.
        assertTrue(((ImageView) near(d, "保存", "imgQRCode")).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void tappingAnSnCopiesIt() throws Exception {
        Device d = terminals();
        String sn = ((TextView) d.find("tvSN")).getText().toString();
        d.tap("tvSN");
        ClipboardManager clip = (ClipboardManager) Jobs.context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold exactly the serial shown.
        assertEquals(sn, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allocationRecordsFollowTheChosenPeriod() throws Exception {
        Device d = terminals().tapText("下发记录").waitForActivity(AllocationRecordActivity.class, 2000);
        waitText(d, "SN00010004");
        d.tap("imgDate").waitMs(300);
        // pick() expects an open ListView picker in the top-most window.
        pick(d, "最近一周");
        d.tapText("确定").waitMs(500);
        // The record listed under the default period must drop out once the last week is chosen,
        // so the test relies on that record being older than a week.
        assertFalse(d.texts().contains("SN00010004"));
    }

    @Test
    public void rewardRecordsOfAKindAreListedAndSearched() throws Exception {
        // The activation reward label opens its record list.
        Device d = productManager().tapText("激活返现").waitForActivity(StandardActivity.class, 2000);
        waitText(d, "李四");
        assertTrue(d.texts().contains("张三"));
        assertTrue(d.texts().contains("+100.00"));
        // A search by one name must keep that person's rows and drop the other person's.
        d.type("etSearch", "李四").tap("imgSearch").waitMs(500);
        assertTrue(d.texts().contains("李四"));
        assertFalse(d.texts().contains("张三"));
    }

    // ---- the rule of how many terminals go out at once

    @Test
    public void submittingWithNothingChosenAsksForTerminals() throws Exception {
        // With nothing checked, submitting must toast a prompt and stay on the terminal centre.
        Device d = terminals().tap("tvSubmit");
        assertEquals("请选择机具", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof TerminalCenterActivity);
    }

    @Test
    public void aCountThatIsNoMultipleOfFiveIsRefused() throws Exception {
        // One checked terminal is not a multiple of five. The refusal names the count chosen, and
        // the screen must stay put.
        Device d = terminals().tap("imgCheck").tap("tvSubmit");
        assertTrue(d.texts().contains("下发机具的数量必须是5的倍数，您已选（1）台机具"));
        assertTrue(d.top() instanceof TerminalCenterActivity);
    }

    @Test
    public void anOrderTakesNoOtherCountThanItsOwn() throws Exception {
        // This buyer's order asks for two terminals, so checking one must be refused with both
        // counts named.
        Device d = agentOrder("13900000002");
        d.tap("tvAllocation").waitForActivity(TerminalCenterActivity.class, 2000);
        waitText(d, "二维码");
        d.tap("imgCheck").tap("tvSubmit");
        assertTrue(d.texts().contains("订单需要下发2台，您已选(1)台"));
        assertTrue(d.top() instanceof TerminalCenterActivity);
    }

    // ---- steps

    private static Device productManager() throws Exception {
        Device d = Jobs.loggedIn("13900000001");
        // The wait for the entry label gives the home screen time to load before it is tapped.
        waitText(d, "产品管理");
        d.tapText("产品管理").waitForActivity(ProductManagerActivity.class, 2000);
        // Waiting for the count label means the product list has arrived from the server.
        waitText(d, "机具数");
        return d;
    }

    /** The terminals of the first product that may be given out. */
    private static Device terminals() throws Exception {
        Device d = productManager().tapText("机具数").waitForActivity(TerminalCenterActivity.class, 2000);
        waitText(d, "二维码");
        return d;
    }

    /** The agent's orders to fill, found by the buyer's phone. */
    private static Device agentOrder(String buyer) throws Exception {
        Device d = productManager().tap("tvAgentOrder").waitForActivity(AgentOrderActivity.class, 2000);
        // Waiting for the allocate label means the order list has loaded before the search runs.
        waitText(d, "分配");
        return d.type("etSearch", buyer).tap("imgSearch").waitMs(500);
    }

    /** The terminal centre's tab label and the number of terminals its page holds. */
    private static String tab(Device d, int page) {
        // getTabAt returns the tab's view, which this layout makes a TextView carrying the label.
        return ((TextView) ((SmartTabLayout) d.find("viewpagertab")).getTabAt(page)).getText().toString();
    }

    private static int listed(Device d, int page) {
        // Each page is a fragment with its own recycler_view. The adapter count is only the rows
        // loaded, so it matches the tab only after the page has filled.
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) ((ViewPager) d.find("viewpager")).getAdapter();
        return ((RecyclerView) pages.getPage(page).getView().findViewById(idOf("recycler_view"))).getAdapter().getItemCount();
    }

    private static void waitText(Device d, String text) {
        // Polls every 100 ms for up to 3000 ms, about 30 reads. The final assert makes a timeout
        // fail with the visible texts in its message.
        for (int t = 0; t < 3000 && !d.texts().contains(text); t += 100) d.waitMs(100);
        assertTrue(text + " not on " + d.describe(), d.texts().contains(text));
    }

    /** The view with that id in the nearest enclosing view of the shown text (top-most window first). */
    private static View near(Device d, String text, String idName) {
        View v = null;
        List<View> roots = roots(d);
        // Windows are searched from the last, top-most root down, and the loop stops at the first
        // match.
        for (int i = roots.size() - 1; i >= 0 && v == null; i--) v = withText(roots.get(i), text);
        assertNotNull(text + " not on " + d.describe(), v);
        while (v.findViewById(idOf(idName)) == null) v = (View) v.getParent();
        return v.findViewById(idOf(idName));
    }

    private static int idOf(String idName) {
        // getIdentifier returns 0 for an id name the app does not define.
        return Jobs.context().getResources().getIdentifier(idName, "id", Jobs.context().getPackageName());
    }

    private static View withText(View v, String text) {
        // Hidden views and everything under them are skipped, so a copy of the text on a hidden
        // page does not match.
        if (!v.isShown()) return null;
        // contentEquals compares characters whether getText returns a String or a spanned
        // CharSequence.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void click(Device d, View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // settle lets the Device process what the click started before the caller continues.
        d.settle();
    }

    /** Picks the item with that text in the open picker list. */
    private static void pick(Device d, String text) {
        List<View> roots = roots(d);
        // The picker is taken to be the first ListView in the top-most window.
        ListView list = first(roots.get(roots.size() - 1), ListView.class);
        assertNotNull("no picker on " + d.describe(), list);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) list.performItemClick(null, i, i);
        d.settle();
    }

    /** The phone's windows, as Device sees them. */
    @SuppressWarnings("unchecked")
    private static List<View> roots(Device d) {
        try {
            // Device keeps its window list behind a private roots() method, reached here by
            // reflection.
            java.lang.reflect.Method m = Device.class.getDeclaredMethod("roots");
            m.setAccessible(true);
            return (List<View>) m.invoke(d);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an unchecked exception, so the test fails with the
            // cause attached.
            throw new IllegalStateException(e);
        }
    }

    private static <T extends View> T first(View v, Class<T> c) {
        // The view itself is checked before its children, and the first match in child order is
        // returned. Unlike withText, hidden views are searched too.
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = first(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }
}
