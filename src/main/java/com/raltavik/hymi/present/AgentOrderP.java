/*
 * Loads one page of agent purchase orders for the logged-in user, filtered by a search text. It
 * passes the result object to AgentOrderActivity.onSuccess, or an error message to onError.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.AgentOrderBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.AgentOrderActivity;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class AgentOrderP extends XPresent<AgentOrderActivity> {

    /**
     * Index selects the page and Content the search text; the page size is fixed by
     * AppConstant.PAGESIZE, so a caller pages by changing only Index.
     */
    public void GetList(int Index,String Content){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Content", Content);
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        // Sign is added after Content, Index and Size, so all three are covered by the signature
        // along with UserId.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetAgentBuyOrders(map)
                .compose(XApi.<BaseEntity<AgentOrderBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<AgentOrderBean>>getScheduler())
                .compose(getV().<BaseEntity<AgentOrderBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<AgentOrderBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<AgentOrderBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errorMsg;
                        // Only a non-network ErrorResponseCodeException surfaces the server's
                        // message; anything else shows the fixed poor-network text.
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException ex = (ErrorResponseCodeException) e;
                            errorMsg = "" + ex.getMsg();
                        } else
                            errorMsg = "网络不给力";
                        getV().onError(errorMsg);
                    }
                });
    }

}
