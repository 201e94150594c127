/*
 * Presenter for placing an agent POS order: GetPosPackages loads the packages for a POS type, and
 * CreateOrder submits the chosen package with price, total, count, delivery way, address and a
 * friend's phone. Both send signed maps and report to CreateAgentOrderActivity through onSuccess,
 * onCreateOrderSuccess or onError. On success the order total the caller passed in is forwarded
 * alongside the server's result rather than read from the response.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.CreateAgentOrderBean;
import com.raltavik.hymi.model.CreateOrderResult;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.CreateAgentOrderActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class CreateAgentOrderP extends XPresent<CreateAgentOrderActivity> {

    public void GetPosPackages(int PosType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // The "" + turns PosType into a String before it enters the map, e.g. 2 becomes "2".
        map.put("PosType", "" + PosType);
        // Sign is computed after UserId and PosType are in the map.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetPosPackages(map)
                .compose(XApi.<BaseEntity<CreateAgentOrderBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<CreateAgentOrderBean>>getScheduler())
                .compose(getV().<BaseEntity<CreateAgentOrderBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<CreateAgentOrderBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<CreateAgentOrderBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String eMsg;
                        if (!isNetWorkError && (e instanceof ErrorResponseCodeException)) {
                            // A coded server error keeps its message; everything else becomes the
                            // network message.
                            eMsg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else eMsg = "网络不给力";
                        getV().onError(eMsg);
                    }
                });
    }

    /**
     * Every int argument is turned into a String before it goes into the map, while UserId keeps
     * whatever type getUserId returns.
     */
    public void CreateOrder(int PackageId, int PosType, int Price, int TotalMoney, int Count, int Way,
                            int AddressId, String FriendPhone) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PackageId", "" + PackageId);
        map.put("PosType", "" + PosType);
        map.put("Price", "" + Price);
        map.put("TotalMoney", "" + TotalMoney);
        map.put("Count", "" + Count);
        map.put("Way", "" + Way);
        map.put("AddressId", "" + AddressId);
        // The "" + on FriendPhone turns a null phone into the text "null" instead of leaving the
        // key out.
        map.put("FriendPhone", "" + FriendPhone);
        // Sign is put last so every order field is already in the signed map.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().AgentPos(map)
                .compose(XApi.<BaseEntity<CreateOrderResult>>getApiTransformer())
                .compose(XApi.<BaseEntity<CreateOrderResult>>getScheduler())
                .compose(getV().<BaseEntity<CreateOrderResult>>bindToLifecycle())
                .subscribe(new BaseFlowAble<CreateOrderResult>(getV(), "提交订单中..") {
                    @Override
                    protected void onSuccess(BaseEntity<CreateOrderResult> t) throws Exception {
                        // TotalMoney is the method argument captured by the anonymous subscriber,
                        // so the view gets back the amount it sent, not a value from the server.
                        getV().onCreateOrderSuccess(t.getData(), TotalMoney);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String eMsg;
                        if (!isNetWorkError && (e instanceof ErrorResponseCodeException)) {
                            // Same mapping as in GetPosPackages, reported through onError.
                            eMsg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else eMsg = "网络不给力";
                        getV().onError(eMsg);
                    }
                });
    }

}
