/*
 * Loads commodity management data for the signed-in user and hands it to ProductManagerActivity.
 * The request map carries only UserId plus a Sign made from that map and the login token. Success
 * passes the ProductManagerBean payload to onSuccess, and any failure passes a message to onError.
 * The activity is used directly as view, lifecycle and context, so the call needs an attached
 * view.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.ProductManagerBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.ProductManagerActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ProductManagerP extends XPresent<ProductManagerActivity> {

    /**
     * Despite its name this calls the CommodityManagement endpoint, and the result type is
     * ProductManagerBean.
     */
    public void AgentGetInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().CommodityManagement(map)
                .compose(XApi.<BaseEntity<ProductManagerBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ProductManagerBean>>getScheduler())
                .compose(getV().<BaseEntity<ProductManagerBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ProductManagerBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<ProductManagerBean> t) throws Exception {
                        // There is no null check, so a response without data reaches onSuccess as
                        // null.
                        getV().onSuccess(t.getData());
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
                        // msg is the server's message only for a non-network
                        // ErrorResponseCodeException; otherwise it is the fallback text.
                        getV().onError(msg);
                    }
                });
    }

}
