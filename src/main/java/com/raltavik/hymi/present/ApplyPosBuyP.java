/*
 * Presenter for the POS purchase screen, which fetches the details for a POS type and submits a
 * purchase order. Both methods sign their parameter map with the login token. Each request runs
 * through the XApi transformer, the scheduler and the activity's lifecycle binding. A BaseFlowAble
 * subscriber reports success to a view callback and reports any failure as a single message string
 * to onError.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.ApplyPosBuyBean;
import com.raltavik.hymi.model.CreateOrderResult;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.ApplyPosBuyActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描    述: 申请pos机购买页
 */

public class ApplyPosBuyP extends XPresent<ApplyPosBuyActivity> {

    /**
     * Fetches the details for one PosType, and the result goes to onGetInfoSuccess unchanged.
     */
    public void GetPosInfo(int PosType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PosType", PosType);
        // Signing happens after UserId and PosType are in the map, so the Sign value covers both.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().GetPosInfo(map).compose(XApi.<BaseEntity<ApplyPosBuyBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ApplyPosBuyBean>>getScheduler())
                .compose(getV().<BaseEntity<ApplyPosBuyBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ApplyPosBuyBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<ApplyPosBuyBean> t) throws Exception {
                        getV().onGetInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s;
                        // A server error code yields its own message, while network errors and any
                        // other exception both become the fixed network text.
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            s = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            s = "网络不给力";
                        }
                        getV().onError(s);
                    }
                });
    }

    /**
     * Creates an order from the given values. Price, Count and TotalMoney are sent as supplied,
     * and nothing here derives one from another, so any consistency between them comes from the
     * caller.
     */
    public void BuyPos(int PosType, int Price, int TotalMoney, int Count, int AddressId, String Remark) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PosType", PosType);
        map.put("Price", Price);
        map.put("TotalMoney", TotalMoney);
        map.put("Count", Count);
        map.put("AddressId", AddressId);
        map.put("Remark", Remark);
        // Every field, including AddressId and Remark, is put into the map before signing, so the
        // signature spans the whole order.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().BuyPos(map).compose(XApi.<BaseEntity<CreateOrderResult>>getApiTransformer())
                .compose(XApi.<BaseEntity<CreateOrderResult>>getScheduler())
                .compose(getV().<BaseEntity<CreateOrderResult>>bindToLifecycle())
                .subscribe(new BaseFlowAble<CreateOrderResult>(getV(), "提交订单中..") {
                    @Override
                    protected void onSuccess(BaseEntity<CreateOrderResult> t) throws Exception {
                        // The created order result is handed to the view exactly as returned.
                        getV().onBuySuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s;
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            s = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            s = "网络不给力";
                        }
                        getV().onError(s);
                    }
                });
    }
}
