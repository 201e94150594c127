/*
 * Handles one purchase order: loads its detail, confirms delivery, files an after-sales request
 * with an image reference and a remark, and uploads an image. Each call builds a signed map with
 * the user id, calls one Api endpoint and reports to the attached OrderTV. Uploading and
 * after-sales are separate calls: UploadImage returns the server's result together with the local
 * path it was given, and ServiceOrder takes the image reference as a plain string that the caller
 * supplies. Unlike the others, UploadImage reports failure with a toast and never calls onError.
 */
package com.raltavik.hymi.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.baselib.T;
import com.raltavik.hymi.model.OrderDetailBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.OrderTV;

import java.util.HashMap;
import java.util.Map;

public class OrderTP extends XPresent<OrderTV> {


    /**
     * Shared by all four requests to tie each subscription to the owner's lifecycle.
     */
    private LifecycleProvider mProvider;
    /**
     * Used as the subscriber's context and, in UploadImage, to show toasts.
     */
    private Context mContext;

    public OrderTP(LifecycleProvider mProvider, Context mContext) {
        this.mProvider = mProvider;
        this.mContext = mContext;
    }


    /**
     * 购买订单详情
     */
    public void BuyOrderDetail(int OrderId){
        // Only the user id and order id are sent; the map is signed once both are present.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("OrderId", OrderId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().BuyOrderDetail(map)
                .compose(XApi.<BaseEntity<OrderDetailBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<OrderDetailBean>>getScheduler())
                .compose(mProvider.<BaseEntity<OrderDetailBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<OrderDetailBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<OrderDetailBean> t) throws Exception {
                         // The detail is forwarded as returned, null included.
                         getV().onOrderDetailSuccess(t.getData());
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


    /**
     * 交收确认
     */
    public void ConfirmOrder(int OrderId){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("OrderId", OrderId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        // Uses the same ConfirmOrder endpoint as the order-list presenter; here the result goes to
        // OrderTV.onOrderConfirmSuccess.
        Api.getService().ConfirmOrder(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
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


    /**
     * 售后申请
     */
    public void ServiceOrder(int OrderId,String ImageUrl,String Remark){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("OrderId", OrderId);
        // ImageUrl and Remark are put into the map as given; Sign is computed only once both are
        // present.
        map.put("ImageUrl", ImageUrl);
        map.put("Remark", Remark);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().ServiceOrder(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The server's result string goes to onServiceOrderSuccess unchanged.
                        getV().onServiceOrderSuccess(t.getData());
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

    /**
     * 上传图片
     */
    public void UploadImage(String localUrl,String Image){
        // localUrl is not sent; it is kept only so that success can return it alongside the
        // server's result, letting the view match a response to the image it started from.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // The Image string is sent exactly as the caller passed it; this method does not encode or
        // check it.
        map.put("Image", Image);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().UploadImage(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                          // localUrl is captured from this call's parameter, so each upload
                          // reports the path it started with even when several run at once.
                          getV().onUploadImageSuccess(localUrl,t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException result = (ErrorResponseCodeException) e;
                                msg = result.getMsg() + "";
                            } else {
                                // Here a non-network failure that is not an
                                // ErrorResponseCodeException gets the server-error message instead
                                // of the network one.
                                msg = "服务器异常";
                            }
                        }
                        // isNetWorkError decides the toast: true shows the fixed network message
                        // and false shows msg. For example, an ErrorResponseCodeException whose
                        // getMsg() is null shows "null". The view itself is not told of the
                        // failure.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            T.showShort(mContext, msg);
                        }
                    }
                });
    }
}
