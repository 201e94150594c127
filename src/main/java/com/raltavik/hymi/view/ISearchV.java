/*
 * Declares the view contract bound to PSearch, with two list callbacks: one for SearchPayWayBean
 * entries and one for SearchDateBean entries.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.SearchPayWayBean;
import com.raltavik.hymi.present.PSearch;

import java.util.List;

public interface ISearchV extends IView<PSearch> {

    void onPayWaySuccess(List<SearchPayWayBean> list);
    void onQueryTimeSuccess(List<SearchDateBean> list);
}
