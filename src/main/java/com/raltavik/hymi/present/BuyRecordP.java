/*
 * Loads one page of the logged-in user's buy orders for BuyRecordActivity and passes either the
 * page data or an error string back to it.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.BuyOrderBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.BuyRecordActivity;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class BuyRecordP extends XPresent<BuyRecordActivity> {

    /**
     * Index picks which page to load; each request asks for AppConstant.PAGESIZE entries.
     */
    public void getList(int Index) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // QueryTime is always sent as -1.
        map.put("QueryTime", -1);
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        // Sign is added last so UserId, QueryTime, Index and Size are all in the map being signed.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetBuyOrders(map)
                .compose(XApi.<BaseEntity<BuyOrderBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<BuyOrderBean>>getScheduler())
                .compose(getV().<BaseEntity<BuyOrderBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<BuyOrderBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<BuyOrderBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String eMsg;
                        // A coded server error keeps its message; network failures and every other
                        // exception become the network message passed to onError.
                        if (!isNetWorkError && (e instanceof ErrorResponseCodeException)) {
                            eMsg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else eMsg = "网络不给力";
                        getV().onError(eMsg);
                    }
                });
    }

}
