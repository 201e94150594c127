/*
 * Presenter for the login screen, covering a phone check, password login, face login and loading
 * the user profile. Each method fills a request map, adds a Sign entry last and calls the matching
 * service endpoint. It then passes the result to a LoginActivity callback, or reports the failure
 * as a short message. CheckLogin also opens the registration screen on server code 1003.
 * GetUserInfo depends on a stored login bean and also caches the profile in the App instance.
 */
package com.raltavik.hymi.present;

import android.app.Activity;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.raltavik.baselib.T;
import com.raltavik.baselib.util.Installation;
import com.raltavik.hymi.App;
import com.raltavik.hymi.model.CheckPhoneBean;
import com.raltavik.hymi.model.LoginBean;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.LoginActivity;
import com.raltavik.hymi.ui.RegisterActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginP extends XPresent<LoginActivity> {

    /**
     * Phone is final because the failure handler reads it to pass it on to the registration
     * screen.
     */
    public void CheckLogin(final String Phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("Phone", Phone);                                 //手机号码
        // Sends 1 when no previous phone is stored (null or empty) and 2 otherwise.
        map.put("IsFirstLaunch", TextUtils.isEmpty(AppTools.getLastPhone()) ? 1 : 2);      //是否首次登陆 1表示是，2表示不是
        map.put("DeviceId", Installation.id(getV()));
        // Sign is put after every other entry, so getSignToken is called with those entries
        // already present in the map.
        map.put("Sign", StringUtil.getSignToken(map));

        // Results pass through the library's API transformer and scheduler and are tied to the
        // activity's lifecycle before reaching the subscriber.
        Api.getService().CheckLogin(map)
                .compose(XApi.<BaseEntity<CheckPhoneBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<CheckPhoneBean>>getScheduler())
                .compose(getV().<BaseEntity<CheckPhoneBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<CheckPhoneBean>(getV(), "检测中..") {
                    @Override
                    protected void onSuccess(BaseEntity<CheckPhoneBean> t) throws Exception {
                        getV().onCheckSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                                T.showShort(mContext, exception.getMsg() + "");
                                // Code 1003 still shows the server's message first, then opens
                                // RegisterActivity carrying the entered phone under the key
                                // "phone". Other server codes only show the message.
                                if (1003 == exception.getCode()) {
                                    //跳转到注册页面
                                    Router.newIntent(((Activity) getV()))
                                            .putString("phone", Phone)
                                            .to(RegisterActivity.class)
                                            .launch();
                                }
                            } else {
                                T.showShort(mContext, "服务器异常");
                            }
                        }
                    }
                });
    }


    public void Login(String Phone, String Password) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserName", Phone);                                                 //手机号码
        // The password is sent as its StringUtil.md5 value rather than as typed, and the phone
        // goes under the UserName key here instead of Phone.
        map.put("Password", StringUtil.md5(Password));            //密码  Md5加密
        map.put("DeviceId", Installation.id(getV()));
        map.put("Sign", StringUtil.getSignToken(map));

        Api.getService().Login(map)
                .compose(XApi.<BaseEntity<LoginBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<LoginBean>>getScheduler())
                .compose(getV().<BaseEntity<LoginBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<LoginBean>(getV(), "登录中..") {
                    @Override
                    protected void onSuccess(BaseEntity<LoginBean> t) throws Exception {
                        getV().onLoginSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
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

    public void FaceLogin(String Phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("Phone", Phone);
        map.put("DeviceId", Installation.id(getV()));
        map.put("Sign", StringUtil.getSignToken(map));

        Api.getService().FaceLogin(map)
                .compose(XApi.<BaseEntity<LoginBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<LoginBean>>getScheduler())
                .compose(getV().<BaseEntity<LoginBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<LoginBean>(getV(), "登录中..") {
                    @Override
                    protected void onSuccess(BaseEntity<LoginBean> t) throws Exception {
                        // If the view holds a phone-check bean, it is flagged as same-device
                        // before the login result is forwarded. Without one, the result is
                        // forwarded with no flag set.
                        if (getV().getPhoneBean() != null) {
                            getV().getPhoneBean().setIsSameDevice(true);//设置同一个设备
                        }
                        getV().onLoginSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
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


    public void GetUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // Requires a stored login bean: getLoginBean() is read twice here, and a null result would
        // throw before any request is made.
        map.put("UserId", AppTools.getLoginBean().getUserId());    //当前UserId
        // This sign also takes the saved token, unlike the calls above that are made before login.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().GetUserInfo(map)
                .compose(XApi.<BaseEntity<UserInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UserInfoBean>>getScheduler())
                .compose(getV().<BaseEntity<UserInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UserInfoBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<UserInfoBean> t) throws Exception {
                        // Only non-null data replaces the profile cached in the App instance, but
                        // the view is called either way, so onGetUserInfoSuccess can receive null.
                        if (t.getData() != null) {
                            App.getInstance().setUserInfoBean(t.getData());
                        }
                        getV().onGetUserInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String error;
                        // Here any error without a server code falls back to the network message,
                        // and the text is shown rather than sent to the view.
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
                        T.showShort(mContext, error);
                    }
                });
    }
}
