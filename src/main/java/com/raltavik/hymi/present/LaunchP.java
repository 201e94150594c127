/*
 * Presenter for the launch screen with two jobs. GetStartupInfo requests startup data and hands
 * the returned list to LaunchActivity, or shows a message on failure. checkVersionCode compares
 * the installed version code with the one saved on the previous run to decide whether to set the
 * first-launch flag. Both methods reach the view through getV(), so a view must be attached first.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.baselib.T;
import com.raltavik.baselib.util.AppInfo;
import com.raltavik.hymi.model.LaunchBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.LaunchActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaunchP extends XPresent<LaunchActivity> {

    public void GetStartupInfo() {
        Map<String, Object> map = new HashMap<>();
        // The map is still empty here, so the sign is computed for a request that carries no other
        // fields.
        map.put("Sign", StringUtil.getSignToken(map));

        // The response passes through the library's API transformer and scheduler, and is then
        // bound to the activity's lifecycle before the subscriber sees it.
        Api.getService().GetStartupInfo(map)
                .compose(XApi.<BaseEntity<List<LaunchBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<LaunchBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<LaunchBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<LaunchBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<LaunchBean>> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Network failures get a fixed message. Server-reported errors show their
                        // own text, where + "" turns a null message into the text "null" instead
                        // of passing null on. Any other error shows a generic server-error
                        // message.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                                T.showShort(mContext, exception.getMsg() + "");
                            } else {
                                T.showShort(mContext, "服务器异常");
                            }
                        }
                    }
                });
    }

    /**
     * 更新版本状态信息
     */
    public void checkVersionCode() {
        //判断此次版本和上次版本
        int lastVersionCode = AppTools.getLastVersion();
        int currentVersionCode = AppInfo.getVersionCode(getV());
        // The save comes after the comparison. For example, stored 5 and installed 6 sets the
        // first-launch flag and then stores 6, so the next run compares 6 with 6 and leaves the
        // flag alone.
        if (currentVersionCode > lastVersionCode) {
            //App is first launch
            AppTools.saveIsFirst(getV(), true);
        }
        AppTools.saveLastVersion(getV(), currentVersionCode);
    }
}
