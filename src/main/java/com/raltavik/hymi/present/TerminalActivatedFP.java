/*
 * Loads one page of terminals for a TerminalFragment, filtered by POS type, used state and search
 * text. The page number and page size go with the request, and the result or error text goes back
 * to the fragment's onSuccess or onError.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.TerminalListBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.TerminalFragment;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 已激活的
 */

public class TerminalActivatedFP extends XPresent<TerminalFragment> {
    /**
     * 获取已/未激活列表，每页20条
     */
    public void GetList(int PosType, int UsedType, int Index, String Content) {
        Map<String, Object> map = new HashMap<>();
        // Index selects the page and Size is fixed at AppConstant.PAGESIZE, so the caller advances
        // Index to load further pages.
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("UsedType", UsedType);
        map.put("PosType", PosType);
        map.put("Content", Content);
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        // Sign must be put last because it is computed over all the entries added before it.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // The view is a Fragment, so the request is bound to its lifecycle and the subscriber is
        // given its hosting activity as context.
        Api.getService().GetTerminals(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalListBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<TerminalListBean> t) throws Exception {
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


}
