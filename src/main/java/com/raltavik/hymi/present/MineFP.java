/*
 * Drives the "mine" fragment: it loads the user's profile and menu, runs a face-scan request,
 * checks for a new app version, and handles the identity-check prompt and the logout confirmation.
 * V is a lazy fragment that also implements MineFV, so getV().getActivity() supplies the context
 * for subscribers and dialogs while results go to MineFV callbacks. Most network methods share one
 * shape: a map of UserId plus extra fields, a Sign added last, XApi's transformer and scheduler,
 * then lifecycle binding. Each failure is reduced to one string and sent to onError. GetUserInfo
 * stores the profile on App, which showAuthDialog later reads.
 */
package com.raltavik.hymi.present;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.raltavik.baselib.util.Installation;
import com.raltavik.hymi.App;
import com.raltavik.hymi.model.MineFuncBean;
import com.raltavik.hymi.model.StandardBean;
import com.raltavik.hymi.model.UpgradeBean;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.AuthIDCardActivity;
import com.raltavik.hymi.view.MineFV;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MDDialogUtils;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recursive bound lets getV() serve both as a fragment (getActivity, bindToLifecycle) and as
 * the MineFV callback target without casts.
 */
public class MineFP<V extends XLazyFragment<MineFP> & MineFV> extends XPresent<V> {

    public void ScanFace() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // DeviceId comes from Installation.id for the current Activity, so the request carries
        // this install's id as well as the user's.
        map.put("DeviceId", Installation.id(getV().getActivity()));
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .ScanFace(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV().getActivity(), "数据处理中..") {

                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The server's data is ignored; the view is always given an empty string
                        // on success.
                        getV().onScanFaceSuccess("");
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Only two texts reach the view: the server's message when the error is an
                        // ErrorResponseCodeException, and the same network text for both network
                        // failures and any other exception.
                        String s;
                        if (isNetWorkError) {
                            s = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                s = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                s = "网络不给力";
                            }
                        }
                        getV().onError(s);
                    }
                });
    }

    public void GetUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetUserInfo(map)
                .compose(XApi.<BaseEntity<UserInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UserInfoBean>>getScheduler())
                .compose(getV().<BaseEntity<UserInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UserInfoBean>(getV().getActivity()) {

                    @Override
                    protected void onSuccess(BaseEntity<UserInfoBean> t) throws Exception {
                        // The view is updated before the profile is cached on App; showAuthDialog
                        // reads that cached bean, so it depends on the bean having been stored,
                        // here or elsewhere, before it runs.
                        getV().onGetUserInfoSuccess(t.getData());
                        App.getInstance().setUserInfoBean(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s;
                        if (isNetWorkError) {
                            s = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                s = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                s = "网络不给力";
                            }
                        }
                        getV().onError(s);
                    }
                });
    }

    public void GetCenterMenu() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Unlike the other signed requests in this class, the signature is computed from the map
        // alone, without the login token.
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService()
                .GetCenterMenu(map)
                .compose(XApi.<BaseEntity<List<MineFuncBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<MineFuncBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<MineFuncBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<MineFuncBean>>(getV().getActivity()) {

                    @Override
                    protected void onSuccess(BaseEntity<List<MineFuncBean>> t) throws Exception {
                        // The list is handed to the view exactly as returned; no filtering or
                        // sorting happens here.
                        getV().onGetCenterMenuSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s;
                        if (isNetWorkError) {
                            s = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                s = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                s = "网络不给力";
                            }
                        }
                        getV().onError(s);
                    }
                });
    }

    public void showAuthDialog(String tip) {
        // State 5 replaces whatever tip the caller passed with a fixed text, so in that state a
        // dialog is always shown and never a direct jump. For example, state 5 with an empty tip
        // shows the dialog, while state 2 with an empty tip opens AuthIDCardActivity at once.
        if (5 == App.getInstance().getUserInfoBean().getState()) {
            tip = "资料审核中，请耐心等待。";
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one sends the user
        // straight to the identity screen.
        if(TextUtils.isEmpty(tip)){
            Router.newIntent(getV().getActivity())
                    .to(AuthIDCardActivity.class)
                    .launch();
        }else {
            MDDialogUtils.showDialog(getV().getActivity(), "提示", "" + tip, new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The state is read again at click time rather than captured when the dialog
                    // opened, so the button follows the cached state as it is when pressed; in
                    // state 5 the click does nothing further here.
                    if (5 != App.getInstance().getUserInfoBean().getState())
                        Router.newIntent(getV().getActivity())
                                .to(AuthIDCardActivity.class)
                                .launch();
                }
            });
        }
    }

    public void exitLogin() {
        // Nothing is cleared until the user confirms in the dialog.
        MDDialogUtils.showDialog(getV().getActivity(), "温馨提示", "确认退出?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both AppTools calls take the Activity, so they run before finish() ends it; the
                // first-run flag is set back to true after the login is cleared.
                AppTools.exitLogin(getV().getActivity());
                AppTools.saveIsFirst(getV().getActivity(), true);
                getV().getActivity().finish();
            }
        });
    }

    public void CheckNewVersion() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().CheckNewVersion(map)
                .compose(XApi.<BaseEntity<StandardBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<StandardBean>>getScheduler())
                .compose(getV().<BaseEntity<StandardBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<StandardBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<StandardBean> t) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s;
                        if (isNetWorkError) {
                            s = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                s = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                s = "网络不给力";
                            }
                        }
                        getV().onError(s);
                    }
                });
    }

    /**
     * Unlike the other calls, this one sends no user map or Sign, and it uses the caller's
     * Activity rather than the fragment's for the subscriber and the upgrade step; the stream is
     * still bound to the fragment's lifecycle.
     */
    public void getVersion(final Activity context) {

        Api.getService().GetAndroidVersion()
                .compose(XApi.<BaseEntity<UpgradeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UpgradeBean>>getScheduler())
                .compose(getV().<BaseEntity<UpgradeBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UpgradeBean>(context, "检测更新中..") {

                    @Override
                    protected void onSuccess(BaseEntity<UpgradeBean> t) throws Exception {
                        // With no data nothing happens; only a non-null UpgradeBean is passed on
                        // to AppTools.startUpgrade.
                        if (t.getData() != null) {
                            AppTools.startUpgrade(context, t.getData(), true);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s;
                        if (isNetWorkError) {
                            s = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                s = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                s = "网络不给力";
                            }
                        }
                        getV().onError(s);
                    }
                });
    }

}
