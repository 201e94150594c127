/*
 * Callbacks that ReceiveLowRateComplementP uses to pass results back to the screen that completes
 * a merchant profile. They carry region lists, merchant details, uploaded image paths, business
 * and job lists, income data, ID card and bank card OCR results, and the user's picks from
 * selectors. Each kind of result has its own method.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.city.RegionBean;
import com.raltavik.hymi.model.BankSupportBean;
import com.raltavik.hymi.model.BusinessBean;
import com.raltavik.hymi.model.CatIncomeBean;
import com.raltavik.hymi.model.IdCardOcrBean;
import com.raltavik.hymi.model.JobBean;
import com.raltavik.hymi.model.ReceiveLowRateMerchantBean;
import com.raltavik.hymi.present.ReceiveLowRateComplementP;

import java.util.List;

public interface ReceiveLowRateComplementV extends IView<ReceiveLowRateComplementP> {

    //获取城市数据成功
    void onCityDataSuccess(List<RegionBean.RegionItem> cityData);

    //获取商户信息成功
    void onGetMerchantInfoSuccess(ReceiveLowRateMerchantBean merchantBean);

    //上传图片成功
    void onUploadImageSuccess(String imagePath, int type);

    //获取营业信息成功
    void onGetBusinessSuccess(List<BusinessBean> businessList);

    //获取职业信息成功
    void onGetJobsSuccess(List<JobBean> jobList);

    //获取收入情况成功
    void onIncomeSuccess(CatIncomeBean catIncomeBean);

    //选择有效期
    void onValiditySelected(String validity);

    //选择收单行名称成功回调
    void onBankNameSelected(BankSupportBean supportBean);

    //选择营业信息成功回调
    void onBusinessSelected(BusinessBean businessBean);

    //选择职业成功回调
    void onJobSelected(JobBean jobBean);

    //身份证ocr识别成功回调
    void onIdCardOcrSuccess(int imageType, String imagePath, IdCardOcrBean idCardOcrBean);

    /**
     * Shared failure callback for all requests. It carries only a message, so the call itself does
     * not say which request failed.
     */
    void onError(String message);

    /**
     * Delivers the bank list; a single pick made from it comes back through onBankNameSelected.
     */
    void onGetBanksSuccess(List<BankSupportBean> supportBeanList);

    /**
     * The chosen sex arrives as a plain String.
     */
    void onSexSelected(String sex);

    //ocr识别银行卡回调
    void onRecBankCardSuccess(String cardNumber, String filePath);
}
