/*
 * Callbacks that ReceiveQRCodeComplementP delivers to the merchant-completion screen. They carry
 * picker results, the bank list, merchant info, image upload and card recognition results, and
 * failures as text.
 */
package com.raltavik.hymi.kft;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.BankSupportBean;
import com.raltavik.hymi.model.CatIncomeBean;
import com.raltavik.hymi.model.ReceiveQRCodeMerchantBean;

import java.util.List;

public interface ReceiveQRCodeComplementV extends IView<ReceiveQRCodeComplementP> {

    //获取省市联动
    void onAddressSelect(String str);

    //获取行业种类
    void onCategorySelect(String str);

    //获取银行卡
    void onBankNameSelected(BankSupportBean bean);

    //获取有效期
    void onValiditySelected(String str);

    //添加商户信息
    void onIncomeSuccess(CatIncomeBean bean);

    //卡支持信息列表
    void onGetBanksSuccess(List<BankSupportBean> list);

    //请求成功
    void onGetMerchantInfoSuccess(ReceiveQRCodeMerchantBean bean);

    //图片上传
    void onUploadImageSuccess(String str, int num);

    //图片识别
    void onRecBankCardSuccess(String cardNumber, String filePath);

    /**
     * The only failure callback declared here; it receives the failure as text.
     */
    void onError(String str);

}
