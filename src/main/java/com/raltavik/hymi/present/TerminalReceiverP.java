/*
 * Serves a TerminalReceiverActivity that picks a receiver and hands over terminals. GetList loads
 * a searchable, paged list of sub-agents to choose from. AgentDistribute then sends terminals from
 * a purchase order to the chosen user. Both requests sign their parameters with the login token,
 * are bound to the activity's lifecycle, and report to the activity's success callbacks or to
 * onError.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.TerminalReceiverBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.TerminalReceiverActivity;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 终端收货人
 */
public class TerminalReceiverP extends XPresent<TerminalReceiverActivity> {




    /**
     * 获取收货人列表，每页20条
     */
    public void GetList(int Index, String Content) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Content", Content);
        // Index is the page number and Size is AppConstant.PAGESIZE; Content is the search text
        // sent as given.
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        // Sign must stay the last entry put in, because it is computed from the entries already in
        // the map.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().AgentGetSubAgents(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalReceiverBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<TerminalReceiverBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        msg = isNetWorkError ? "网络不给力" : e instanceof ErrorResponseCodeException ?
                                msg + ((ErrorResponseCodeException) e).getMsg() : msg + "网络不给力";
                        getV().onError(msg);
                    }
                });
    }


    /**
     * 将购货单中的终端下发给指定用户
     */
    public void AgentDistribute(int OrderId, int DistributeUserId, String Ids) {
        // OrderId names the purchase order, DistributeUserId the receiving user, and Ids the
        // terminals to hand over, passed as one string.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("OrderId", OrderId);
        map.put("DistributeUserId", DistributeUserId);
        map.put("Ids", Ids);
        // The signature covers all four parameters put above, so their values cannot change after
        // this line without the Sign going stale.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // The two-argument subscriber also receives the text "下发中.." along with the activity as
        // context.
        Api.getService().AgentDistribute(map).
                compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "下发中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The server's string result is passed through to the activity unchanged.
                        getV().onDistributeSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        msg = isNetWorkError ? "网络不给力" : e instanceof ErrorResponseCodeException ?
                                msg + ((ErrorResponseCodeException) e).getMsg() : msg + "网络不给力";
                        // Failures of both requests in this file go to the same onError callback.
                        getV().onError(msg);
                    }
                });
    }


}
