/*
 * Asks the server for the number of POS terminals of one type for the logged-in user and passes
 * the count to the TerminalCenterActivity. The activity serves as both the lifecycle for the
 * request and the context for the subscriber.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.TerminalCenterActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 中心部分
 */
public class TerminalCenterP extends XPresent<TerminalCenterActivity> {


    /**
     * 查询机具数量
     */
    public void GetList(int PosType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PosType", PosType);
        // Sign is computed over UserId and PosType, so any new parameter must be put in before
        // this line.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // The request is bound to the activity's lifecycle, so no result is delivered after the
        // activity ends.
        Api.getService().GetPosCount(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<PosCountBean>(getV()) {

                    @Override
                    protected void onSuccess(BaseEntity<PosCountBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        msg = isNetWorkError ? "网络不给力" : e instanceof ErrorResponseCodeException ?
                                msg + ((ErrorResponseCodeException) e).getMsg() : msg + "网络不给力";
                        // Network errors and unexpected exceptions share the fixed text; only an
                        // ErrorResponseCodeException gives its server message.
                        getV().onError(msg);
                    }
                });
    }
}
