/*
 * Supplies the label text for each SearchDateBean shown in the popup's date LabelsView.
 */
package com.raltavik.hymi.ui;

import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.raltavik.hymi.model.SearchDateBean;

class DateLabelProvider implements LabelsView.LabelTextProvider<SearchDateBean> {
    final PopupViewInterface popup;

    DateLabelProvider(PopupViewInterface popup) {
        this.popup = popup;
    }

    @Override
    public CharSequence getLabelText(TextView label, int position, SearchDateBean data) {
        // The text is the bean's name alone; the label view and position are not used.
        return data.getName();
    }
}
