/*
 * Handles rebinding the user's phone number and a face-scan request for MineResetPhoneActivity.
 * Each method fills a map, signs it, calls the Api service through the shared transformer chain
 * bound to the activity's lifecycle, and reports to the activity. SendPhoneCode signs without a
 * token. ChangeRegPhone and ScanFace sign with the token of the saved login bean, so those two
 * need a login bean to be present. The first two show errors as toasts, while ScanFace passes its
 * error text to the activity's onError.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.baselib.T;
import com.raltavik.baselib.util.Installation;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.MineResetPhoneActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ResetPhoneP extends XPresent<MineResetPhoneActivity> {

    public void SendPhoneCode(String Phone){
        Map<String, Object> map = new HashMap<>();
        // SendType 0 here, against 1 in RegisterP, is the only field that differs between the two
        // code requests.
        map.put("SendType", 0);
        map.put("Phone", Phone);
        // Uses the one-argument signing form, so no login token is involved and the user need not
        // be logged in.
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().SendPhoneCode(map).compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler()).compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "获取验证码..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onSendPhoneSuccess();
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

    /**
     * 绑定新手机号
     * @param Phone   新手机号
     * @param Code    验证码
     */
    public void ChangeRegPhone(final String Phone, String Code) {
        Map<String, Object> map = new HashMap<>();
        // The user id and the signing token both come from AppTools.getLoginBean(), so a null bean
        // throws before any request is made.
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // The server key is NewPhone, even though the method argument is named Phone.
        map.put("NewPhone", Phone);
        map.put("Code", Code);
        map.put("Sign", StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().ChangeRegPhone(map).compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle()).
                subscribe(new BaseFlowAble<String>(getV(), "修改中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The activity receives the number that was submitted, captured from the
                        // final argument rather than read from the response, together with the
                        // server's message.
                        getV().onChangeSuccess(Phone,t.getMsg());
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


    /**
     * 人脸识别
     */
    public void ScanFace() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // The id from Installation.id is added before Sign, so the signature computed next covers
        // it.
        map.put("DeviceId", Installation.id(getV()));
        map.put("Sign", StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().ScanFace(map).compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle()).
                subscribe(new BaseFlowAble<String>(getV(), "数据处理中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The response data is not read, and the view always gets an empty string
                        // on success.
                        getV().onScanFaceSuccess("");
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
                        // Unlike the toasts above, the message goes to the view's onError. Errors
                        // that are neither network failures nor server codes also produce the
                        // network text.
                        getV().onError(msg);
                    }
                });
    }
}
