package com.raltavik.hymi.utils;

import com.raltavik.hymi.model.SearchDateBean;

/**
 * Receives the time range the user picked in AppTools.showSelectSearchTime.
 */
public interface SearchTimeListener {
    /**
     * 选中了某一项
     */
    public void onSelect(SearchDateBean dateBean);
}
