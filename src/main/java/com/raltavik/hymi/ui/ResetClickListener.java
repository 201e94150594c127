/*
 * Applies the first date and first pay-way entries to the visible page and closes the popup.
 */
package com.raltavik.hymi.ui;

import android.view.View;

import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.SearchPayWayBean;

class ResetClickListener implements View.OnClickListener {
    final PopupViewInterface popup;

    ResetClickListener(PopupViewInterface popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Both lists must be non-empty, because index 0 is read directly.
        popup.listener.activity.onChangeSelect(popup.listener.activity.dates.get(0), popup.listener.activity.payWays.get(0));
        popup.listener.activity.popupWindow.dismiss();
    }
}
