/*
 * Presenter for HomeActivity that loads the user profile and checks for an app upgrade. Because
 * the view type is the activity itself, getV() serves as both the lifecycle provider and the
 * BaseFlowAble activity, so both calls expect a view to be attached when they run.
 */
package com.raltavik.hymi.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.App;
import com.raltavik.hymi.model.UpgradeBean;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.HomeActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class HomeP extends XPresent<HomeActivity> {

    /**
     * After passing the profile to onGetUserInfoSuccess, this stores it with App.setUserInfoBean,
     * which HomeFTP.showAuthDialog later reads. The view callback runs first, so code inside it
     * that reads App.getInstance().getUserInfoBean() still sees the previous value.
     */
    public void GetUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetUserInfo(params)
                .compose(XApi.<BaseEntity<UserInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UserInfoBean>>getScheduler())
                .compose((getV().bindToLifecycle()))
                .subscribe(new BaseFlowAble<UserInfoBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<UserInfoBean> t) throws Exception {
                        getV().onGetUserInfoSuccess(t.getData());
                        App.getInstance().setUserInfoBean(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String ErrorMessage = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorMessage = "" + (((ErrorResponseCodeException) e).getMsg());
                        }
                        getV().onError(ErrorMessage);
                    }
                });
    }

    /**
     * Calls GetAndroidVersion with no user id or signature. A non-null UpgradeBean is handed to
     * AppTools.startUpgrade with false, null data does nothing, and failures are ignored.
     */
    public void getVersion(final Activity context) {
        Api.getService()
                .GetAndroidVersion()
                .compose(XApi.<BaseEntity<UpgradeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UpgradeBean>>getScheduler())
                .compose((getV().bindToLifecycle()))
                .subscribe(new BaseFlowAble<UpgradeBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<UpgradeBean> t) throws Exception {
                        if (t.getData() != null) {
                            AppTools.startUpgrade(context, t.getData(), false);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                    }
                });
    }
}
