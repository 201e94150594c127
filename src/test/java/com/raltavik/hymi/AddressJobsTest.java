/*
 * Drives the address screens the way a user would, through a Device that taps, types and waits.
 * Tests open the list from the profile or from a POS order, add an address through the three-level
 * region picker, edit and delete it, and step through the form's checks. The helpers nest: add
 * opens the form, pick answers the picker dialog, and see waits for the saved text on the list.
 * row finds a list row by name so that its own buttons can be tapped.
 */
package com.raltavik.hymi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.ui.AddressCenterActivity;
import com.raltavik.hymi.ui.AddressEditActivity;
import com.raltavik.hymi.ui.ApplyPosActivity;
import com.raltavik.hymi.ui.ApplyPosBuyActivity;
import com.raltavik.hymi.ui.ApplyPosDetailActivity;
import com.raltavik.hymi.ui.MineDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Addresses: the list from the profile or an order, adding, editing and deleting one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AddressJobsTest {

    /** The address list, from 我的 → 个人资料 → 收货地址. */
    private static Device addresses() throws Exception {
        Device device = Jobs.loggedIn("13900000001").tapText("我的");
        device.tapText("个人资料").waitForActivity(MineDetailActivity.class, 1000);
        // On the profile screen tvAddress opens the list; on the edit form the same id is the
        // region field.
        return device.tap("tvAddress").waitForActivity(AddressCenterActivity.class, 1000);
    }

    /** On the list: adds an address in Guangzhou Tianhe for that name, and is back on the list. */
    private static Device add(Device device, String name) {
        device.tapText("新增收货地址").waitForActivity(AddressEditActivity.class, 1000).waitMs(300);
        device.type("etName", name).type("etPhone", "13800138000").type("etAddress", "天河路1号");
        // The innermost pick runs first, so the taps go province, then city, then district, each
        // choosing from the dialog's list after the previous choice.
        pick(pick(pick(device.tap("tvAddress"), "广东省"), "广州市"), "天河区");
        // The field joins the three region names with no separator.
        assertEquals("广东省广州市天河区", ((TextView) device.find("tvAddress")).getText().toString());
        // btnNext saves and returns to the list. see then waits up to 3 s for the name, so the
        // caller gets a list that already holds the new row.
        device.tap("btnNext").waitForActivity(AddressCenterActivity.class, 2000);
        return see(device, name);
    }

    /** Taps a row of the region picker's list once it shows. */
    private static Device pick(Device device, String name) {
        // The ListView is looked up once and polled each round, so rows that appear after the
        // dialog opens are still found.
        ListView list = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Polls every 100 ms for up to 2000 ms, 20 rounds in all. The waitMs in the update runs
        // only after a full scan finds no match.
        for (int t = 0; t < 2000; t += 100, device.waitMs(100)) {
            for (int i = 0; i < list.getCount(); i++) {
                if (!name.equals(list.getItemAtPosition(i))) continue;
                // getChildAt counts only the views on screen, so the adapter position is shifted
                // by the first visible one: with i = 5 and first visible 3, child 2 is clicked.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
                return device.settle();
            }
        }
        // Reached only once every round has missed the name.
        throw new AssertionError("no " + name + " in the picker");
    }

    /**
     * Depth-first, parents before children: returns v itself if it has the type, otherwise the
     * first match among its children in order, or null. A view that is not a ViewGroup ends the
     * loop at once.
     */
    private static <T extends View> T first(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = first(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    /** The list's row of that name. */
    private static View row(Device device, String name) {
        RecyclerView list = (RecyclerView) device.find("recycler_view");
        // Only the rows laid out as children are searched; with the h1200dp qualifier the screen
        // is 1200dp high, so more rows are laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tvName = list.getChildAt(i).findViewById(R.id.tvName);
            // Rows with no tvName are skipped. contentEquals compares the CharSequence as it is,
            // without turning it into a String.
            if (tvName != null && name.contentEquals(tvName.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name + " on " + device.describe());
    }

    private static Device see(Device device, String text) {
        // Stops as soon as the text shows, or after 3000 ms. The assertion then checks again, so a
        // timeout fails with the screen's description.
        for (int t = 0; t < 3000 && !device.texts().contains(text); t += 100) device.waitMs(100);
        assertTrue(text + " not on " + device.describe(), device.texts().contains(text));
        return device;
    }

    private static void saveAndSee(Device device, String toast) {
        device.tap("btnNext");
        // The toast is read straight after the tap with no wait, so this expects the form's check
        // to show its toast during the tap.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theProfileListsMyAddresses() throws Exception {
        // Waits for the stored address line, then checks that its row carries the expected name.
        Device device = see(addresses(), "北京市北京市东城区长安街1号");
        assertEquals("张三", ((TextView) row(device, "张三").findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void anAddressAddedWhileOrderingIsPickedForTheOrder() throws Exception {
        // The order path: 申请POS, the product's detail page, buy, then the address field, which
        // opens the same list.
        Device device = Jobs.loggedIn("13900000001").tapText("申请POS").waitForActivity(ApplyPosActivity.class, 2000);
        device.tapText("电签POS").waitForActivity(ApplyPosDetailActivity.class, 1000);
        device.tap("btnBuy").waitForActivity(ApplyPosBuyActivity.class, 1000).waitFor("linRoot", 2000);
        device.tap("linAddress").waitForActivity(AddressCenterActivity.class, 1000);
        // Opened from an order, tapping a row returns to the buy screen with that address.
        row(add(device, "收货人乙"), "收货人乙").performClick();
        device.settle().waitForActivity(ApplyPosBuyActivity.class, 1000);
        assertEquals("收货人乙", ((TextView) device.find("tvName")).getText().toString());
        // On the order the region and street are joined into one line.
        assertEquals("广东省广州市天河区天河路1号", ((TextView) device.find("tbAddress")).getText().toString());
    }

    @Test
    public void anAddressIsAddedWithItsRegion() throws Exception {
        see(add(addresses(), "收货人甲"), "广东省广州市天河区天河路1号");
    }

    @Test
    public void anAddressIsEditedThenDeleted() throws Exception {
        Device device = add(addresses(), "收货人丙");
        row(device, "收货人丙").findViewById(R.id.tvEdit).performClick();
        device.settle().waitForActivity(AddressEditActivity.class, 1000);
        // The edit form opens with the saved region already filled in.
        assertEquals("广东省广州市天河区", ((TextView) device.find("tvAddress")).getText().toString());
        // Only the street changes; the name and region stay as they were.
        device.type("etAddress", "天河路2号").tap("btnNext").waitForActivity(AddressCenterActivity.class, 2000);
        see(device, "广东省广州市天河区天河路2号");
        row(device, "收货人丙").findViewById(R.id.tvEdit).performClick();
        // tvDel asks for confirmation first, and 确认 answers that dialog.
        device.settle().waitForActivity(AddressEditActivity.class, 1000).tap("tvDel").tapText("确认");
        device.waitForActivity(AddressCenterActivity.class, 2000).waitMs(300);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The deleted name no longer appears anywhere on the list.
        assertFalse(device.texts().contains("收货人丙"));
    }

    @Test
    public void theFormAsksForEachFieldInTurn() throws Exception {
        // Save is tapped after each field is filled, so each toast shows which check comes next:
        // name, empty phone, phone length, street, then region.
        Device device = addresses().tapText("新增收货地址").waitForActivity(AddressEditActivity.class, 1000);
        saveAndSee(device, "请填写收货人姓名");
        saveAndSee(device.type("etName", "收货人丁"), "手机号为空");
        // Ten digits, one short of a mobile number, gives the format toast rather than the empty
        // one.
        saveAndSee(device.type("etPhone", "1380013800"), "请填写正确的手机号");
        saveAndSee(device.type("etPhone", "13800138000"), "请填写详细地址");
        saveAndSee(device.type("etAddress", "天河路1号"), "请选择地区");
        // The region is never picked, so the last save fails and the form stays open.
        assertTrue(device.top() instanceof AddressEditActivity);
    }
}
