/*
 * Fetches the logged-in user's sub-user count and hands the MyUserBean to MyUserActivity, or one
 * error string on failure. The request map holds the user id and a Sign computed from it with the
 * login token. The stream is bound to the Activity's lifecycle, so results stop arriving once that
 * lifecycle ends.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.MyUserBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.MyUserActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class MyUserP extends XPresent<MyUserActivity> {

    public void GetSubUserCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetSubUserCount(map)
                .compose(XApi.<BaseEntity<MyUserBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<MyUserBean>>getScheduler())
                .compose(getV().<BaseEntity<MyUserBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<MyUserBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<MyUserBean> t) throws Exception {
                        // The bean is passed on unchanged; the Activity decides how to show it.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Only an ErrorResponseCodeException yields the server's own text; every
                        // other failure, network or not, gets the same network message.
                        String s;
                        if (isNetWorkError) {
                            s = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                s = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                s = "网络不给力";
                            }
                        }
                        getV().onError(s);
                    }
                });
    }
}
