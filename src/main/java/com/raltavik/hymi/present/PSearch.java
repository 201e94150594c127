/*
 * Loads two option lists for a search screen, the selectable query time entries and the payment
 * ways, and hands them to the attached ISearchV view. Each public method builds a request map from
 * the logged-in user's id, adds a Sign computed from that map and the user's token, and subscribes
 * to the service call using the lifecycle provider and context given at construction. The two
 * requests are independent and may be fired in either order. A failure is only shown as a short
 * toast, and the view is not told.
 */
package com.raltavik.hymi.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.baselib.T;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.SearchPayWayBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.ISearchV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询时间，支付方式
 */
public class PSearch extends XPresent<ISearchV> {

    /**
     * Lifecycle source used to bind each request, so that a response arriving after the screen's
     * lifecycle ends is not delivered.
     */
    private LifecycleProvider mProvider;
    private Context mContext;

    public PSearch(LifecycleProvider provider, Context context) {
        this.mProvider = provider;
        this.mContext = context;
    }

    public void GetQueryTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Java evaluates getSignToken before the put, so the signature is computed over a map that
        // holds only UserId and never includes Sign itself.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetQueryTime(map)
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<SearchDateBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<SearchDateBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SearchDateBean>> t) throws Exception {
                        // Null data skips the callback, so the view hears nothing on an empty
                        // payload; an empty list is still passed on.
                        if (t.getData() != null) getV().onQueryTimeSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        // The fallback text stays for network errors and for any failure that is
                        // not an ErrorResponseCodeException. Only a coded server error replaces it
                        // with its message, and because of the string concatenation a null message
                        // becomes the text null.
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException error = (ErrorResponseCodeException) e;
                                msg = "" + error.getMsg();
                            }
                        }
                        T.showShort(mContext, msg);
                    }
                });
    }

    public void GetPayWay() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetPayWay(map)
                .compose(XApi.<BaseEntity<List<SearchPayWayBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<SearchPayWayBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<SearchPayWayBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<SearchPayWayBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SearchPayWayBean>> t) throws Exception {
                        // Same null guard as the query-time request: onPayWaySuccess runs only
                        // when the payload carries data.
                        if (t.getData() != null) getV().onPayWaySuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException error = (ErrorResponseCodeException) e;
                                msg = "" + error.getMsg();
                            }
                        }
                        T.showShort(mContext, msg);
                    }
                });
    }
}
