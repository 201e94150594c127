/*
 * Presenter for the bank card binding screen that reads a card number from a photo through
 * OCRManager, loads the supported banks, uploads card images and submits the binding. Each server
 * call fills a parameter map, adds a Sign built from that map (with the login token, except in
 * GetBanks), sends it through Api.getService(), and reports back through methods on
 * BankCardBindActivity. The OCR listener checks by hand that the activity is still alive before
 * touching it. Server calls are tied to the activity with bindToLifecycle. Failures are shown as
 * toasts here rather than handed to the view.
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
import com.raltavik.hymi.ui.BankCardBindActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardBindP extends XPresent<BankCardBindActivity> {

    /**
     * Runs OCR on the image at filePath and returns the space-free card number together with the
     * same filePath to the view, so the view receives both the number and the photo it came from.
     */
    public void recBankCard(String filePath) {
        OCRManager.getInstance(getV()).recBankCard(getV(), filePath, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                // The OCR result arrives asynchronously, possibly after the activity has gone, so
                // a missing or finishing view ends the callback before anything is shown.
                if (getV() == null || getV().isFinishing()) {
                    return;
                }
                // Summary of number, card type and issuing bank, built only for the debug log at
                // the end of this callback.
                String sb = String.format("卡号：%s\n类型：%s\n发卡行：%s",
                        result.getBankCardNumber(), result.getBankCardType().name(), result.getBankName());
                // Spaces are removed so the view gets a plain digit run, e.g. "6222 1234 5678"
                // becomes "622212345678".
                String bankNo = result.getBankCardNumber().replaceAll(" ", "");
                // If nothing is left after stripping, the recognition counts as failed and only a
                // toast is shown.
                if (!TextUtils.isEmpty(bankNo)) {
                    getV().onRecBankCardSuccess(bankNo, filePath);
                } else {
                    T.showShort(getV(), "识别失败");
                }
                // Logged after either branch, so failed recognitions are logged too.
                XLog.d("识别银行卡结果：" + sb);
            }

            @Override
            public void onError(OCRError error) {
                // Same liveness check as in onResult; the toast appends the OCR error code to the
                // failure text.
                if (getV() != null && !getV().isFinishing()) {
                    T.showShort(getV(), "识别失败" + error.getErrorCode());
                    XLog.d("识别结果异常", error.getMessage());
                }
            }
        });
    }

    /**
     * Loads the list of supported banks; the map is still empty when it is signed, and this
     * signing call takes no user token.
     */
    public void GetBanks() {
        Map<String, Object> map = new HashMap<>();
        map.put("Sign", StringUtil.getSignToken(map));
        // The library's API transformer and scheduler are applied first, then bindToLifecycle ties
        // the request to the activity before subscribing.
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
                        // Network failures get a fixed message, an ErrorResponseCodeException
                        // shows the server's own message, and any other error shows a generic
                        // server-error text.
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
     * Uploads one image value for the logged-in user; url is never sent and is only captured so it
     * can be returned unchanged with the server's data in onUploadImageSuccess.
     */
    public void UploadImage(final String url, String image) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Image", image);
        // Sign is added after UserId and Image, so the map passed to getSignToken already holds
        // both, along with the login token.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().UploadImage(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "提交数据中, 请稍等..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onUploadImageSuccess(url, t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Same three-way mapping as in GetBanks: network message, server message,
                        // or generic server-error text.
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
     * Submits the binding with bank id, phone, card number and the three card image values; on
     * success the returned data is ignored and the view is only told the binding worked.
     */
    public void BindBankCard(int BankId,String Phone,String CardNo,String BankCardFront,String BankCardBack,String BankCardInHand) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("BankId", BankId);
        map.put("Phone", Phone);
        map.put("CardNo", CardNo);
        map.put("BankCardFront", BankCardFront);
        map.put("BankCardBack", BankCardBack);
        map.put("BankCardInHand", BankCardInHand);
        // Sign is put last so every binding field is already in the map when it is signed.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().BindBankCard(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "提交中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onBindSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Same error mapping as the other calls in this presenter.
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
