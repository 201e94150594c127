/*
 * Sends signed card-channel requests to the backend for a bank-card list screen and hands each
 * result to the attached ReceiveBankListV view. Every public method builds a parameter map from
 * the logged-in user's id plus its own arguments, adds a Sign entry computed from that map and the
 * login token, then runs the matching Api call through XApi's transformer and scheduler and a
 * lifecycle binding. Success goes to a view callback named after the operation, while every
 * failure goes to the shared onError callback with either the server's message or a fixed network
 * text.
 */
package com.raltavik.hymi.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.hymi.model.CreditCardBean;
import com.raltavik.hymi.model.DsPayResult;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.ReceiveBankListV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view is reached only through getV() inside the subscriber callbacks, so results reach
 * whichever view is attached when the response arrives.
 */
public class ReceiveBankListP extends XPresent<ReceiveBankListV> {

    /**
     * Supplies bindToLifecycle for every request, so a subscription is dropped when the host's
     * lifecycle ends rather than calling back into a finished screen.
     */
    private LifecycleProvider mProvider;
    /**
     * Passed to every BaseFlowAble subscriber this presenter creates.
     */
    private Context mContext;

    public ReceiveBankListP(LifecycleProvider mProvider, Context mContext) {
        this.mProvider = mProvider;
        this.mContext = mContext;
    }

    /**
     * The argument is sent under the key ChannelType, unlike the other methods, which use
     * ChannelId, and this subscriber is built without the extra text argument the others pass.
     */
    public void GetUserCards(int ChannelId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("ChannelType", ChannelId);
        // Sign is computed from the map as it stands at this point, so every request field must be
        // put before this line; an entry added afterwards would not be part of the signing input.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // Each request runs through the same three transformers in this order: XApi's response
        // transformer, XApi's scheduler, then the lifecycle binding.
        Api.getService()
                .GetUserCards(map)
                .compose(XApi.<BaseEntity<List<CreditCardBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<CreditCardBean>>>getScheduler())
                .compose(this.mProvider.<BaseEntity<List<CreditCardBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<CreditCardBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<CreditCardBean>> t) throws Exception {
                        // The card list is passed to the view as returned, with no filtering or
                        // sorting here.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        // The server's own message is used only when the failure is not flagged as
                        // a network error and is an ErrorResponseCodeException; a network failure
                        // or any other exception type gets the fixed fallback text. Because of the
                        // string concatenation, a null getMsg() reaches the view as the text
                        // "null".
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }


    /**
     * 绑定支付通道
     */
    public void DsPayBindCard(int ChannelId, final int CardId) {
        // Same signed-map pattern as GetUserCards, with ChannelId and CardId as the request
        // fields.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("ChannelId", ChannelId);
        map.put("CardId", CardId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .DsPayBindCard(map)
                .compose(XApi.<BaseEntity<DsPayResult>>getApiTransformer())
                .compose(XApi.<BaseEntity<DsPayResult>>getScheduler())
                .compose(this.mProvider.<BaseEntity<DsPayResult>>bindToLifecycle())
                .subscribe(new BaseFlowAble<DsPayResult>(mContext, "绑定通道中..") {
                    @Override
                    protected void onSuccess(BaseEntity<DsPayResult> t) throws Exception {
                        // CardId is final so the anonymous subscriber can capture it and hand it
                        // back with the result, letting the view match the response to the card it
                        // acted on.
                        getV().onDsPayBindCardSuccess(t.getData(), CardId);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * 解绑支付通道
     */
    public void DsPayUnBindCard(int ChannelId, final int CardId) {
        // Takes the same fields as the bind call but sends them to DsPayUnBindCard, whose response
        // data is a String rather than a DsPayResult.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("ChannelId", ChannelId);
        map.put("CardId", CardId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .DsPayUnBindCard(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(this.mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "解绑通道中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The captured CardId tells the view which card's channel was unbound.
                        getV().onDsPayUnBindCardSuccess(t.getData(), CardId);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * 绑定通道
     */
    public void BindCardComm(int ChannelId, final int CardId) {
        // Builds the same request as DsPayBindCard but sends it to the BindCard endpoint and
        // reports success through onBindCardSuccess rather than onDsPayBindCardSuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("ChannelId", ChannelId);
        map.put("CardId", CardId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .BindCard(map)
                .compose(XApi.<BaseEntity<DsPayResult>>getApiTransformer())
                .compose(XApi.<BaseEntity<DsPayResult>>getScheduler())
                .compose(this.mProvider.<BaseEntity<DsPayResult>>bindToLifecycle())
                .subscribe(new BaseFlowAble<DsPayResult>(mContext, "绑定通道中..") {
                    @Override
                    protected void onSuccess(BaseEntity<DsPayResult> t) throws Exception {
                        // Returns the DsPayResult together with the captured CardId, in the same
                        // way as the DsPay bind path.
                        getV().onBindCardSuccess(t.getData(), CardId);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * 确认绑定银行卡
     */
    public void ConfirmBindCard(final String SmsCode, int ChannelId, final String OrderId) {
        // The SMS code and order id are both included before Sign is computed, so both are part of
        // the signing input.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        map.put("SmsCode", SmsCode);
        map.put("ChannelId", ChannelId);
        map.put("OrderId", OrderId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService()
                .ConfirmBindCard(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(this.mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "提交数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // Only the response data reaches the view here; no card id is passed back
                        // for this step.
                        getV().onConfirmBindCardSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }


    /**
     * 重发绑卡验证码
     */
    public void ResendBindCardSms(int ChannelId, String OrderId) {
        // Sends the channel and order id without an SMS code; ConfirmBindCard carries the code
        // itself.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        map.put("ChannelId", ChannelId);
        map.put("OrderId", OrderId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService()
                .ResendBindCardSms(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(this.mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "获取验证码..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // Unlike the other success paths, this one forwards the response's message
                        // text through getMsg() instead of its data.
                        getV().onResendBindCardSmsSuccess(t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        // Failures here reach the same onError callback as every other request, so
                        // the view cannot tell from the callback alone which operation failed.
                        getV().onError(msg);
                    }
                });
    }

}
