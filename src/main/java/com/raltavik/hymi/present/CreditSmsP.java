/*
 * Drives the two network steps of binding a card from CreditCardBindNextActivity: requesting an
 * SMS code for a phone number, then submitting the card fields with that code. Each method builds
 * a parameter map, adds Sign last, sends it through Api.getService(), and reports success to the
 * activity through onSendPhoneSuccess or onBindSuccess. Failures never reach the activity; they
 * only show a short toast.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.baselib.T;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.CreditCardBindNextActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class CreditSmsP extends XPresent<CreditCardBindNextActivity> {

    //发送验证码
    public void SendPhoneCode(String Phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("SendType", 0);
        params.put("Phone", Phone);
        // Signed without a login token, since only the phone number is known here; Sign is added
        // after SendType and Phone so those entries are already in the map when it is computed.
        params.put("Sign", StringUtil.getSignToken(params));
        Api.getService().SendPhoneCode(params)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "获取验证码..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onSendPhoneSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Three-way toast: a network failure gets a fixed text, a server error
                        // code shows the server's own message, and any other failure shows a
                        // generic server-failure text.
                        if (isNetWorkError)
                            T.showShort(mContext, "网络不给力");
                        else if (e instanceof ErrorResponseCodeException)
                            T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                        else
                            T.showShort(mContext, "服务器异常");
                    }
                });
    }

    //添加银行卡
    public void AddCard(Map<String, Object> params,String Code) {
        params.put("Code", Code);
        // Unlike the code request, this call is signed with the logged-in user's token, so a login
        // bean must be available before AddCard is called.
        params.put("Sign", StringUtil.getSignToken(params,AppTools.getLoginBean().getToken()));
        Api.getService().AddCard(params)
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
                        if (isNetWorkError)
                            T.showShort(mContext, "网络不给力");
                        else if (e instanceof ErrorResponseCodeException)
                            T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                        else
                            T.showShort(mContext, "服务器异常");
                    }
                });
    }
}
