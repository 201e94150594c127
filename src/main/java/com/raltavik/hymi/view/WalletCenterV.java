/*
 * Callbacks that WalletCenterP uses to deliver the date options for wallet records or an error
 * message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.present.WalletCenterP;

import java.util.List;

public interface WalletCenterV extends IView<WalletCenterP> {

    void onRecordDateSuccess(List<SearchDateBean> searchDateBeans);

    void onError(String message);
}
