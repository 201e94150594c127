/*
 * Builds the filter popup's contents. It fills the date and pay-way label views from
 * TradeCenterActivity's lists, preselects the entries that match the visible page's current
 * filter, and wires the Reset and Confirm buttons. All state is reached through the toolbar
 * listener's activity reference, so the lists and the ViewPager are read when the popup view is
 * created.
 */
package com.raltavik.hymi.ui;

import android.view.View;

import com.donkingliang.labels.LabelsView;
import com.hbw020.androidcustomizedialogandpopupwindow.PopupWindow.CommonPopupWindow;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.SearchPayWayBean;

class PopupViewInterface implements CommonPopupWindow.ViewInterface {
    final ToolbarRightClickListener listener;

    PopupViewInterface(ToolbarRightClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        LabelsView lbDate = view.findViewById(R.id.lbDate);
        LabelsView lbPayWay = view.findViewById(R.id.lbPayWay);
        FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) listener.activity.viewPager.getAdapter();
        // The visible page must implement IDateMixChange, because its date and pay-way supply the
        // preselection.
        IDateMixChange fragment = (IDateMixChange) adapter.getPage(listener.activity.viewPager.getCurrentItem());
        lbDate.setLabels(listener.activity.dates, new DateLabelProvider(this));
        for (int i = 0; i < listener.activity.dates.size(); i++) {
            // Matches by id: the first match is selected and the loop stops. With no match nothing
            // is preselected.
            if (listener.activity.dates.get(i).getId() == fragment.getDateBean().getId()) {
                lbDate.setSelects(i);
                break;
            }
        }
        lbPayWay.setLabels(listener.activity.payWays, new PayWayLabelProvider(this));
        for (int i = 0; i < listener.activity.payWays.size(); i++) {
            if (listener.activity.payWays.get(i).getPayWay() == fragment.getPayWayBean().getPayWay()) {
                lbPayWay.setSelects(i);
                break;
            }
        }
        view.findViewById(R.id.btnReset).setOnClickListener(new ResetClickListener(this));
        view.findViewById(R.id.btnConfirm).setOnClickListener(new ConfirmClickListener(this, lbDate, lbPayWay));
    }
}
