/*
 * Handles the toolbar's right icon by opening FiltrateActivity with both filter lists and the
 * visible page's selections. The chosen pair comes back through
 * TradeCenterActivity.onActivityResult.
 */
package com.raltavik.hymi.ui;

import android.view.View;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.raltavik.hymi.utils.AppConstant;

class ToolbarRightClickListener extends BGAOnNoDoubleClickListener {
    final TradeCenterActivity activity;

    ToolbarRightClickListener(TradeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(View v) {
        FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) activity.viewPager.getAdapter();
        // Reads the visible page's fragment, which must implement IDateMixChange, to get its
        // current date id and pay-way value.
        IDateMixChange fragment = (IDateMixChange) adapter.getPage(activity.viewPager.getCurrentItem());
        // Uses the request code INTENT_NORMAL_REQUEST, but the activity accepts the result by its
        // resultCode alone.
        Router.newIntent(activity)
                .to(FiltrateActivity.class)
                .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                .putParcelableArrayList("dates", activity.dates)
                .putInt("dateSelect", fragment.getDateBean().getId())
                .putParcelableArrayList("payWays", activity.payWays)
                .putInt("payWaySelect", fragment.getPayWayBean().getPayWay())
                .launch();
    }
}
