/*
 * Loads one order's detail for the activity from one of two endpoints, online payment orders or
 * POS orders. Both endpoints return the same PayOrderDetailBean type. Because the signed
 * parameters and callbacks are identical for both, the activity's onSuccess and onError receive
 * either kind of order in the same way.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.PayOrderDetailBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.TradeDetailActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class TradeDetailP extends XPresent<TradeDetailActivity> {
    /**
     * isOnLineOrder chooses only the endpoint; Id is sent as OrderId in both cases. The activity
     * itself is passed to BaseFlowAble as its context, where the fragment presenters pass
     * getActivity().
     */
    public void getDetail(int Id, boolean isOnLineOrder) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("OrderId", Id);
        // Sign is computed once before branching, so both requests carry the same parameters and
        // signature.
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));

        if (isOnLineOrder) {
            Api.getService().GetPayOrderDetail(params)
                    .compose(XApi.<BaseEntity<PayOrderDetailBean>>getApiTransformer())
                    .compose(XApi.<BaseEntity<PayOrderDetailBean>>getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new BaseFlowAble<PayOrderDetailBean>(getV()) {
                        @Override
                        protected void onSuccess(BaseEntity<PayOrderDetailBean> t) throws Exception {
                            getV().onSuccess(t.getData());
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                            String Msg;
                            // Both branches map errors the same way: a server error code gives its
                            // message, and anything else gives the network text.
                            if ((!isNetWorkError) && (e instanceof ErrorResponseCodeException)) {
                                Msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                Msg = "网络不给力";
                            }
                            getV().onError(Msg);
                        }
                    });
        } else {
            // The POS branch differs from the online branch only in its endpoint, so any change to
            // the chain or callbacks must be made in both branches to keep the two order kinds
            // consistent.
            Api.getService().GetPosOrderDetail(params)
                    .compose(XApi.<BaseEntity<PayOrderDetailBean>>getApiTransformer())
                    .compose(XApi.<BaseEntity<PayOrderDetailBean>>getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new BaseFlowAble<PayOrderDetailBean>(getV()) {
                        @Override
                        protected void onSuccess(BaseEntity<PayOrderDetailBean> t) throws Exception {
                            getV().onSuccess(t.getData());
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                            String Msg;
                            if ((!isNetWorkError) && (e instanceof ErrorResponseCodeException)) {
                                Msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                Msg = "网络不给力";
                            }
                            getV().onError(Msg);
                        }
                    });
        }
    }
}
