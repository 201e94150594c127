/*
 * Checks the Mine tab through Device, each test logging in as AGENT, whose profile shows "已认证", or
 * NEWCOMER, and opening the tab with mine, which polls until the phone and the menu rows have
 * loaded. Menu rows are found by their tvTitle among the RecyclerView's current children and
 * clicked directly with row, and toasts are awaited through ShadowToast's latest text. The face
 * test writes a generated PNG to a temp file and gives its path to Device.picture before opening
 * face enrolment. HomeJobsTest.show is used to wait for a text on a screen.
 */
package com.raltavik.hymi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.model.MineFuncBean;
import com.raltavik.hymi.ui.AuthIDCardActivity;
import com.raltavik.hymi.ui.BankCardCenterActivity;
import com.raltavik.hymi.ui.H5Activity;
import com.raltavik.hymi.ui.HomeActivity;
import com.raltavik.hymi.ui.MessageActivity;
import com.raltavik.hymi.ui.MineDetailActivity;
import com.raltavik.hymi.ui.UpdateIDCardActivity;
import com.raltavik.hymi.utils.AppTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Mine tab and its menu, the profile, face enrolment, the version check, messages, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * The seeded phone with a full, verified profile and the agent level label.
     */
    private static final String AGENT = "13900000001";
    /** Not verified (and not asked to be), no face enrolled. */
    private static final String NEWCOMER = "13900000032";

    @Test
    public void mineShowsTheProfileAndTheMenuInItsGroupsAndRefreshes() throws Exception {
        Device device = mine(AGENT);
        // The phone shows masked, its middle four digits as stars.
        assertTrue(device.texts().containsAll(Arrays.asList("小张", "139****0001", "已认证", "钻石会员+县级代理")));
        TextView level = (TextView) device.find("tvMember");
        // tvMember must be at least as wide as the level text measured with its own paint, so the
        // label is not cut off; the message gives the width in px.
        assertTrue(level.getWidth() + "px", level.getWidth() >= level.getPaint().measureText("钻石会员+县级代理"));
        List<String> names = new ArrayList<>();
        // Names come from the adapter's data rather than from views, so rows not laid out are
        // counted too.
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) device.find("recycler_view")).getAdapter()).getData())
            names.add(((MineFuncBean) o).getName());
        // All nine rows, in this exact order.
        assertEquals(Arrays.asList("个人资料", "卡包", "订单管理", "交易记录", "人脸录入", "消息中心", "结算卡包", "检查更新", "关于我们"), names);
        // The menu saved through AppTools must hold "结算卡包" as well.
        assertTrue(AppTools.getMineFunc().contains("结算卡包"));
        // A pull on smart_refresh_layout starts the refresh, and show waits for "刷新完成".
        HomeJobsTest.show(device.pull("smart_refresh_layout"), "刷新完成");
    }

    @Test
    public void anUnverifiedUserIsOfferedRealNameAuthentication() throws Exception {
        Device device = mine(NEWCOMER);
        assertTrue(device.texts().contains("未认证"));
        device.tap("tvRealInfo").waitForActivity(AuthIDCardActivity.class, 1000);
    }

    @Test
    public void aMenuRowOpensItsScreen() throws Exception {
        mine(AGENT).tapText("卡包").waitForActivity(BankCardCenterActivity.class, 1000);
    }

    @Test
    public void aMenuRowWithOnlyALinkOpensTheLink() throws Exception {
        Device device = mine(AGENT).tapText("关于我们").waitForActivity(H5Activity.class, 1000);
        // The "关于我们" row has only a link, so H5Activity opens with a "url" extra ending in
        // "/pages/about".
        assertTrue(device.top().getIntent().getStringExtra("url").endsWith("/pages/about"));
    }

    @Test
    public void theNicknameIsChangedOnTheProfile() throws Exception {
        Device device = mine(NEWCOMER).tapText("个人资料").waitForActivity(MineDetailActivity.class, 1000);
        EditText name = (EditText) device.find("etNickName");
        name.setText("周周");
        // The nickname is saved on the Done editor action, not a button, so the test fires
        // IME_ACTION_DONE itself.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        toast(device, "昵称修改成功");
        // Back on HomeActivity the new nickname must show.
        HomeJobsTest.show(device.back().waitForActivity(HomeActivity.class, 1000), "周周");
    }

    @Test
    public void anUnverifiedUserCannotUpdateIdPhotosAndIsSentToVerify() throws Exception {
        Device device = mine(NEWCOMER).tapText("个人资料").waitForActivity(MineDetailActivity.class, 1000);
        device.tap("tvUpdateID");
        // The refusal toast is read at once, without waiting, since it follows the tap directly.
        assertEquals("资料认证通过才可以更新", ShadowToast.getTextOfLatestToast());
        device.tap("tvStatus").waitForActivity(AuthIDCardActivity.class, 1000);
    }

    @Test
    public void aVerifiedUserUpdatesTheIdPhotos() throws Exception {
        mine(AGENT).tapText("个人资料").waitForActivity(MineDetailActivity.class, 1000)
                .tap("tvUpdateID").waitForActivity(UpdateIDCardActivity.class, 1000);
    }

    @Test
    public void theFaceIsEnrolledOnce() throws Exception {
        // The face picture is set before the row is tapped; the "录入成功" toast must come and the row
        // hint then reads "已录入".
        Device device = toast(row(mine(NEWCOMER).picture(face().getPath()), "人脸录入"), "录入成功");
        assertEquals("已录入", ((TextView) rowView(device, "人脸录入").findViewById(R.id.tvHint)).getText().toString());
        int toasts = ShadowToast.shownToastCount();
        row(device, "人脸录入").waitMs(1500);
        // A second tap on the row must show no toast within 1500 ms, so enrolment only happens
        // once.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void theVersionCheckSaysTheAppIsUpToDate() throws Exception {
        toast(mine(AGENT).tapText("检查更新"), "当前已是最新版本");
    }

    @Test
    public void messagesListTheUsersOwnAndOpenThoseWithALink() throws Exception {
        Device device = HomeJobsTest.show(mine(AGENT).tap("frameMsg").waitForActivity(MessageActivity.class, 1000), "您的交易分润12.80元已到账。");
        assertTrue(device.texts().contains("平台将于周日凌晨进行系统维护。"));
        // A message without a link leaves MessageActivity on top; the one with a link opens
        // H5Activity with its title as the "title" extra.
        assertTrue(device.tapText("平台将于周日凌晨进行系统维护。").top() instanceof MessageActivity);
        device.tapText("智能POS限时优惠，点击查看详情。").waitForActivity(H5Activity.class, 1000);
        assertEquals("新品上线", device.top().getIntent().getStringExtra("title"));
    }

    @Test
    public void accountDeletionIsRequestedFromMineAndFromTheProfile() throws Exception {
        // imgCancellation opens the deletion dialog from Mine and tvAgree submits it; the 700 ms
        // wait lets the reply show.
        Device device = mine(AGENT).tap("imgCancellation").tap("tvAgree").waitMs(700);
        assertTrue(device.texts().contains("申请已提交，我们会验证您的用户身份后的15日内尽快处理完成。"));
        // The first tvAgree closes the confirmation; the profile has its own deletion entry whose
        // message differs, "15个工作日" instead of "15日".
        device.tap("tvAgree").tapText("个人资料").waitForActivity(MineDetailActivity.class, 1000);
        device.tap("tvCancellation").tap("tvAgree").waitMs(700);
        assertTrue(device.texts().contains("申请已提交，我们会验证您的用户身份后的15个工作日内尽快处理完成。"));
    }

    private static Device mine(String phone) throws Exception {
        Device device = Jobs.loggedIn(phone).tapText("我的");
        device.waitFor("tvLogOut", 2000);
        // Polls up to 30 times 100 ms until tvPhone has text and the menu list exists and has
        // children; the loop ends without failing if that never happens.
        for (int t = 0; t < 30 && (((TextView) device.find("tvPhone")).length() == 0 || device.find("recycler_view") == null
                || ((RecyclerView) device.find("recycler_view")).getChildCount() == 0); t++) device.waitMs(100);
        return device.waitMs(100);
    }

    /** Waits, up to 3 s, for that toast. */
    private static Device toast(Device device, String text) {
        // Up to 30 rounds of 100 ms; the assertion afterwards fails with the latest toast text if
        // the wanted one never showed.
        for (int t = 0; t < 30 && !text.equals(ShadowToast.getTextOfLatestToast()); t++) device.waitMs(100);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        return device;
    }

    /** Taps the menu row with that title. */
    private static Device row(Device device, String title) {
        // The click goes straight to the row view, then settle lets the screen react.
        rowView(device, title).performClick();
        return device.settle();
    }

    private static View rowView(Device device, String title) {
        ViewGroup list = (ViewGroup) device.find("recycler_view");
        // Only rows laid out as the list's children are searched, so a title scrolled out of view
        // ends in the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.tvTitle)).getText())) return row;
        }
        throw new AssertionError("no row " + title);
    }

    /** A picture the camera stand-in hands over as the face. */
    private static File face() throws Exception {
        // A 64 by 64 white picture with a dark grey square covering 16 to 47 on both axes.
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        for (int x = 16; x < 48; x++) for (int y = 16; y < 48; y++) b.setPixel(x, y, Color.DKGRAY);
        // The PNG goes to a temp file named with the prefix "face", whose path is given to the
        // camera.
        File f = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
