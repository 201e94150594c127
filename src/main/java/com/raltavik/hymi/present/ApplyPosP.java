/*
 * Presenter for the POS application screen, which loads a list of activity headers and the POS
 * details for a chosen activity type. Each call builds a parameter map and adds a Sign entry. The
 * request then goes through the XApi transformer, the scheduler and the activity's lifecycle
 * binding. Data or an error string is returned to the view. The two calls share no state and can
 * run in any order.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.ApplyPosBean;
import com.raltavik.hymi.model.PostHeadBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.ApplyPosActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描    述: Pos机申请
 */

public class ApplyPosP extends XPresent<ApplyPosActivity> {

    /**
     * Loads the header list that is delivered to onHeadSuccess without any filtering.
     */
    public void getActiveList() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // The signature here is built with the one-argument getSignToken, without the login token
        // that GetList passes, and at this point the map holds only UserId.
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().GetPosActiveList(map)
                .compose(XApi.<BaseEntity<List<PostHeadBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<PostHeadBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<PostHeadBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<PostHeadBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<PostHeadBean>> t) throws Exception {
                        getV().onHeadSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s;
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            // Only a non-network response-code error supplies its own message;
                            // everything else reports the fixed network text.
                            s = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            s = "网络不给力";
                        }
                        getV().onError(s);
                    }
                });
    }

    /**
     * Fetches the POS details for one activityType, which is sent under the key ActiveType.
     */
    public void GetList(int activeType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("ActiveType", activeType);
        // Sign is taken over UserId and ActiveType, both of which are already in the map.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().GetPos(map).compose(XApi.<BaseEntity<ApplyPosBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ApplyPosBean>>getScheduler())
                .compose(getV().<BaseEntity<ApplyPosBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ApplyPosBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<ApplyPosBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s;
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            s = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            s = "网络不给力";
                        }
                        getV().onError(s);
                    }
                });
    }
}
