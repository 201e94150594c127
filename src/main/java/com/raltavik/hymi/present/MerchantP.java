/*
 * Presenter for the merchant summary screen. GetList signs a request with the stored user id and
 * login token and fetches the sub-merchant summary. It hands the result to
 * MerchantActivity.onSuccess, or passes an error text to onError.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.MerchantSummaryBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.MerchantActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class MerchantP extends XPresent<MerchantActivity> {

    public void GetList() {
        Map<String, Object> map = new HashMap<>();
        // A stored login bean is required, since both the user id and the token come from it.
        map.put("UserId", AppTools.getLoginBean().getUserId());    //当前UserId
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().GetSubMerchantSummary(map)
                .compose(XApi.<BaseEntity<MerchantSummaryBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<MerchantSummaryBean>>getScheduler())
                .compose(getV().<BaseEntity<MerchantSummaryBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<MerchantSummaryBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<MerchantSummaryBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The view gets a message in every failure case: network failures and
                        // errors without a server code both map to the network text, and server
                        // errors to their own message.
                        String error;
                        if (isNetWorkError) {
                            error = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                                error = exception.getMsg() + "";
                            } else {
                                error = "网络不给力";
                            }
                        }
                        getV().onError(error);
                    }
                });
    }

}
