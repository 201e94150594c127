/*
 * Presenter for binding a credit card that reads a card number from a photo via OCRManager, loads
 * the supported banks and submits the card with phone, CVN2 and expiry. Server calls sign their
 * maps and are bound to CreditCardBindActivity's lifecycle. Failures are shown as toasts rather
 * than passed to the view. The OCR step returns only the card number to the view, not the image
 * path.
 */
package com.raltavik.hymi.present;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.raltavik.baselib.T;
import com.raltavik.hymi.bdocr.OCRManager;
import com.raltavik.hymi.model.BankSupportBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.CreditCardBindActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditCardBindP extends XPresent<CreditCardBindActivity> {

    /**
     * OCR callbacks may arrive after the activity has finished, so both onResult and onError check
     * the view before using it.
     */
    public void recBankCard(String filePath){
        OCRManager.getInstance(getV()).recBankCard(getV(), filePath, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                if (getV() == null || getV().isFinishing()) {
                    return;
                }
                String sb = String.format("卡号：%s\n类型：%s\n发卡行：%s",
                        result.getBankCardNumber(),result.getBankCardType().name(),result.getBankName());
                // Spaces are removed before the number is handed on, e.g. "6222 1234 5678" becomes
                // "622212345678".
                String bankNo = result.getBankCardNumber().replaceAll(" ", "");
                // An empty number after stripping counts as a failed recognition and only shows a
                // toast.
                if (!TextUtils.isEmpty(bankNo)){
                    getV().onRecBankCardSuccess(bankNo);
                }else {
                    T.showShort(getV(), "识别失败");
                }
                // Logged after either branch, so failed recognitions appear in the log too.
                XLog.d("识别银行卡结果："+sb);
            }

            @Override
            public void onError(OCRError error) {
                if (getV() != null && !getV().isFinishing()) {
                    // Logs the error message, then shows the failure text with the OCR error code
                    // appended.
                    XLog.d("识别结果异常",error.getMessage());
                    T.showShort(getV(), "识别失败" + error.getErrorCode());
                }
            }
        });
    }
    /**
     * Supported banks are fetched with a map that is empty when signed, using the signing call
     * that takes no user token.
     */
    public void GetBanks(){
        Map<String, Object> map = new HashMap<>();
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().GetBanks(map)
                .compose(XApi.<BaseEntity<List<BankSupportBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<BankSupportBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<BankSupportBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<BankSupportBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<BankSupportBean>> t) throws Exception {
                        getV().onBankSupportSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Network failures, coded server errors and all other errors each get
                        // their own toast text.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException)
                                T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                            else T.showShort(mContext, "服务器异常");
                        }
                    }
                });
    }

    /**
     * @param BankId 银行Id
     * @param BankName 银行名称
     * @param Phone 手机号
     * @param CardNo 银行卡号
     * @param cvn2 cvn2
     * @param ExpDate 有效期
     * */
    public void AddCard(int BankId,String BankName,String Phone,String CardNo,String cvn2,String ExpDate) {
        // BankName is sent along with BankId, and the card's CVN2 and expiry go in under the keys
        // Cvn2 and ExpDate.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("BankId", BankId);
        map.put("BankName", BankName);
        map.put("CardNo", CardNo);
        map.put("Phone", Phone);
        map.put("Cvn2", cvn2);
        map.put("ExpDate", ExpDate);
        // Sign is added last so every card field is in the map signed with the login token.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().AddCard(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "提交中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The returned data is ignored; the view is only told the card was added.
                        getV().onBindSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Same three-way toast mapping as in GetBanks.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException)
                                T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                            else T.showShort(mContext, "服务器异常");
                        }
                    }
                });
    }
}
