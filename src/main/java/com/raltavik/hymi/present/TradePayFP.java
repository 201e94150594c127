/*
 * Loads the payment order list for the fragment by payment way and query time, and returns the
 * list or an error text to the fragment.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.TradePayBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.TradePaymentFragment;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradePayFP extends XPresent<TradePaymentFragment> {
    /**
     * Builds the same signed PayWay and QueryTime map as the settlement list but calls the
     * trade-orders endpoint. The resulting list is delivered unchanged to onSuccess, with no null
     * or empty check.
     */
    public void GetList(int PayWay, int QueryTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("PayWay", PayWay);
        params.put("QueryTime", QueryTime);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));

        Api.getService().TradeGetOrders(params)
                .compose(XApi.<BaseEntity<List<TradePayBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<TradePayBean>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<TradePayBean>>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<TradePayBean>> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String Msg;
                        // A server error code shows its own message; a network failure or any
                        // other exception shows the fixed network text.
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
