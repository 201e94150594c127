/*
 * Callbacks that ReceiveScanComplementP uses to hand results to the screen that completes a
 * merchant profile. They carry region, bank and branch lists, merchant details, income data, image
 * uploads, bank card OCR and the user's bank and branch picks. Failures come through onError.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.city.RegionBean;
import com.raltavik.hymi.model.BranchBean;
import com.raltavik.hymi.model.CatIncomeBean;
import com.raltavik.hymi.model.ReceiveScanBankBean;
import com.raltavik.hymi.model.ReceiveScanMerchantBean;
import com.raltavik.hymi.present.ReceiveScanComplementP;

import java.util.List;

public interface ReceiveScanComplementV extends IView<ReceiveScanComplementP> {

    void onCityDataSuccess(List<RegionBean.RegionItem> data);

    void onGetBanksSuccess(List<ReceiveScanBankBean> supportBeanList);

    void onGetMerchantInfoSuccess(ReceiveScanMerchantBean scanMerchantBean);

    void onGetBranchSuccess(List<BranchBean> data);

    /**
     * Same shape as in ReceiveScanChangeBankV: an image path plus an int flag.
     */
    void onUploadImageSuccess(String image, int flag);

    void onIncomeSuccess(CatIncomeBean catIncomeBean);

    void onBankNameSelected(ReceiveScanBankBean supportBean);

    void onBankBranchSelected(BranchBean  branchBean);

    void onRecBankCardSuccess(String cardNumber, String filePath);

    void onError(String message);
}
