/*
 * Starts an Alipay or WeChat Pay order on the server and reports the result to a PayV view. Both
 * methods send the same request fields, with the order id only when one is given, and sign them
 * with the user's token. They differ only in the endpoint called and the response type. The
 * returned payment data goes to the view's onSuccess. A failure always ends in onError, preceded
 * by onNotAuthError when the server reports code 1008.
 */
package com.raltavik.hymi.present;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.hymi.model.ALIPay;
import com.raltavik.hymi.model.WXPayBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.PayV;

import java.util.HashMap;
import java.util.Map;

public class PayP extends XPresent<PayV> {

    private LifecycleProvider mProvider;
    private Context mContext;

    public PayP(LifecycleProvider provider, Context context) {
        this.mProvider = provider;
        this.mContext = context;
    }

    /**
     * Money, LevelId, Type and PosType are sent as given with no range checks; BuyPosOrderId is
     * optional.
     */
    public void AliPay(String BuyPosOrderId, int LevelId, int Type, int Money, int PosType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Type", Type);
        // A null or empty order id leaves the key out entirely, so it is neither sent nor part of
        // the signature.
        if (!TextUtils.isEmpty(BuyPosOrderId)) {
            map.put("BuyPosOrderId", BuyPosOrderId);
        }
        map.put("LevelId", LevelId);
        map.put("Money", Money);
        map.put("PosType", PosType);
        // Sign must be put last, because every field above has to be in the map when the signature
        // is computed. Adding or changing a field after this line would send a value the signature
        // does not cover.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .AliPay(map)
                .compose(XApi.<BaseEntity<ALIPay>>getApiTransformer())
                .compose(XApi.<BaseEntity<ALIPay>>getScheduler())
                .compose(mProvider.<BaseEntity<ALIPay>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ALIPay>(mContext, "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<ALIPay> t) throws Exception {
                        // Unlike the search presenter there is no null check, so the view receives
                        // null when the response carries no data.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException error = (ErrorResponseCodeException) e;
                                msg = "" + error.getMsg();
                                // 1008: not authenticated
                                if (1008 == error.getCode()) {
                                    // A 1008 code triggers onNotAuthError in addition to, not
                                    // instead of, the onError call below, so the view gets two
                                    // callbacks for it, this one first.
                                    getV().onNotAuthError(error.getMsg());
                                }
                            }
                        }
                        // Reached on every failure path; msg is the server message for a coded
                        // error and the fallback text otherwise.
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Mirror of AliPay with identical fields, signing and error handling. Only the WechatPay
     * endpoint and the WXPayBean result differ, and both feed the same onSuccess of the view.
     */
    public void WXPay(String BuyPosOrderId, int LevelId, int Type, int Money, int PosType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Type", Type);
        if (!TextUtils.isEmpty(BuyPosOrderId)) {
            map.put("BuyPosOrderId", BuyPosOrderId);
        }
        map.put("LevelId", LevelId);
        map.put("Money", Money);
        map.put("PosType", PosType);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .WechatPay(map)
                .compose(XApi.<BaseEntity<WXPayBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<WXPayBean>>getScheduler())
                .compose(mProvider.<BaseEntity<WXPayBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<WXPayBean>(mContext, "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<WXPayBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException error = (ErrorResponseCodeException) e;
                                msg = "" + error.getMsg();
                                // 1008: not authenticated
                                if (1008 == error.getCode()) {
                                    getV().onNotAuthError(error.getMsg());
                                }
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }
}
