/*
 * Presenter for real-name identity collection. It submits a face scan, uploads single images,
 * binds a name, an ID number and three ID-card photos together, and updates either the name data
 * or the photos. It takes a LifecycleProvider and a Context in its constructor and uses them for
 * lifecycle binding, progress messages and toasts, while results still go to getV(). Every request
 * signs its map with the login token before sending it. Failures never reach the view, because
 * each one becomes a toast, so the view only hears about successes.
 */
package com.raltavik.hymi.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.Installation;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.AuthIDCardV;

import java.util.HashMap;
import java.util.Map;

/**
 * 描    述: 实名信息采集
 */

public class AuthIDCardP extends XPresent<AuthIDCardV> {

    /**
     * Lifecycle source for every request in this presenter, used in place of the view's own
     * bindToLifecycle.
     */
    private LifecycleProvider mProvider;
    /**
     * Context used for the device id, the BaseFlowAble progress message and the failure toasts.
     */
    private Context mContext;

    /**
     * Both arguments are stored as given. Every method calls mProvider.bindToLifecycle directly,
     * so a null provider fails on the first request.
     */
    public AuthIDCardP(LifecycleProvider mProvider, Context context) {
        this.mProvider = mProvider;
        this.mContext = context;
    }

    /**
     * Sends a captured face image together with a device id. The view is told only that the scan
     * succeeded, and the returned string is not used.
     */
    public void ScanFace(String Image){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Image", Image);
        // DeviceId is read through Installation.id from the stored context and is added before
        // signing, so Sign covers it.
        map.put("DeviceId", Installation.id(mContext));
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().ScanFace(map).compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext,"处理数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onScanFaceSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // There are three outcomes: a network error gives the network text, a
                        // server error code gives its own message, and any other exception gives a
                        // generic server-error toast.
                        if(isNetWorkError){
                            T.showShort(mContext,"网络不给力");
                        }else if(e instanceof ErrorResponseCodeException){
                            T.showShort(mContext,""+ ((ErrorResponseCodeException) e).getMsg());
                        }else{
                            T.showShort(mContext,"服务器异常");
                        }
                    }
                });
    }

    /**
     * Uploads one image. url is not sent to the server; it is only echoed to onUploadImageSuccess
     * along with the returned data, and it is final so the anonymous subscriber can capture it.
     */
    public void UploadImage(final String url, String Image){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Image", Image);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().UploadImage(map).compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext,"提交数据中, 请稍等..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onUploadImageSuccess(url,t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if(isNetWorkError){
                            T.showShort(mContext,"网络不给力");
                        }else if(e instanceof ErrorResponseCodeException){
                            T.showShort(mContext,""+ ((ErrorResponseCodeException) e).getMsg());
                        }else{
                            T.showShort(mContext,"服务器异常");
                        }
                    }
                });
    }

    /**
     * Submits the name, the ID number and the three ID-card photo values in one request. On
     * success it calls onBindSuccess without passing any response data.
     */
    public void BindUser(String RealName, String IDCard,
                         String IDCardFront, String IDCardBack, String IDCardInHand) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("RealName", RealName);
        map.put("IDCard", IDCard);
        map.put("IDCardFront", IDCardFront);
        map.put("IDCardBack", IDCardBack);
        map.put("IDCardInHand", IDCardInHand);
        // All six fields are in the map before signing, so the signature covers the full
        // submission.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().BindUser(map).compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext,"提交中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onBindSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if(isNetWorkError){
                            T.showShort(mContext,"网络不给力");
                        }else if(e instanceof ErrorResponseCodeException){
                            T.showShort(mContext,""+ ((ErrorResponseCodeException) e).getMsg());
                        }else{
                            T.showShort(mContext,"服务器异常");
                        }
                    }
                });
    }

    /**
     * Updates only the name and the ID number. It reports success through the same onBindSuccess
     * callback as BindUser, so the callback alone does not show which request finished.
     */
    public void UpdateUser(String RealName, String IDCard) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("RealName", RealName);
        map.put("IDCard", IDCard);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().UpdateUser(map).compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext,"提交中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onBindSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if(isNetWorkError){
                            T.showShort(mContext,"网络不给力");
                        }else if(e instanceof ErrorResponseCodeException){
                            T.showShort(mContext,""+ ((ErrorResponseCodeException) e).getMsg());
                        }else{
                            T.showShort(mContext,"服务器异常");
                        }
                    }
                });
    }

    /**
     * Updates only the three photo fields. Unlike the other methods, its success path passes the
     * response's message text rather than its data.
     */
    public void UpdateUserIdImg(String IDCardFront, String IDCardBack, String IDCardInHand) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("IDCardFront", IDCardFront);
        map.put("IDCardBack", IDCardBack);
        map.put("IDCardInHand", IDCardInHand);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().UpdateUserIdImg(map).compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext,"提交中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // getMsg here is the message of a successful BaseEntity, not the
                        // ErrorResponseCodeException message used in the failure path.
                        getV().onUpdateUserIdImgSuccess(t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if(isNetWorkError){
                            T.showShort(mContext,"网络不给力");
                        }else if(e instanceof ErrorResponseCodeException){
                            T.showShort(mContext,""+ ((ErrorResponseCodeException) e).getMsg());
                        }else{
                            T.showShort(mContext,"服务器异常");
                        }
                    }
                });
    }
}
