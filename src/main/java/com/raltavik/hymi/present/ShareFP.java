/*
 * Fetches share information for the logged-in user and hands it to ShareActivity. The user id is
 * signed with the login token, sent through GetShareInfo on the lifecycle-bound chain, and the
 * ShareBean data or an error text goes back to the view. The class is marked deprecated.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.ShareBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.ShareActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class ShareFP extends XPresent<ShareActivity> {
    public void GetShareInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // The token-signed form reads the saved login bean twice, so a null bean throws before the
        // request starts.
        map.put("Sign", StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().GetShareInfo(map).compose(XApi.<BaseEntity<ShareBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ShareBean>>getScheduler()).compose(getV().<BaseEntity<ShareBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ShareBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<ShareBean> t) throws Exception {
                        // The data is passed on without a null check, so the view's onSuccess must
                        // cope with null.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                        String msg = "";
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            // Any error that is not a server code falls back to the network
                            // message. All failures reach the view's onError rather than a toast.
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

}
