/*
 * Callbacks through which ReceiveScanChangeBankP reports to the bank-card change screen. They
 * carry region, bank and branch lists, the current card, the update result, image uploads, bank
 * card OCR and the user's bank and branch picks, and onError reports failures.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.city.RegionBean;
import com.raltavik.hymi.model.BranchBean;
import com.raltavik.hymi.model.ReceiveScanBankBean;
import com.raltavik.hymi.model.ReceiveScanChangeBankBean;
import com.raltavik.hymi.present.ReceiveScanChangeBankP;

import java.util.List;

public interface ReceiveScanChangeBankV extends IView<ReceiveScanChangeBankP> {
    void onCityDataSuccess(List<RegionBean.RegionItem> data);

    void onGetBanksSuccess(List<ReceiveScanBankBean> supportBeanList);

    void onGetBankCardSuccess(ReceiveScanChangeBankBean bankCardBean);

    void onGetBranchSuccess(List<BranchBean> data);

    /**
     * Success carries only a message, not an updated card bean.
     */
    void onUpdateBankCardSuccess(String msg);

    void onUploadImageSuccess(String image, int flag);

    void onBankNameSelected(ReceiveScanBankBean supportBean);

    void onBankBranchSelected(BranchBean  branchBean);

    /**
     * Gives the recognised card number together with the path of the scanned image.
     */
    void onRecBankCardSuccess(String cardNumber, String filePath);

    void onError(String message);
}
