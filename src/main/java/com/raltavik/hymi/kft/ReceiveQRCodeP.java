/*
 * Sends the signed requests behind the QR-code receiving screen: channel info, creating a payment,
 * confirming it with a code, and a two-step card bind. Each method builds a parameter map that
 * starts with the logged-in user's id, adds a Sign computed over the map and the login token, and
 * then runs the service call through the API transformer, the scheduler and the lifecycle binding
 * before subscribing. Results go to the matching success callback on the view. Failures become a
 * text message; every method except GetChannelInfo reports it through onPayError.
 */
package com.raltavik.hymi.kft;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ReceiveQRCodeP extends XPresent<ReceiveQRCodeV> {

    /**
     * Supplies bindToLifecycle, which disposes each request's subscription at the lifecycle event
     * paired with the point where it was subscribed.
     */
    private LifecycleProvider mProvider;
    /**
     * Passed to each BaseFlowAble together with that request's loading text.
     */
    private Context mContext;

    public ReceiveQRCodeP(LifecycleProvider lifecycleProvider, Context context) {
        this.mProvider = lifecycleProvider;
        mContext = context;
    }

    public void GetChannelInfo() {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign must be put last because it is computed from the map as it stands. A parameter
        // added after it would not be covered by the signature, and Sign is not part of what it
        // signs.
        mapParams.put("Sign", StringUtil.getSignToken(mapParams, AppTools.getLoginBean().getToken()));
        // The API transformer is applied first, then the scheduler, and the lifecycle binding
        // last, so the lifecycle binding wraps the whole stream.
        Api.getService().KftGetChannelInfo(mapParams)
                .compose(XApi.<BaseEntity<QRChannelBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<QRChannelBean>>getScheduler())
                .compose(mProvider.<BaseEntity<QRChannelBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<QRChannelBean>(mContext, "获取数据中") {
                    @Override
                    protected void onSuccess(BaseEntity<QRChannelBean> bean) throws Exception {
                        getV().onGetChannelInfo(bean.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Unlike the other methods, the default here is the network message. Any
                        // failure that is not an ErrorResponseCodeException shows it, whether or
                        // not it was a network error.
                        String mess = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                mess = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        // Reports through onError, while the other four methods use onPayError.
                        getV().onError(mess);
                    }
                });
    }

    /**
     * 创建支付
     */
    public void Pay(int Amount, String BankNo) {
        // Amount is sent as the int given; no unit conversion or range check happens here.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("UserId", AppTools.getLoginBean().getUserId());
        mapParams.put("Amount", Amount);
        mapParams.put("BankNo", BankNo);

        mapParams.put("Sign", StringUtil.getSignToken(mapParams, AppTools.getLoginBean().getToken()));
        Api.getService().KftPay(mapParams)
                .compose(XApi.<BaseEntity<QRPayResult>>getApiTransformer())
                .compose(XApi.<BaseEntity<QRPayResult>>getScheduler())
                .compose(mProvider.<BaseEntity<QRPayResult>>bindToLifecycle())
                .subscribe(new BaseFlowAble<QRPayResult>(mContext, "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<QRPayResult> bean) throws Exception {
                        getV().onPaySuccess(bean.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The text defaults to the server-error message. A network error replaces
                        // it with the network message, and an ErrorResponseCodeException replaces
                        // it with the server's own message.
                        String mess = "服务器异常";
                        if (isNetWorkError) {

                            mess = "网络不给力";

                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                mess = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onPayError(mess);
                    }
                });
    }

    /**
     * 确认支付
     */
    public void ConfirmPay(int OrderId, String Code) {
        // The code goes under the key SmsCode here, while ConfirmBind sends its code under Code.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("UserId", AppTools.getLoginBean().getUserId());
        mapParams.put("OrderId", OrderId);
        mapParams.put("SmsCode", Code);
        mapParams.put("Sign", StringUtil.getSignToken(mapParams, AppTools.getLoginBean().getToken()));
        Api.getService().ConfirmPay(mapParams)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "收款中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> bean) throws Exception {
                        // The success data is a plain string, passed straight to onConfirmSuccess.
                        getV().onConfirmSuccess(bean.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String mess = "服务器异常";
                        if (isNetWorkError) {

                            mess = "网络不给力";

                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                mess = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        // Confirmation failures share onPayError with creation failures, so the
                        // view cannot tell them apart by callback.
                        getV().onPayError(mess);
                    }
                });
    }

    /**
     * 绑定第一步
     */
    public void Bind(String BankNo, String AppId, String OpenId) {
        // First bind step per its doc. AppId and OpenId are forwarded as given, alongside the card
        // number.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("UserId", AppTools.getLoginBean().getUserId());
        mapParams.put("BankNo", BankNo);
        mapParams.put("AppId", AppId);
        mapParams.put("OpenId", OpenId);
        mapParams.put("Sign", StringUtil.getSignToken(mapParams, AppTools.getLoginBean().getToken()));
        Api.getService().KftBind(mapParams)
                .compose(XApi.<BaseEntity<BindBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<BindBean>>getScheduler())
                .compose(mProvider.<BaseEntity<BindBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<BindBean>(mContext, "处理中..") {
                    @Override
                    protected void onSuccess(BaseEntity<BindBean> bean) throws Exception {
                        getV().onBindSuccess(bean.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String mess = "服务器异常";
                        if (isNetWorkError) {

                            mess = "网络不给力";

                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                mess = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        // Bind failures also go to onPayError, not to a bind-specific callback.
                        getV().onPayError(mess);
                    }
                });
    }

    /**
     * 绑定第二步
     */
    public void ConfirmBind(String OrderNo, String Code) {
        // Second bind step per its doc, keyed by OrderNo and Code. Nothing here checks that Bind
        // succeeded first.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("UserId", AppTools.getLoginBean().getUserId());
        mapParams.put("OrderNo", OrderNo);
        mapParams.put("Code", Code);
        mapParams.put("Sign", StringUtil.getSignToken(mapParams, AppTools.getLoginBean().getToken()));
        Api.getService().KftConfirmBind(mapParams)
                .compose(XApi.<BaseEntity<ConfirmBindBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ConfirmBindBean>>getScheduler())
                .compose(mProvider.<BaseEntity<ConfirmBindBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ConfirmBindBean>(mContext, "绑定中..") {
                    @Override
                    protected void onSuccess(BaseEntity<ConfirmBindBean> bean) throws Exception {
                        getV().onConfirmBindSuccess(bean.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String mess = "服务器异常";
                        if (isNetWorkError) {

                            mess = "网络不给力";

                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                mess = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        // Uses the same three-way message choice as Pay, again routed through
                        // onPayError.
                        getV().onPayError(mess);
                    }
                });
    }

}
