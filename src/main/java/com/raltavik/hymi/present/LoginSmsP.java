/*
 * Presenter for SMS login with four calls. SendPhoneCode asks the service to send a verification
 * code, SmsLogin exchanges the phone and code for login data, FaceLogin logs in by phone and
 * device id, and GetUserInfo loads and caches the profile. GetUserInfo works only once a login
 * bean is stored, since it reads the user id and token from it. Results go to LoginSmsActivity
 * callbacks, and failures become short messages.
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
import com.raltavik.hymi.ui.LoginSmsActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginSmsP extends XPresent<LoginSmsActivity> {

    public void SendPhoneCode(final String Phone) {
        Map<String, Object> map = new HashMap<>();
        // SendType is the fixed value 3 for every code request made by this presenter.
        map.put("SendType", 3);                                  //发送类型
        map.put("Phone", Phone);                                 //手机号码
        // Sign is added last, after SendType and Phone, so getSignToken is called with both
        // present.
        map.put("Sign", StringUtil.getSignToken(map));

        Api.getService().SendPhoneCode(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "获取验证码..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The returned string is not read; success only tells the view that the
                        // code was sent.
                        getV().onSendPhoneSuccess();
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

    public void SmsLogin(String Phone, String Code) {
        Map<String, Object> map = new HashMap<>();
        map.put("Phone", Phone);                                                 //手机号码
        map.put("Code", Code);                                    //验证码
        // Along with the code, the request carries the installed version code, the phone model and
        // the installation id, all placed before Sign.
        map.put("Version", AppInfo.getVersionCode(getV()));            //当前版本号
        map.put("DeviceType", AppInfo.getPhoneModel());      //手机型号
        map.put("DeviceId", Installation.id(getV()));           //设备号
        map.put("Sign", StringUtil.getSignToken(map));

        Api.getService().SmsLogin(map)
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
                        // Failure handling matches the other calls: the network message, the
                        // server's text (a null message shows as "null"), or otherwise the generic
                        // server-error text.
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
     * Unlike LoginP.FaceLogin, this version marks no phone bean as same-device before forwarding
     * the result.
     */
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
        // Needs a stored login bean; a null one makes this line throw before the request starts.
        map.put("UserId", AppTools.getLoginBean().getUserId());    //当前UserId
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().GetUserInfo(map)
                .compose(XApi.<BaseEntity<UserInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UserInfoBean>>getScheduler())
                .compose(getV().<BaseEntity<UserInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UserInfoBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<UserInfoBean> t) throws Exception {
                        // Null data leaves the cached profile unchanged, while the view is still
                        // called with null.
                        if (t.getData() != null) {
                            App.getInstance().setUserInfoBean(t.getData());
                        }
                        getV().onGetUserInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String error;
                        // Errors without a server code fall back to the network message instead of
                        // the server-error one.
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
