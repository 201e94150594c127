/*
 * Runs the password-reset flow for MineResetPwdActivity: first an SMS code for the phone, then the
 * new password together with that code. Neither call uses a login token; both are signed with the
 * token-free getSignToken. The reset request also reports the app version code, phone model and
 * installation id. Success passes the server's data string to onChangeSuccess, and every failure
 * ends as a toast.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.baselib.T;
import com.raltavik.baselib.util.AppInfo;
import com.raltavik.baselib.util.Installation;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.MineResetPwdActivity;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgotP extends XPresent<MineResetPwdActivity> {

    //发送验证码
    public void SendPhoneCode(String Phone) {
        Map<String, Object> params = new HashMap<>();
        // SendType here is 2, whereas the card-binding code request sends 0; each flow uses its
        // own fixed value.
        params.put("SendType", 2);
        params.put("Phone", Phone);
        params.put("Sign", StringUtil.getSignToken(params));
        Api.getService().SendPhoneCode(params)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "获取验证码..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onSendPhoneSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Network failure, server error code with its message, or a generic
                        // server-failure text, in that order.
                        if (isNetWorkError)
                            T.showShort(mContext, "网络不给力");
                        else if (e instanceof ErrorResponseCodeException)
                            T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                        else
                            T.showShort(mContext, "服务器异常");
                    }
                });
    }

    //忘记密码:提交修改密码
    public void ForgotPassword(String Phone, String Password, String Code) {
        Map<String, Object> params = new HashMap<>();
        params.put("Phone", Phone);
        // Only the MD5 of the password is sent, not the plain text.
        params.put("Password", StringUtil.md5(Password));
        params.put("Code", Code);
        // Version, DeviceType and DeviceId are read from the device before Sign, so they are
        // covered by it.
        params.put("Version", AppInfo.getVersionCode(getV()));
        params.put("DeviceType", AppInfo.getPhoneModel());
        params.put("DeviceId", Installation.id(getV()));
        params.put("Sign", StringUtil.getSignToken(params));
        Api.getService().ForgotPassword(params)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "修改中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The server's data string is passed on unchanged.
                        getV().onChangeSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError)
                            T.showShort(mContext, "网络不给力");
                        else if (e instanceof ErrorResponseCodeException)
                            T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                        else
                            T.showShort(mContext, "服务器异常");
                    }
                });
    }
}
