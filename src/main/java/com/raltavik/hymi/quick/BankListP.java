/*
 * Presenter for its BankListV view that sends the quick-pay requests: listing cards for an amount,
 * binding a card to a channel and confirming the bind with an SMS code, requesting a phone code,
 * paying, confirming a payment or re-sending its SMS, and a face-scan check. Each method builds a
 * parameter map, adds a Sign value over it, calls the matching Api.getService() endpoint and runs
 * the reply through the same three transformers. A BaseFlowAble subscriber then turns the result
 * into one view callback, or into an error text. The only state is the context and lifecycle
 * provider given at construction.
 */
package com.raltavik.hymi.quick;

import android.content.Context;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.Installation;
import com.raltavik.hymi.model.DsPayResult;
import com.raltavik.hymi.model.ReceivePayResult;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankListP extends XPresent<BankListV> {
    /**
     * Passed to every BaseFlowAble subscriber and to the toasts in SendPhoneCode, and read by
     * Installation.id for the device identifier that commPay and ScanFace send.
     */
    private Context mContext;
    /**
     * Lifecycle source whose bindToLifecycle() ties each request's stream to the screen, so a
     * reply that arrives after that lifecycle ends does not reach getV().
     */
    private LifecycleProvider mProvider;

    public BankListP(LifecycleProvider mProvider, Context mContext) {
        this.mProvider = mProvider;
        this.mContext = mContext;
    }

    /**
     * 获取银行卡列表
     *
     * @param Amount
     */
    public void GetUserCards(int Amount) {
        // Parameters go into a plain map. Sign is put last because getSignToken receives the map
        // as filled so far, together with the login token, so it is computed only from the keys
        // already present.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Amount", Amount);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // Every method uses this chain: the API transformer, then the scheduler transformer, then
        // the lifecycle binding. The subscriber's onSuccess and onFailure are where results become
        // view calls.
        Api.getService()
                .GetBankCards(map)
                .compose(XApi.<BaseEntity<List<BankBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<BankBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<BankBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<BankBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<BankBean>> t) throws Exception {
                        // The card list is handed straight to the view as t.getData() returns it,
                        // with no null or empty check here.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        // Only a non-network ErrorResponseCodeException keeps its server message.
                        // Every other failure, including non-network errors of other types, is
                        // shown as 网络不给力; a timeout and a parse error give the same text.
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);

                    }
                });
    }

    /**
     * 绑卡
     *
     * @param ChannelId
     * @param CardId
     */
    public void BindCardComm(int ChannelId, int CardId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("ChannelId", ChannelId);
        map.put("CardId", CardId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .BindCard(map)
                .compose(XApi.<BaseEntity<DsPayResult>>getApiTransformer())
                .compose(XApi.<BaseEntity<DsPayResult>>getScheduler())
                .compose(mProvider.<BaseEntity<DsPayResult>>bindToLifecycle())
                .subscribe(new BaseFlowAble<DsPayResult>(mContext, "绑定通道中..") {
                    @Override
                    protected void onSuccess(BaseEntity<DsPayResult> t) throws Exception {
                        // CardId is captured from this call's argument and returned with the
                        // result, so the view knows which card the bind reply belongs to.
                        getV().onBindCardSuccess(t.getData(), CardId);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        // Uses the same two-way error mapping as GetUserCards: the server message
                        // for ErrorResponseCodeException, the network text for anything else.
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);

                    }
                });
    }

    //绑卡确认

    /**
     * @param SmsCode
     * @param ChannelId
     * @param OrderId
     */
    public void ConfirmBindCard(String SmsCode, int ChannelId, String OrderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // SmsCode and OrderId are sent as given, with no validation here, so an empty code reaches
        // the server unchanged.
        map.put("SmsCode", SmsCode);
        map.put("ChannelId", ChannelId);
        map.put("OrderId", OrderId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .ConfirmBindCard(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "提交数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The reply's data string, not its message, is what the view receives.
                        getV().onConfirmBindCardSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);

                    }
                });
    }


    /**
     * 获取手机验证码
     *
     * @param phone
     * @param receMoney
     */
    public void SendPhoneCode(String phone, int receMoney) {
        Map<String, Object> map = new HashMap<>();
        // Only SendType 0 and the phone number are sent. receMoney is not part of the request and
        // is only echoed back to onSendPhoneSuccess.
        map.put("SendType", 0);
        map.put("Phone", phone);
        // Signed with the one-argument getSignToken, without the login token; this method reads no
        // login data.
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService()
                .SendPhoneCode(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "获取验证码..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The reply content is ignored, and success is signalled by handing
                        // receMoney back.
                        getV().onSendPhoneSuccess(receMoney);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failures here become a toast on mContext and no view callback is made.
                        // There are three cases: a network error, the server message from
                        // ErrorResponseCodeException, or 服务器异常 for anything else.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                String errorMessage = ((ErrorResponseCodeException) e).getMsg();
                                T.showShort(mContext, "" + errorMessage);
                            } else {
                                T.showShort(mContext, "服务器异常");
                            }
                        }
                    }
                });
    }


    /**
     * @param CardId 用户卡号
     * @param Amount 金额 分
     * @param Code   交易码
     */
    public void commPay(int CardId, int ChannelId, int Amount, String Code, String City, String Location) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // The card id goes out under the key UserCardId.
        map.put("UserCardId", CardId);
        map.put("Amount", Amount);
        map.put("Code", Code);
        map.put("ChannelId", ChannelId);
        // The device identifier is sent as DeviceInfo, together with the city and location strings
        // supplied by the caller.
        map.put("DeviceInfo", Installation.id(mContext));
        map.put("City", City);
        map.put("Location", Location);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .CommPay(map)
                .compose(XApi.<BaseEntity<ReceivePayResult>>getApiTransformer())
                .compose(XApi.<BaseEntity<ReceivePayResult>>getScheduler())
                .compose(mProvider.<BaseEntity<ReceivePayResult>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ReceivePayResult>(mContext, "处理中..") {
                    @Override
                    protected void onSuccess(BaseEntity<ReceivePayResult> t) throws Exception {
                        // The pay result goes to onPaySuccess; failures use onPayError rather than
                        // onError.
                        getV().onPaySuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        // This three-way mapping is shared by the pay methods: network errors give
                        // 网络不给力, ErrorResponseCodeException gives its server message, and anything
                        // else gives 服务器异常.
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
     * 支付确认
     *
     * @param OrderId
     * @param Code
     */
    public void ConfirmPay(int OrderId, String Code) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // OrderId is an int here, while ConfirmBindCard takes it as a String; the code is sent
        // under the key SmsCode.
        map.put("OrderId", OrderId);
        map.put("SmsCode", Code);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .ConfirmPay(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "收款中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The reply's message text, not its data, is passed to the view.
                        getV().onConfirmSuccess(t.getMsg());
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
                        // Confirm failures use the same onPayError callback as commPay, so the
                        // view cannot tell the two steps apart by callback.
                        getV().onPayError(msg);
                    }
                });
    }


    /**
     * 确认支付中重发短信
     *
     * @param OrderId
     */
    public void ResendPaySms(int OrderId, int ChannelId, TextView tvRetry) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("OrderId", OrderId);
        map.put("ChannelId", ChannelId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .ResendPaySms(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "获取验证码中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // tvRetry is not touched here. It is only carried through to
                        // onResendPaySmsSuccess with the reply message, and it is not passed on
                        // failure.
                        getV().onResendPaySmsSuccess(t.getMsg(), tvRetry);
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
                        getV().onPayError(msg);
                    }
                });

    }

    /**
     * 刷脸确认
     */
    public void ScanFace() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // The device identifier is sent as DeviceId here, whereas commPay sends it as DeviceInfo.
        map.put("DeviceId", Installation.id(mContext));
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .ScanFace(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The response body is ignored and an empty string is always passed.
                        getV().onScanFaceSuccess("");
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);

                    }
                });
    }

}
