/*
 * Fetches the user's POS list and passes it to PosShopActivity, which serves as the view and also
 * as the lifecycle and context source. For that reason getList must only be called while the
 * presenter is attached to that activity. The request carries UserId and an ActiveType of -1 and
 * is signed before sending.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.PostDataBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.PosShopActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosSHopP extends XPresent<PosShopActivity> {

    public void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("ActiveType", -1);
        // This signature call takes only the map and no login token, unlike the other presenters
        // here. Sign is computed before it is added, over UserId and ActiveType.
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().GetPosList(map)
                .compose(XApi.<BaseEntity<List<PostDataBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<PostDataBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<PostDataBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<PostDataBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<PostDataBean>> t) throws Exception {
                        // The data is forwarded to the view even when it is null.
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

                        // Network errors and uncoded failures both arrive here with the fallback
                        // text; coded server errors carry their own message.
                        getV().onError(msg);
                    }
                });
    }

}
