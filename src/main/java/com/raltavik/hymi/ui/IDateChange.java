/*
 * Callback through which a listener receives a newly chosen SearchDateBean.
 */
package com.raltavik.hymi.ui;

import com.raltavik.hymi.model.SearchDateBean;

public interface IDateChange {
    void onDateChange(SearchDateBean dateBean);
}
