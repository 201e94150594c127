/*
 * Callback pairing date and payment-way filters: receivers get both on change and expose their
 * current values.
 */
package com.raltavik.hymi.ui;

import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.SearchPayWayBean;

public interface IDateMixChange {
    void onDateChange(SearchDateBean dateBean, SearchPayWayBean payWayBean);

    SearchDateBean getDateBean();

    SearchPayWayBean getPayWayBean();
}
