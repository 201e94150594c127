/*
 * Presenter for the scan-to-receive screen: it loads channel info, sends a barcode payment and
 * queries an order by id. The view is only the ReceiveScanV interface, so the lifecycle provider
 * and Context needed for binding and for the loading dialog are passed in through the constructor
 * and held in fields. Each call signs its parameter map with the login token, with Sign added
 * last. Channel errors go to onChannelInfoError, while payment and query errors share onError.
 */
package com.raltavik.hymi.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.hymi.model.ReceiveScanChannelBean;
import com.raltavik.hymi.model.ReceiveScanPayBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.ReceiveScanV;

import java.util.HashMap;
import java.util.Map;

public class ReceiveScanP extends XPresent<ReceiveScanV>{
    private LifecycleProvider mProvider;
    private Context mContext;
    /**
     * Both arguments must be set before any request method runs; every call binds to mProvider and
     * builds its loading subscriber from mContext.
     */
    public ReceiveScanP(LifecycleProvider provider, Context context) {
        mProvider = provider;
        mContext = context;
    }

    /**
     * Loads the channel info with a loading message; a failure is reported through
     * onChannelInfoError, not through the shared onError.
     */
    public void GetChannelInfo(){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetChannelInfo(
                map
        ).compose(XApi.<BaseEntity<ReceiveScanChannelBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ReceiveScanChannelBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<ReceiveScanChannelBean>(mContext, "获取数据中..") {

                    @Override
                    protected void onSuccess(BaseEntity<ReceiveScanChannelBean> t) throws Exception {
                        getV().onChannelInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String ex = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ex += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            ex = "网络不给力";
                        }
                        getV().onChannelInfoError(ex);
                    }

                });
    }

    /**
     * Sends a barcode payment with a "collecting" loading message. Amount, AuthCode and PayWay go
     * into the map as given before the Sign is computed, so all three are covered by the
     * signature.
     */
    public void BarCodePayment(int Amount, String AuthCode, int PayWay){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Amount", Amount);
        map.put("AuthCode", AuthCode);
        map.put("PayWay", PayWay);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().BarCodePayment(
                map
        ).compose(XApi.<BaseEntity<ReceiveScanPayBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ReceiveScanPayBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<ReceiveScanPayBean>(mContext, "收款中..") {

                    @Override
                    protected void onSuccess(BaseEntity<ReceiveScanPayBean> t) throws Exception {
                        getV().onPaySuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String ex = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ex += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            ex = "网络不给力";
                        }
                        getV().onError(ex);
                    }

                });
    }

    /**
     * Looks up an order by its id without a loading dialog and delivers the same pay bean type as
     * BarCodePayment to onQueryOrderSuccess.
     */
    public void QueryOrder(int OrderId){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("OrderId", OrderId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().QueryOrder(
                map
        ).compose(XApi.<BaseEntity<ReceiveScanPayBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ReceiveScanPayBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<ReceiveScanPayBean>(mContext) {

                    @Override
                    protected void onSuccess(BaseEntity<ReceiveScanPayBean> t) throws Exception {
                        getV().onQueryOrderSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String ex = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ex += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            ex = "网络不给力";
                        }
                        getV().onError(ex);
                    }

                });
    }

}
