/*
 * Loads several read-only platform views for the logged-in user (a home summary, a paged home
 * list, income details, trade details and trade history) and hands each result to the attached
 * OperatingV. Every method builds a parameter map with the user id and adds a Sign computed from
 * that map and the login token. It then calls one Api endpoint and pipes the response through the
 * XApi transformer, the XApi scheduler and the lifecycle binding of the provider given at
 * construction. Success goes to a view callback chosen per endpoint. Every failure is reduced to
 * one message string and passed to onError.
 */
package com.raltavik.hymi.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.hymi.model.AgentDetailBean;
import com.raltavik.hymi.model.OperatingEarningBean;
import com.raltavik.hymi.model.OperatingHistoryBean;
import com.raltavik.hymi.model.OperatingHomeBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.OperatingV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only the lifecycle provider and context given at construction; the view comes from
 * XPresent's getV(), so a view must be attached before a request is made and while its response
 * arrives.
 */
@Deprecated
public class OperatingP extends XPresent<OperatingV> {


    /**
     * Every request binds its subscription to this lifecycle, so RxLifecycle disposes it at the
     * matching end event and no callback reaches a torn-down view.
     */
    private LifecycleProvider mProvider;
    /**
     * Handed to each BaseFlowAble subscriber as its context; no other use here.
     */
    private Context mContext;

    public OperatingP(LifecycleProvider mProvider, Context mContext) {
        this.mProvider = mProvider;
        this.mContext = mContext;
    }

    /**
     * 平台首页信息
     */
    public void GetPlatformMainInfo() {

        // AppTools.getLoginBean() is read twice per request, once for the id and once for the
        // token, so a login state must exist when this runs.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign has to be put last: the map handed to getSignToken holds only UserId at this point,
        // and any entry added after this line would not be in the map when the signature is
        // computed.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        // The transformers apply in the order written: XApi response handling, then the XApi
        // scheduler, then the lifecycle binding. The subscriber sees only what passes all three.
        Api.getService().PlatformMainInfo(map)
                .compose(XApi.<BaseEntity<OperatingHomeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<OperatingHomeBean>>getScheduler())
                .compose(mProvider.<BaseEntity<OperatingHomeBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<OperatingHomeBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<OperatingHomeBean> t) throws Exception {
                        // The payload is forwarded as returned, so a null payload reaches
                        // onHomeSuccess as null.
                        getV().onHomeSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Starts from the fixed network message, so a network error keeps it
                        // without entering the branch below.
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException result = (ErrorResponseCodeException) e;
                                // Appending "" turns a null message into text; for example,
                                // getMsg() returning null gives the string "null" to onError
                                // instead of a null reference.
                                msg = result.getMsg() + "";
                            } else {
                                // Any other non-network throwable falls back to the same fixed
                                // network message.
                                msg = "网络不给力";
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }


    /**
     * 平台首页信息（分页）
     */
    public void GetMainInfo(int Index) {

        // Same map pattern plus paging: Index is passed through unchanged as the page number and
        // Size is AppConstant.PAGESIZE, so the caller controls paging only through the Index it
        // passes.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        // Computed after Index and Size are in the map, so all three entries are present when the
        // signature is computed.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        // Calls a different endpoint from GetPlatformMainInfo and yields AgentDetailBean, yet
        // success goes to a method of the same name, so the view's onHomeSuccess must accept this
        // type as well.
        Api.getService().HymPlatformMainInfo(map)
                .compose(XApi.<BaseEntity<AgentDetailBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<AgentDetailBean>>getScheduler())
                .compose(mProvider.<BaseEntity<AgentDetailBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<AgentDetailBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<AgentDetailBean> t) throws Exception {
                        getV().onHomeSuccess(t.getData());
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
                        // Every request in this presenter ends in the same onError, so the message
                        // alone does not show which call failed.
                        getV().onError(msg);
                    }
                });
    }

    /**
     * 平台收益明细
     */
    public void GetPlatformIncomeDetail() {

        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().PlatformIncomeDetail(map)
                .compose(XApi.<BaseEntity<List<OperatingEarningBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<OperatingEarningBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<OperatingEarningBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<OperatingEarningBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<OperatingEarningBean>> t) throws Exception {
                        // The list is handed over as returned; an empty or null list is not
                        // treated as a failure here.
                        getV().onEarningSuccess(t.getData());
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
     * 平台交易明细
     */
    public void GetPlatformDataDetail() {

        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        // The endpoint is PlatformTradeDetail. Its list goes to onHistorySuccess, the same
        // callback HistoryTradeDetail uses, so a view showing both cannot tell from the callback
        // which call the list came from.
        Api.getService().PlatformTradeDetail(map)
                .compose(XApi.<BaseEntity<List<OperatingHistoryBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<OperatingHistoryBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<OperatingHistoryBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<OperatingHistoryBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<OperatingHistoryBean>> t) throws Exception {
                        getV().onHistorySuccess(t.getData());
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
     * 平台历史交易
     */
    public void HistoryTradeDetail() {

        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        // Shares the OperatingHistoryBean list type and the onHistorySuccess callback with
        // GetPlatformDataDetail; only the endpoint differs.
        Api.getService().HistoryTradeDetail(map)
                .compose(XApi.<BaseEntity<List<OperatingHistoryBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<OperatingHistoryBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<OperatingHistoryBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<OperatingHistoryBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<OperatingHistoryBean>> t) throws Exception {
                        getV().onHistorySuccess(t.getData());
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
