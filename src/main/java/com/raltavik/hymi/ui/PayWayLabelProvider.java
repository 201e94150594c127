/*
 * Supplies the label text for each SearchPayWayBean shown in the popup's pay-way LabelsView.
 */
package com.raltavik.hymi.ui;

import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.raltavik.hymi.model.SearchPayWayBean;

class PayWayLabelProvider implements LabelsView.LabelTextProvider<SearchPayWayBean> {
    final PopupViewInterface popup;

    PayWayLabelProvider(PopupViewInterface popup) {
        this.popup = popup;
    }

    @Override
    public CharSequence getLabelText(TextView label, int position, SearchPayWayBean data) {
        // The text is the bean's name alone; the label view and position are not used.
        return data.getName();
    }
}
