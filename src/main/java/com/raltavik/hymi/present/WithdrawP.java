/*
 * Reads a wallet balance and submits a cash withdrawal for the logged-in user, reporting both to
 * WithdrawActivity. Each method builds its own map of request fields, adds the signature from the
 * login token as the last entry, sends the map through Api's service, and binds the call to the
 * activity's lifecycle. Balance results go to onGetBalanceSuccess, a withdrawal result goes to
 * onWithdrawSuccess together with the server message, and every failure goes to onError as a
 * single string. The two balance methods differ only in whether WalletType is part of the signed
 * request.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.WithdrawBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.WithdrawActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class WithdrawP extends XPresent<WithdrawActivity> {

    /**
     * Sends only UserId and Sign, so the server receives no wallet type; GetBalance(int) is the
     * variant that includes one.
     */
    @Deprecated
    public void GetBalance() {
        Map<String, Object> mapSign = new HashMap<>();
        mapSign.put("UserId", AppTools.getLoginBean().getUserId());
        mapSign.put("Sign", StringUtil.getSignToken(mapSign, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetBalance(mapSign)
                .compose(XApi.<BaseEntity<WithdrawBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<WithdrawBean>>getScheduler())
                .compose(getV().<BaseEntity<WithdrawBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<WithdrawBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<WithdrawBean> t) throws Exception {
                        getV().onGetBalanceSuccess(t.getData());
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
     * WalletType is put before Sign so it is in the map getSignToken receives; the result reaches
     * the same onGetBalanceSuccess callback as the older variant.
     */
    public void GetBalance(int WalletType) {
        Map<String, Object> mapSign = new HashMap<>();
        mapSign.put("UserId", AppTools.getLoginBean().getUserId());
        mapSign.put("WalletType", WalletType);
        mapSign.put("Sign", StringUtil.getSignToken(mapSign, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetBalance(mapSign)
                .compose(XApi.<BaseEntity<WithdrawBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<WithdrawBean>>getScheduler())
                .compose(getV().<BaseEntity<WithdrawBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<WithdrawBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<WithdrawBean> t) throws Exception {
                        getV().onGetBalanceSuccess(t.getData());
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
     * Amount is sent as the int the caller passes, with no range check here; both it and
     * WalletType are put into the map before the signature is taken.
     */
    public void AccountCash(int Amount, int WalletType) {
        Map<String, Object> mapSign = new HashMap<>();
        mapSign.put("UserId", AppTools.getLoginBean().getUserId());
        mapSign.put("Amount", Amount);
        mapSign.put("WalletType", WalletType);
        mapSign.put("Sign", StringUtil.getSignToken(mapSign, AppTools.getLoginBean().getToken()));
        // Unlike the balance calls, the observer is given a progress text, and on success the
        // server's message is passed along with the data so the activity can show it.
        Api.getService()
                .AccountCash(mapSign)
                .compose(XApi.<BaseEntity<WithdrawBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<WithdrawBean>>getScheduler())
                .compose(getV().<BaseEntity<WithdrawBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<WithdrawBean>(getV(), "提现中..") {
                    @Override
                    protected void onSuccess(BaseEntity<WithdrawBean> t) throws Exception {
                        getV().onWithdrawSuccess(t.getData(), t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        // Failure handling matches the balance calls: the server's error message
                        // when the network worked, otherwise the fixed network text.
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
