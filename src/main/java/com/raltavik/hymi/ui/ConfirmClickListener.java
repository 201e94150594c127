/*
 * Reads the selected entry from the date and pay-way label views, applies that pair to the trading
 * screen's visible page, then closes the popup.
 */
package com.raltavik.hymi.ui;

import android.view.View;

import com.donkingliang.labels.LabelsView;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.SearchPayWayBean;

class ConfirmClickListener implements View.OnClickListener {
    final PopupViewInterface popup;
    final LabelsView lbDate;
    final LabelsView lbPayWay;

    ConfirmClickListener(PopupViewInterface popup, LabelsView lbDate, LabelsView lbPayWay) {
        this.popup = popup;
        this.lbDate = lbDate;
        this.lbPayWay = lbPayWay;
    }

    @Override
    public void onClick(View v) {
        // Takes the first selected label, so each LabelsView must have at least one selection when
        // Confirm is tapped.
        SearchDateBean date = (SearchDateBean) lbDate.getSelectLabelDatas().get(0);
        SearchPayWayBean payWay = (SearchPayWayBean) lbPayWay.getSelectLabelDatas().get(0);
        popup.listener.activity.onChangeSelect(date, payWay);
        popup.listener.activity.popupWindow.dismiss();
    }
}
