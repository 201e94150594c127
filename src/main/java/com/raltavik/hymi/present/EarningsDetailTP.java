/*
 * Loads an earnings detail and an earnings summary for the logged-in user and hands each result,
 * or an error text, to an EarningsDetailTV view. It gets its lifecycle provider and context
 * through the constructor rather than from the view, so both must be supplied before any request
 * is made. Both requests sign UserId, plus TimeType for the summary, with the login token. They
 * share the same error mapping.
 */
package com.raltavik.hymi.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.hymi.model.EarningsDetailBean;
import com.raltavik.hymi.model.EarningsSummaryBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.EarningsDetailTV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EarningsDetailTP extends XPresent<EarningsDetailTV> {

    /**
     * Used only to bind each request to its owner's lifecycle; a null provider fails at the first
     * request.
     */
    private LifecycleProvider mProvider;
    /**
     * Passed to each BaseFlowAble as its context.
     */
    private Context mContext;

    public EarningsDetailTP(LifecycleProvider provider,Context context) {
        mProvider = provider;
        mContext = context;
    }

    //详情
    public void AccountIncomeDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign is derived from the entries already in the map, so it must be put last to cover
        // UserId.
        params.put("Sign", StringUtil.getSignToken(params,AppTools.getLoginBean().getToken()));
        Api.getService().AccountIncomeDetail(params)
                .compose(XApi.<BaseEntity<EarningsDetailBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<EarningsDetailBean>>getScheduler())
                .compose(mProvider.<BaseEntity<EarningsDetailBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<EarningsDetailBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<EarningsDetailBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Starts from the network text and is only replaced for a server error
                        // code. For example, isNetWorkError false with a plain exception still
                        // reports the network text, unlike the presenters that toast a separate
                        // server-failure text.
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    //概述
    public void GetIncomeSum(int TimeType) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("TimeType", TimeType);
        // Both UserId and TimeType are in the map before signing, so a changed TimeType yields a
        // different Sign.
        params.put("Sign", StringUtil.getSignToken(params,AppTools.getLoginBean().getToken()));
        Api.getService().GetIncomeSum(params)
                .compose(XApi.<BaseEntity<List<EarningsSummaryBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<EarningsSummaryBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<EarningsSummaryBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<EarningsSummaryBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<EarningsSummaryBean>> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }
}
