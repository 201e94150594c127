package com.raltavik.hymi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.AppTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The ButterKnife bindings of one screen per base: views are bound on open and a bound click runs. */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        AppTools.saveLoginBean(app, "");
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void xActivityBindsViewsAndBackClickFinishes() {
        Intent intent = new Intent(app, MineResetPwdActivity.class)
                .putExtra("title", "重置密码").putExtra("phone", "13800000000");
        MineResetPwdActivity activity = Robolectric.buildActivity(MineResetPwdActivity.class, intent).setup().get();

        assertSame(activity.findViewById(R.id.tvPhone), activity.tvPhone);
        assertEquals("重置密码", activity.tvTitle.getText().toString());
        assertEquals("13800000000", activity.tvPhone.getText().toString());
        assertSame(activity.findViewById(R.id.etCaptcha), activity.etCaptcha);
        assertFalse(activity.isFinishing());

        click(activity.findViewById(R.id.imgBack));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleBarActivityBindsOwnAndTitleBarViewsAndBackClickFinishes() {
        AppTools.saveLoginBean(app, "{\"UserId\":7,\"Token\":\"tok\"}");
        RePaymentCenterActivity activity = Robolectric.buildActivity(RePaymentCenterActivity.class).setup().get();

        assertSame(activity.findViewById(R.id.toolbar_title_view), activity.toolbarTitleView);
        assertSame(activity.findViewById(R.id.tvTitle), activity.tvTitle);
        assertEquals("信用卡还款", activity.tvTitle.getText().toString());
        assertEquals(View.GONE, activity.imgDate.getVisibility());
        assertNotNull(activity.viewPager.getAdapter());
        assertFalse(activity.isFinishing());

        click(activity.findViewById(R.id.imgBack));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void xLazyFragmentBindsViewsAndCashBackClickOpensWithdraw() {
        AppTools.saveLoginBean(app, "{\"UserId\":7,\"Token\":\"tok\"}");
        WalletCenterActivity activity = Robolectric.buildActivity(WalletCenterActivity.class).setup().get();
        WalletFragment page = (WalletFragment) ((FragmentPagerItemAdapter) activity.viewPager.getAdapter()).getPage(0);

        assertSame(page.getView().findViewById(R.id.tvType), page.tvType);
        assertEquals("返现钱包钱包余额：", page.tvType.getText().toString());
        assertNotNull(page.recyclerView.getAdapter());
        shadowOf(activity).clearNextStartedActivities();

        // Read before the looper runs (which lets the next click through): a shared server left by an earlier
        // test may answer the page's load for this made-up session with a token error, which opens the login.
        page.getView().findViewById(R.id.imgCashBack).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(99, forResult.requestCode);
        Intent started = forResult.intent;
        assertEquals(WithdrawActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("返现提现", started.getStringExtra("title"));
        assertEquals(1, started.getIntExtra("WalletType", 0));
    }
}
