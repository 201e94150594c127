/*
 * Loads the share image for the logged-in user and returns it to ShareTabActivity. It follows the
 * same sign, call, bind and report path as ShareFP, but calls GetShareImage and returns a
 * ShareImageBean. It is marked deprecated, and ShareTP sends the same request without being tied
 * to an activity type.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.ShareImageBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.ShareTabActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class ShareP extends XPresent<ShareTabActivity> {
    public void GetShareImage() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // The user id and token both come from AppTools.getLoginBean(), so a null bean throws
        // here.
        map.put("Sign", StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().GetShareImage(map).compose(XApi.<BaseEntity<ShareImageBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ShareImageBean>>getScheduler()).compose(getV().<BaseEntity<ShareImageBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ShareImageBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<ShareImageBean> t) throws Exception {
                        // The ShareImageBean is forwarded as received, null included.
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
                            msg = "网络不给力";
                        }
                        // Server-code errors pass on the server's message, and every other failure
                        // reports the network text. The view's onError handles display.
                        getV().onError(msg);
                    }
                });
    }
}
