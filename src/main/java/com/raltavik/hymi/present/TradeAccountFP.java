/*
 * Loads the settlement order list for the fragment, filtered by payment way and query time, and
 * hands the list or an error text back to it.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.TradeSettleBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.TradeSettleFragment;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeAccountFP extends XPresent<TradeSettleFragment> {
    /**
     * Signs UserId, PayWay and QueryTime with the login token and calls the settlement-orders
     * endpoint, bound to the fragment's lifecycle. The data goes straight to onSuccess without any
     * null or empty check.
     */
    public void GetList(int PayWay, int QueryTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("PayWay", PayWay);
        params.put("QueryTime", QueryTime);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));

        Api.getService().GetSettlementOrders(params)
                .compose(XApi.<BaseEntity<List<TradeSettleBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<TradeSettleBean>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<TradeSettleBean>>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<TradeSettleBean>> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String Msg;
                        // A server error code shows its own message; a network failure or any
                        // other error shows the fixed network text.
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
