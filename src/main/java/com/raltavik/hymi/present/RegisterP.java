/*
 * Drives the registration screen by requesting an SMS code, submitting the registration and
 * loading the user profile. Each method builds a parameter map, signs it, calls the matching Api
 * service method and reports back to RegisterActivity. Every request runs through the same chain
 * of library transformers and is bound to the activity's lifecycle, so its callbacks stop once the
 * activity is gone. GetUserInfo reads the login bean from AppTools, so a login bean must already
 * exist when it is called.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.baselib.T;
import com.raltavik.baselib.util.AppInfo;
import com.raltavik.baselib.util.Installation;
import com.raltavik.hymi.App;
import com.raltavik.hymi.model.LoginBean;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.RegisterActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterP extends XPresent<RegisterActivity> {

    /**
     * Requests a verification code with SendType 1. ResetPhoneP sends the same call with SendType
     * 0, and that is the only field that differs between the two requests.
     */
    public void SendPhoneCode(String Phone){
        Map<String, Object> map = new HashMap<>();
        map.put("SendType", 1);
        map.put("Phone", Phone);
        // Sign is computed from the map as it stands at this call, so a field added after this
        // line would not be in the map the signer sees. This request uses the one-argument form,
        // with no login token.
        map.put("Sign", StringUtil.getSignToken(map));
        // The chain runs the Api transformer, then the scheduler, then the lifecycle binding. The
        // last step ends the subscription together with the activity, so the callbacks below do
        // not run against a destroyed view.
        Api.getService().SendPhoneCode(map).compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler()).compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "获取验证码..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onSendPhoneSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failures have three outcomes: a network-error toast, the server's own
                        // message when the error is an ErrorResponseCodeException, or a generic
                        // server-error toast for anything else.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                // Concatenating with an empty string turns a null message into the
                                // text null instead of throwing.
                                T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                            } else {
                                T.showShort(mContext, "服务器异常");
                            }
                        }
                    }
                });
    }

    public void Register(final String Phone, String Password, String Code, String Introducer) {
        Map<String, Object> map = new HashMap<>();
        map.put("Phone", Phone);
        // The password is sent as StringUtil.md5 of the input, so the raw string is never placed
        // in the map.
        map.put("Password", StringUtil.md5(Password));
        map.put("Code", Code);
        // Appending an empty string turns a null introducer into the text null, so this key always
        // holds a string.
        map.put("Introducer", Introducer + "");
        // Version, device model and installation id are read from the activity before Sign is
        // computed, so the signature covers them.
        map.put("Version", AppInfo.getVersionCode(getV()));
        map.put("DeviceType", AppInfo.getPhoneModel());
        map.put("DeviceId", Installation.id(getV()));
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().Register(map).compose(XApi.<BaseEntity<LoginBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<LoginBean>>getScheduler())
                .compose(getV().<BaseEntity<LoginBean>>bindToLifecycle()).
                subscribe(new BaseFlowAble<LoginBean>(getV(), "注册中..") {
                    @Override
                    protected void onSuccess(BaseEntity<LoginBean> t) throws Exception {
                        // The LoginBean from the response goes to the activity unchanged; this
                        // presenter stores nothing from it.
                        getV().onRegisterSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                            } else {
                                T.showShort(mContext, "服务器异常");
                            }
                        }
                    }
                });
    }


    /*
     *获取用户信息
     **/
    public void GetUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // Both the user id and the signing token come from AppTools.getLoginBean(), so a null bean
        // throws before any request is made.
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetUserInfo(map).compose(XApi.<BaseEntity<UserInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UserInfoBean>>getScheduler())
                .compose(getV().<BaseEntity<UserInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UserInfoBean>(getV()) {

                    @Override
                    protected void onSuccess(BaseEntity<UserInfoBean> t) throws Exception {
                        // The profile is cached on App only when it is present, but the activity
                        // is notified either way, so onGetUserInfoSuccess must accept null.
                        if (null != t.getData()) {
                            App.getInstance().setUserInfoBean(t.getData());
                        }
                        getV().onGetUserInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            // Errors that are neither network failures nor server codes reuse the
                            // network message here. The two requests above show a server-error
                            // text in that case instead.
                            msg = "网络不给力";
                        }
                        T.showShort(mContext, msg);
                    }
                });
    }
}
