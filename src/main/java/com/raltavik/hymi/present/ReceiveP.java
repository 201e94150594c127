/*
 * Runs the money-receiving requests: sending an SMS code, starting a payment, confirming a
 * quick-pay order and a face-scan call. Every public method follows the same steps. It fills a
 * parameter map, adds a Sign computed over the entries already present, sends the request through
 * Api, and applies XApi's response transformer and scheduler. It then binds the stream to
 * mProvider's lifecycle and reports the outcome to the ReceiveV view through getV(). Calls after
 * login also mix the login token into the Sign and send the user id.
 */
package com.raltavik.hymi.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.Installation;
import com.raltavik.hymi.model.ReceivePayResult;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.ReceiveV;

import java.util.HashMap;
import java.util.Map;

public class ReceiveP extends XPresent<ReceiveV> {
    /**
     * Each request stream is bound to this provider, so its emissions stop when that lifecycle
     * ends and the view callbacks are not reached afterwards.
     */
    private LifecycleProvider mProvider;
    /**
     * Used for toasts, loading dialogs and the device id.
     */
    private Context mContext;

    public ReceiveP(LifecycleProvider provider, Context context) {
        mProvider = provider;
        mContext = context;
    }

    /**
     * 发送手机验证码
     *
     * @param Phone 手机号 用于发送验证码
     */
    public void SendPhoneCode(String Phone, final int receMoney) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("SendType", 0);
        parameters.put("Phone", Phone);
        // Sign has to be added last because it is computed from the entries already in the map; a
        // parameter put after this line would be sent unsigned.
        parameters.put("Sign", StringUtil.getSignToken(parameters));
        Api.getService()
                .SendPhoneCode(parameters)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "获取验证码..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // receMoney is never sent to the server; the closure only hands it back so
                        // the view can continue with the amount it started with.
                        getV().onSendPhoneSuccess(receMoney);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failures are only toasted here and the view gets no callback: a network
                        // error shows a fixed text, a server error code shows the server's
                        // message, and anything else shows a generic server-error text.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                // Concatenating with "" turns a null server message into the text
                                // "null" rather than throwing.
                                T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                            } else {
                                T.showShort(mContext, "服务器异常");
                            }
                        }
                    }
                });
    }

    /**
     * 通用的收款方法
     *
     * @param CardId    用户选择的银行卡
     * @param ChannelId 支付通道，3 为快捷支付
     * @param Amount    收款金额
     * @param Code      付款码
     * @param City      城市
     * @param Location  地址坐标
     */
    public void commPay(int CardId, int ChannelId, int Amount, String Code, String City, String Location) {
        // The loading text depends on the channel: ChannelId 3 shows the verification-code text,
        // and any other value, for example 1, shows the receiving text.
        String loadingMsg = (3 == ChannelId) ? "获取验证码中.." : "收款中..";
        Map<String, Object> parameters = new HashMap<>();
        // Needs a logged-in user, since AppTools.getLoginBean() is dereferenced for both the user
        // id and the signing token.
        parameters.put("UserId", AppTools.getLoginBean().getUserId());
        parameters.put("UserCardId", CardId);
        parameters.put("Amount", Amount);
        parameters.put("Code", Code);
        parameters.put("ChannelId", ChannelId);
        parameters.put("DeviceInfo", Installation.id(mContext));
        parameters.put("City", City);
        parameters.put("Location", Location);
        // The signature covers every field above plus the user's token, so any new parameter must
        // be inserted before this line.
        parameters.put("Sign", StringUtil.getSignToken(parameters, AppTools.getLoginBean().getToken()));
        Api.getService()
                .CommPay(parameters)
                .compose(XApi.<BaseEntity<ReceivePayResult>>getApiTransformer())
                .compose(XApi.<BaseEntity<ReceivePayResult>>getScheduler())
                .compose(mProvider.<BaseEntity<ReceivePayResult>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ReceivePayResult>(mContext, loadingMsg) {
                    @Override
                    protected void onSuccess(BaseEntity<ReceivePayResult> t) throws Exception {
                        getV().onPaySuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Unlike SendPhoneCode, the resolved message is handed to the view instead
                        // of being toasted here.
                        String msg = "";
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                msg = "服务器异常";
                            }
                        }
                        getV().onPayError(msg);
                    }
                });
    }

    /**
     * 快捷支付收款确认方法
     *
     * @param OrderId 订单ID
     * @param Code    手机验证码
     */
    public void ConfirmPay(int OrderId, String Code) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("UserId", AppTools.getLoginBean().getUserId());
        parameters.put("OrderId", OrderId);
        parameters.put("SmsCode", Code);
        parameters.put("Sign", StringUtil.getSignToken(parameters, AppTools.getLoginBean().getToken()));
        Api.getService()
                .ConfirmPay(parameters)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "收款中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onConfirmSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                msg = "服务器异常";
                            }
                        }
                        // Confirmation failures reach the same onPayError callback as commPay, so
                        // the view cannot tell which step failed from the callback alone.
                        getV().onPayError(msg);
                    }
                });
    }

    /**
     * 扫脸付
     */
    public void ScanFace() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("UserId", AppTools.getLoginBean().getUserId());
        // The same installation id is sent here under the key DeviceId, whereas commPay sends it
        // as DeviceInfo.
        parameters.put("DeviceId", Installation.id(mContext));
        parameters.put("Sign", StringUtil.getSignToken(parameters, AppTools.getLoginBean().getToken()));
        Api.getService()
                .ScanFace(parameters)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The response data is ignored and the view always receives an empty
                        // string.
                        getV().onScanFaceSuccess("");
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                // Errors that are neither network errors nor server error codes
                                // are reported with the network text here, not the server-error
                                // text used in the methods above.
                                msg = "网络不给力";
                            }
                        }
                        // Face-scan failures go to onError rather than onPayError.
                        getV().onError(msg);
                    }
                });
    }
}
