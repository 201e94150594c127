/*
 * Drives the POS applying, mall, agent package, payment and order-centre screens, mostly as
 * 13900000001, with 13900000111 for a user without a real name. The helpers build on each other:
 * tile logs in and taps a home tile, product and buy go from "申请POS" to a loaded order screen,
 * toPay places that order, agentOrder reaches CreateAgentOrderActivity through "POS商城", and orders
 * opens a tab of the order centre. Order rows come from row, which searches the current page of a
 * ViewPager of fragments, polls its adapter's data up to 3 s for a matching order, then swipes the
 * list up until the row shows whole. The h1200dp qualifier makes the screen tall. After Alipay,
 * StubServer.paymentNotice marks the order paid.
 */
package com.raltavik.hymi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.model.OrderBean;
import com.raltavik.hymi.ui.AfterSaleActivity;
import com.raltavik.hymi.ui.ApplyPosActivity;
import com.raltavik.hymi.ui.ApplyPosBuyActivity;
import com.raltavik.hymi.ui.ApplyPosDetailActivity;
import com.raltavik.hymi.ui.AuthRealNameActivity;
import com.raltavik.hymi.ui.CreateAgentOrderActivity;
import com.raltavik.hymi.ui.OrderCenterActivity;
import com.raltavik.hymi.ui.OrderDetailActivity;
import com.raltavik.hymi.ui.PayActivity;
import com.raltavik.hymi.ui.PosMallActivity;
import com.raltavik.hymi.ui.PosShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Applying for POS units, the POS mall and agent packages, paying (up to the WeChat / Alipay
 * SDKs), the order centre, an order's detail and after-sale. Addresses: AddressJobsTest. (11.12 is
 * unreached.) Seeded orders of 13900000001 used here: 111 and 112 shipped, 113 paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PosOrderJobsTest {

    /** Taps a tile of the home screen once it shows. */
    private static Device tile(String phone, String name) throws Exception {
        // Jobs.loggedIn starts afresh on each call, so every test using tile begins at
        // HomeActivity with the seeded server data.
        return Jobs.loggedIn(phone).tapText(name);
    }

    /** From the home tile "申请POS", the product's page. */
    private static Device product(String phone, String name) throws Exception {
        // The product is tapped by its name on ApplyPosActivity, which has to be in the list shown
        // by default.
        Device device = tile(phone, "申请POS").waitForActivity(ApplyPosActivity.class, 2000);
        device.tapText(name);
        return device.waitForActivity(ApplyPosDetailActivity.class, 1000);
    }

    /** The order screen of one unit of the product, loaded. */
    private static Device buy(String phone, String name) throws Exception {
        Device device = product(phone, name).tap("btnBuy").waitForActivity(ApplyPosBuyActivity.class, 1000);
        // linRoot appearing, within 2000 ms, is taken as the order screen having loaded.
        device.waitFor("linRoot", 2000);
        return device;
    }

    /** Orders one unit and arrives at PayActivity. */
    private static Device toPay(String phone) throws Exception {
        // One unit of "电签POS"; tvBuy places the order and opens PayActivity.
        return buy(phone, "电签POS").tap("tvBuy").waitForActivity(PayActivity.class, 2000);
    }

    /** From the home tile "POS商城", the agent package order screen of the product, loaded. */
    private static Device agentOrder(String name) throws Exception {
        Device device = tile("13900000001", "POS商城").waitForActivity(PosShopActivity.class, 2000);
        device.tapText(name).waitForActivity(PosMallActivity.class, 1000);
        // btnBuy on the mall product page opens the agent order screen, loaded once linRoot shows.
        device.tap("btnBuy").waitForActivity(CreateAgentOrderActivity.class, 1000).waitFor("linRoot", 2000);
        return device;
    }

    /** The order centre from the home tile, on the given tab of my orders. */
    private static Device orders(String tab) throws Exception {
        Device device = tile("13900000001", "订单中心").waitForActivity(OrderCenterActivity.class, 2000);
        // The 300 ms wait follows the tab tap so its page can load before a row is looked for.
        return device.tapText(tab).waitMs(300);
    }

    private static Device see(Device device, String text) {
        // Polls the screen texts every 100 ms for up to 3000 ms; the failure message carries
        // device.describe().
        for (int t = 0; t < 3000 && !device.texts().contains(text); t += 100) device.waitMs(100);
        assertTrue(text + " not on " + device.describe(), device.texts().contains(text));
        return device;
    }

    private static void toast(Device device, String text) {
        // Same 3000 ms poll as see, on ShadowToast's latest text.
        for (int t = 0; t < 3000 && !text.equals(ShadowToast.getTextOfLatestToast()); t += 100) device.waitMs(100);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static String text(Device device, String id) {
        // Reads a TextView by its id name through Device.
        return ((TextView) device.find(id)).getText().toString();
    }

    private static String text(View row, int id) {
        // Reads a TextView by resource id inside one row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row of the order on the page the pager ("viewPagerMine" or "viewPagerAgent") shows, in view. */
    private static View row(Device device, String pager, int orderId) {
        // Matches on the order's id and names the order in any failure message.
        return row(device, pager, order -> order.getId() == orderId, "order " + orderId);
    }

    /** The row of the first order that matches on the page the pager shows, in view. */
    private static View row(Device device, String pager, Predicate<OrderBean.RecordsBean> match, String what) {
        ViewPager vp = (ViewPager) device.find(pager);
        // The list is the one inside the fragment at the pager's current item, taken from
        // FragmentPagerItemAdapter.getPage, not one found on the Activity.
        RecyclerView list = ((FragmentPagerItemAdapter) vp.getAdapter()).getPage(vp.getCurrentItem()).getView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Polls the adapter's data for up to 3000 ms, as pages load asynchronously; waitMs runs
        // only after a pass found no match.
        for (int t = 0; t < 3000; t += 100, device.waitMs(100)) {
            List<?> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                // The first order that matches is the one used.
                if (!match.test((OrderBean.RecordsBean) data.get(i))) continue;
                // Swiped up until the row shows whole.
                for (int s = 0; s < 10; s++) {
                    // Adapter positions count the header views first, so with one header the data
                    // index 0 is position 1.
                    RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount());
                    // The holder is null while the row is not laid out; the row counts as in view
                    // only when its bottom is within the list's height.
                    if (row != null && row.itemView.getBottom() <= list.getHeight()) return row.itemView;
                    // At most 10 swipes, then the AssertionError below.
                    device.swipe(list, "up");
                }
                throw new AssertionError(what + " not brought into view on " + device.describe());
            }
        }
        throw new AssertionError(what + " not listed on " + device.describe());
    }

    private static int orderId(Device payScreen) {
        // PayActivity's intent carries the order id as the String extra "Id", parsed to an int.
        return Integer.parseInt(payScreen.top().getIntent().getStringExtra("Id"));
    }

    @Test
    public void applyingForPosListsEachActivitysProductsAndOpensTheirPage() throws Exception {
        Device device = tile("13900000001", "申请POS").waitForActivity(ApplyPosActivity.class, 2000);
        see(device, "电签POS");
        // "智能POS" is not listed by default; it appears only after tapping "限时活动".
        assertFalse(device.texts().contains("智能POS"));
        device.tapText("限时活动").tapText("智能POS").waitForActivity(ApplyPosDetailActivity.class, 1000);
        assertTrue(device.texts().toString(), device.texts().containsAll(List.of("智能POS", "立即购买")));
    }

    @Test
    public void buyingPosUnitsPlacesAnOrderToPay() throws Exception {
        Device device = buy("13900000001", "电签POS");
        // The seeded user's address fills tbAddress.
        assertEquals("北京市北京市东城区长安街1号", text(device, "tbAddress"));
        device.tap("tvAdd");
        // One tap of tvAdd makes the count 2 and the total "198.00", that is 99.00 per unit.
        assertEquals("198.00", text(device, "tvTotalAmount"));
        device.tap("tvBuy").waitForActivity(PayActivity.class, 2000);
        assertEquals("198.00", text(device, "tvAmount"));
        int id = orderId(device);
        // Back from PayActivity lands on OrderCenterActivity, not on the order screen.
        device.back().waitForActivity(OrderCenterActivity.class, 1000);
        View row = row(device, "viewPagerMine", id);
        assertEquals("待付款", text(row, R.id.tvState));
        // The new order is listed unpaid, "待付款", with the count 2.
        assertEquals("2", text(row, R.id.tvNum));
    }

    @Test
    public void theCountCannotGoBelowTheMinimum() throws Exception {
        Device device = buy("13900000001", "电签POS").tap("tvSub");
        // tvSub at a count of 1 is refused with this toast, and the count stays "1".
        assertEquals("购买数量不可以少于1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(device, "tvNum"));
    }

    @Test
    public void freightIsWaivedFromTheSetCount() throws Exception {
        Device device = tile("13900000001", "申请POS").waitForActivity(ApplyPosActivity.class, 2000);
        see(device, "电签POS").tapText("限时活动").tapText("智能POS").waitForActivity(ApplyPosDetailActivity.class, 1000);
        device.tap("btnBuy").waitForActivity(ApplyPosBuyActivity.class, 1000).waitFor("linRoot", 2000);
        assertEquals("10元", text(device, "tvFreight"));
        // One unit of "智能POS" costs "10元" freight; a second unit reaches the count at which
        // freight shows "包邮".
        assertEquals("包邮", text(device.tap("tvAdd"), "tvFreight"));
    }

    @Test
    public void thePosMallListsProductsAndOpensTheirPage() throws Exception {
        Device device = tile("13900000001", "POS商城").waitForActivity(PosShopActivity.class, 2000);
        see(device, "电签POS").tapText("智能POS").waitForActivity(PosMallActivity.class, 1000);
        assertTrue(device.texts().toString(), device.texts().containsAll(List.of("智能POS", "立即购买")));
    }

    @Test
    public void eachMallProductsLabelKeepsItsOwnColour() throws Exception {
        Device device = tile("13900000001", "POS商城").waitForActivity(PosShopActivity.class, 2000);
        // Both names are waited for before the children are read, so both rows are bound.
        RecyclerView list = (RecyclerView) see(see(device, "电签POS"), "智能POS").find("recycler_view");
        Map<String, String> colours = Map.of("电签POS", "#FF5722", "智能POS", "#1777FF");
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int colour = Color.parseColor(colours.get(text(row, R.id.tvName)));
            // Each label's background must carry a SRC_ATOP colour filter in its product's colour;
            // the comparison relies on PorterDuffColorFilter's equals comparing colour and mode.
            assertEquals(text(row, R.id.tvName), new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP),
                    row.findViewById(R.id.tvLabel).getBackground().getColorFilter());
        }
    }

    @Test
    public void anAgentPackagePaidOnlineGoesToPayment() throws Exception {
        Device device = agentOrder("电签POS");
        assertTrue(device.texts().toString(), device.texts().containsAll(List.of("电签POS 5台装", "电签POS 20台装")));
        // The total "89.00" is read before anything on the screen is changed.
        assertEquals("89.00", text(device, "tvTotalAmount"));
        // etPhone holds the referrer, here another user's phone.
        device.type("etPhone", "13900000002").tap("tvBuy").waitForActivity(PayActivity.class, 2000);
        assertEquals("89.00", text(device, "tvAmount"));
    }

    @Test
    public void anAgentPackagePaidOfflineGoesToTheOrderCentre() throws Exception {
        // rbSelf chooses offline payment, which turns the button into "提交订单" and sends the order
        // to the order centre instead of PayActivity.
        Device device = agentOrder("电签POS").tap("rbSelf");
        assertEquals("提交订单", text(device, "tvBuy"));
        device.type("etPhone", "13900000002").tap("tvBuy").waitForActivity(OrderCenterActivity.class, 2000);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        // The test doesn't know the offline order's id, so on the "线下" tab the row is matched by
        // its title.
        View row = row(device.tapText("线下").waitMs(300), "viewPagerMine", order -> "电签POS 5台装".equals(order.getTitle()), "the package order");
        assertEquals("未提货", text(row, R.id.tvState));
    }

    @Test
    public void theReferrerMustBeAnotherElevenDigitPhone() throws Exception {
        Device device = agentOrder("电签POS").type("etPhone", "1390000").tap("tvBuy");
        // A seven-digit phone fails the format check first; the user's own phone then fails the
        // self-check, and the screen stays.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        device.type("etPhone", "13900000001").tap("tvBuy");
        assertEquals("推荐人不能是自己", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof CreateAgentOrderActivity);
    }

    @Test
    public void aCountTooLargeForANumberLeavesTheCountDialogOpen() throws Exception {
        Device device = agentOrder("电签POS").tap("tvNum").waitMs(600);
        // The count dialog opens from tvNum after 600 ms; 9999999999 is above Integer.MAX_VALUE,
        // 2147483647, and the dialog must stay with "请输入购买数量".
        device.type("editText", "9999999999").tap("tvAgree");
        assertTrue(device.texts().toString(), device.texts().contains("请输入购买数量"));
        assertTrue(device.top() instanceof CreateAgentOrderActivity);
    }

    // Alipay's SDK answers 4000 here (no Alipay app, no network), so the screen stays and the
    // order stays unpaid until Alipay's payment notice comes.
    @Test
    public void payingWithAlipayRequestsThePaymentAndHandsItToTheSdk() throws Exception {
        Device device = toPay("13900000001");
        int id = orderId(device);
        // rbALI selects Alipay; the 1500 ms wait covers the SDK's answer.
        device.tap("rbALI").tap("btnPay").waitMs(1500);
        assertTrue(device.describe(), device.top() instanceof PayActivity);
        device.back().waitForActivity(OrderCenterActivity.class, 1000);
        assertEquals("待付款", text(row(device, "viewPagerMine", id), R.id.tvState));
        Jobs.server().paymentNotice("13900000001");
        // Only after paymentNotice does the order appear on the "待发货" tab with that state.
        assertEquals("待发货", text(row(device.tapText("待发货").waitMs(300), "viewPagerMine", id), R.id.tvState));
    }

    @Test
    public void payingWithWechatNeedsTheWechatApp() throws Exception {
        Device device = toPay("13900000001").tap("rbWX").tap("btnPay");
        // The toast is awaited, as it may follow the tap only after a while; PayActivity stays on
        // top.
        toast(device, "您尚未安装微信客户端");
        assertTrue(device.top() instanceof PayActivity);
    }

    @Test
    public void payingWithoutARealNameLeadsToVerification() throws Exception {
        Device device = toPay("13900000111").tap("rbALI").tap("btnPay").waitForActivity(AuthRealNameActivity.class, 2000);
        // showedToast is used because the toast need not be the latest one by the time
        // AuthRealNameActivity has opened.
        assertTrue(ShadowToast.showedToast("请先完成实名认证"));
    }

    @Test
    public void confirmingReceiptInTheListCompletesTheOrder() throws Exception {
        Device device = orders("已发货");
        View row = row(device, "viewPagerMine", 111);
        // Seeded order 111 is shipped, so it lists as "待收货"; its tvPay confirms receipt.
        assertEquals("待收货", text(row, R.id.tvState));
        row.findViewById(R.id.tvPay).performClick();
        device.settle().tapText("确定").waitMs(300);
        // The row is looked up again rather than reusing the held view, and must read "已完成".
        assertEquals("已完成", text(row(device, "viewPagerMine", 111), R.id.tvState));
    }

    @Test
    public void anUnpaidOrderInTheListOpensPayment() throws Exception {
        Device device = orders("待付款");
        View row = row(device, "viewPagerMine", 2);
        row.findViewById(R.id.tvPay).performClick();
        device.settle().waitForActivity(PayActivity.class, 1000);
        // Seeded order 2 is unpaid and opens PayActivity with "299.00".
        assertEquals("299.00", text(device, "tvAmount"));
    }

    @Test
    public void lowerLevelOrdersShowTheirBuyer() throws Exception {
        // rbRight switches to lower-level orders, shown by viewPagerAgent.
        Device device = orders("全部").tap("rbRight");
        View row = row(device, "viewPagerAgent", 3);
        assertEquals("李四", text(row, R.id.tvAgentName));
        row.performClick();
        device.settle().waitForActivity(OrderDetailActivity.class, 1000).waitFor("linRoot", 2000);
        assertEquals("13900000002", text(device, "tvUserPhone"));
        assertNull(device.find("tvPay"));
        // The buyer's phone shows in the detail, and find returns null for both the pay and the
        // after-sale buttons.
        assertNull(device.find("tvAfterSale"));
    }

    @Test
    public void theDetailShowsTheShipmentAndConfirmsReceipt() throws Exception {
        Device device = orders("已发货");
        row(device, "viewPagerMine", 112).performClick();
        device.settle().waitForActivity(OrderDetailActivity.class, 1000).waitFor("linRoot", 2000);
        // The detail of order 112 lists its order number, state, courier and tracking number.
        assertTrue(device.texts().toString(), device.texts().containsAll(List.of("PO2024010100112", "待收货", "顺丰速运", "SF12345678112")));
        device.tap("tvPay").tapText("确定");
        toast(device, "收货成功");
        // After "确定" and the "收货成功" toast, the detail's own state reads "已完成".
        assertEquals("已完成", text(device, "tvState"));
    }

    @Test
    public void anAfterSaleRequestNeedsAReasonAndMarksTheOrder() throws Exception {
        Device device = orders("待发货");
        row(device, "viewPagerMine", 113).performClick();
        device.settle().waitForActivity(OrderDetailActivity.class, 1000).waitFor("tvAfterSale", 2000);
        device.tap("tvAfterSale").waitForActivity(AfterSaleActivity.class, 1000).tap("btnSubmit");
        // Submitting without a reason is refused with this toast.
        assertEquals("请填写申请原因", ShadowToast.getTextOfLatestToast());
        device.type("etRemark", "机器无法开机").tap("btnSubmit").waitForActivity(OrderDetailActivity.class, 2000);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("售后中", text(device, "tvState"));
        device.back().waitForActivity(OrderCenterActivity.class, 1000).tapText("售后").waitMs(300);
        // With a reason the request returns to the detail marked "售后中", and the order shows the
        // same state on the "售后" tab.
        assertEquals("售后中", text(row(device, "viewPagerMine", 113), R.id.tvState));
    }
}
