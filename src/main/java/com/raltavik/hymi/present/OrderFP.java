/*
 * Loads pages of purchase orders for the logged-in user and confirms delivery of an order,
 * reporting to an attached OrderFV. GetList reads the order state and the own-or-subordinate
 * choice from the view itself, so the view's current state decides both the filter and the
 * endpoint. ConfirmOrder sends only the order id. Both build a signed parameter map, bind the
 * response to the given lifecycle provider and route errors through one message rule to onError.
 */
package com.raltavik.hymi.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.hymi.model.OrderBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.OrderFV;

import java.util.HashMap;
import java.util.Map;

public class OrderFP extends XPresent<OrderFV> {


    /**
     * Both request paths use this lifecycle, so subscriptions are disposed when the owner reaches
     * its matching end event.
     */
    private LifecycleProvider mProvider;
    private Context mContext;

    /**
     * The view is not passed here; getV() supplies it, so GetList must not run before a view is
     * attached because it reads state from the view before any request starts.
     */
    public OrderFP(LifecycleProvider mProvider, Context mContext) {
        this.mProvider = mProvider;
        this.mContext = mContext;
    }

    /**
     * 购买订单列表（自己的或下级的）
     */
    public void GetList(int Index, String Content) {

        // Content is put into the map as given, null or empty included; Index is the page number
        // and Size is the fixed page size.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // State is read from the view at call time, so a filter change must be made on the view
        // before GetList is called.
        map.put("State", getV().getState());
        map.put("Content", Content);
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        // Signed only after all five other entries are in the map.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        // When isMine() is true, the user's own orders come from GetBuyPosOrders; otherwise
        // subordinates' orders come from GetSubBuyPosOrders. Both receive the same map and the
        // same OrderBean handling.
        if (getV().isMine()) {

            Api.getService().GetBuyPosOrders(map)
                    .compose(XApi.<BaseEntity<OrderBean>>getApiTransformer())
                    .compose(XApi.<BaseEntity<OrderBean>>getScheduler())
                    .compose(mProvider.<BaseEntity<OrderBean>>bindToLifecycle())
                    .subscribe(new BaseFlowAble<OrderBean>(mContext) {
                        @Override
                        protected void onSuccess(BaseEntity<OrderBean> t) throws Exception {
                            // The page is passed to onSuccess as returned, with no merging with
                            // earlier pages here.
                            getV().onSuccess(t.getData());
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                            String msg = "网络不给力";
                            if (!isNetWorkError) {
                                if (e instanceof ErrorResponseCodeException) {
                                    ErrorResponseCodeException result = (ErrorResponseCodeException) e;
                                    // Appending "" makes a null server message arrive as the
                                    // string "null".
                                    msg = result.getMsg() + "";
                                } else {
                                    msg = "网络不给力";
                                }
                            }
                            getV().onError(msg);
                        }
                    });
        } else {

            // The request body is the same as in the own-orders branch; only the endpoint differs.
            Api.getService().GetSubBuyPosOrders(map)
                    .compose(XApi.<BaseEntity<OrderBean>>getApiTransformer())
                    .compose(XApi.<BaseEntity<OrderBean>>getScheduler())
                    .compose(mProvider.<BaseEntity<OrderBean>>bindToLifecycle())
                    .subscribe(new BaseFlowAble<OrderBean>(mContext) {
                        @Override
                        protected void onSuccess(BaseEntity<OrderBean> t) throws Exception {
                            getV().onSuccess(t.getData());
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                            String msg = "网络不给力";
                            if (!isNetWorkError) {
                                if (e instanceof ErrorResponseCodeException) {
                                    ErrorResponseCodeException result = (ErrorResponseCodeException) e;
                                    msg = result.getMsg() + "";
                                } else {
                                    msg = "网络不给力";
                                }
                            }
                            getV().onError(msg);
                        }
                    });
        }

    }


    /**
     * 交收确认
     */
    public void ConfirmOrder(int OrderId) {

        // Only the user id and order id are signed and sent.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("OrderId", OrderId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().ConfirmOrder(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The server's result string goes to onOrderConfirmSuccess unchanged; this
                        // method does not reload the order list.
                        getV().onOrderConfirmSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException result = (ErrorResponseCodeException) e;
                                msg = result.getMsg() + "";
                            } else {
                                msg = "网络不给力";
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }
}
