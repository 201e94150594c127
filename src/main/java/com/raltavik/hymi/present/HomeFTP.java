/*
 * Drives a HomeFTV home view: it fetches home data, app titles, an alert image, check-in state and
 * module access from the API, and turns each result into a view callback, a dialog or a screen
 * launch. Every request signs a parameter map, composes the library's API and scheduler
 * transformers with the lifecycle binding from mProvider, and handles the outcome in a
 * BaseFlowAble subscriber built on activity. GetAppTitles hands its result to
 * AppTools.setTemplateBean, while NeedRzModule and startWXService read text fields from
 * AppTools.getTemplateBean. The remaining helpers open dialogs, H5 pages and chat requests without
 * a network call of their own.
 */
package com.raltavik.hymi.present;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.baselib.T;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.kayifu.KYFActivity;
import com.raltavik.hymi.model.AlertShareBean;
import com.raltavik.hymi.model.ApplyPosBean;
import com.raltavik.hymi.model.CheckInfoBean;
import com.raltavik.hymi.model.HomeBean;
import com.raltavik.hymi.model.HomeV2Bean;
import com.raltavik.hymi.model.HymPlatformBean;
import com.raltavik.hymi.model.TemplateBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.ApplyPosActivity;
import com.raltavik.hymi.ui.ApplyPosDetailActivity;
import com.raltavik.hymi.ui.AuthIDCardActivity;
import com.raltavik.hymi.ui.BankCardBindActivity;
import com.raltavik.hymi.ui.OperatingCenterActivity;
import com.raltavik.hymi.ui.OperatingUpgradeActivity;
import com.raltavik.hymi.ui.ShareFinalActivity;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MDDialogUtils;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.HomeFTV;

import java.util.HashMap;
import java.util.Map;

public class HomeFTP extends XPresent<HomeFTV> {

    /**
     * activity backs every BaseFlowAble subscriber, Router launch and dialog in this class, and
     * mProvider's bindToLifecycle ends each request stream when that lifecycle ends.
     */
    private FragmentActivity activity;
    private LifecycleProvider mProvider;

    public HomeFTP(LifecycleProvider mProvider, FragmentActivity activity) {
        this.mProvider = mProvider;
        this.activity = activity;
    }

    public void MainInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        // MainInfo, MainV2Info and GetAppTitles sign with the one-argument getSignToken, while the
        // other calls also pass the login token. In both cases Sign is computed before it is put,
        // so it covers only the earlier entries.
        params.put("Sign", StringUtil.getSignToken(params));
        Api.getService()
                .MainInfo(params)
                .compose(XApi.<BaseEntity<HomeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<HomeBean>>getScheduler())
                .compose((mProvider.bindToLifecycle()))
                .subscribe(new BaseFlowAble<HomeBean>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<HomeBean> t) throws Exception {
                        getV().onHomeSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String ErrorMessage = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorMessage = "" + (((ErrorResponseCodeException) e).getMsg());
                        }
                        getV().onHomeError(ErrorMessage);
                    }
                });
    }

    public void MainV2Info() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params));
        Api.getService()
                .MainV2Info(params)
                .compose(XApi.<BaseEntity<HomeV2Bean>>getApiTransformer())
                .compose(XApi.<BaseEntity<HomeV2Bean>>getScheduler())
                .compose((mProvider.bindToLifecycle()))
                .subscribe(new BaseFlowAble<HomeV2Bean>(activity) {
                    // MainInfo and MainV2Info both report through onHomeSuccess and onHomeError,
                    // so the view receives either a HomeBean or a HomeV2Bean through that
                    // callback.
                    @Override
                    protected void onSuccess(BaseEntity<HomeV2Bean> t) throws Exception {
                        getV().onHomeSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String ErrorMessage = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorMessage = "" + (((ErrorResponseCodeException) e).getMsg());
                        }
                        getV().onHomeError(ErrorMessage);
                    }
                });
    }

    public void GetAppTitles() {
        Map<String, Object> params = new HashMap<>();
        // No UserId is added, so the signature is taken over an empty map.
        params.put("Sign", StringUtil.getSignToken(params));
        Api.getService()
                .GetAppTitles(params)
                .compose(XApi.<BaseEntity<TemplateBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TemplateBean>>getScheduler())
                .compose((mProvider.bindToLifecycle()))
                .subscribe(new BaseFlowAble<TemplateBean>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<TemplateBean> t) throws Exception {
                        // Data is cached, and onGetTemplateSuccess called, only when the data is
                        // non-null. A null result, like any failure below, gives the view no
                        // callback and leaves the previously stored template in place.
                        if (t.getData() != null) {
                            AppTools.setTemplateBean(t.getData());
                            getV().onGetTemplateSuccess();
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        e.printStackTrace();
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            String ErrorMessage = (((ErrorResponseCodeException) e).getMsg());
                        }
                    }
                });
    }

    public void GetAlertImg() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetAlertImg(params)
                .compose(XApi.<BaseEntity<AlertShareBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<AlertShareBean>>getScheduler())
                .compose((mProvider.bindToLifecycle()))
                .subscribe(new BaseFlowAble<AlertShareBean>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<AlertShareBean> t) throws Exception {
                        getV().onGetAlertImgSuccess(t.getData());
                    }

                    // Failures are not passed to the view, so on error the view gets no callback
                    // at all; on success the bean goes to onGetAlertImgSuccess.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            String ErrorMessage = (((ErrorResponseCodeException) e).getMsg());
                        }
                    }
                });
    }

    public void GetCheckInInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetCheckInInfo(params)
                .compose(XApi.<BaseEntity<CheckInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<CheckInfoBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<CheckInfoBean>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<CheckInfoBean> t) throws Exception {
                        getV().onGetCheckInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String ErrorMessage = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorMessage = "" + (((ErrorResponseCodeException) e).getMsg());
                        }
                        // Errors from the check-in info request go to onHomeError, whereas CheckIn
                        // below reports through onCheckInError, so the view handles them on
                        // different paths.
                        getV().onHomeError(ErrorMessage);
                    }
                });
    }

    public void CheckIn() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .CheckIn(params)
                .compose(XApi.<BaseEntity<Integer>>getApiTransformer())
                .compose(XApi.<BaseEntity<Integer>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<Integer>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<Integer> t) throws Exception {
                        // The Integer from the server is passed unchanged to onCheckInSuccess.
                        getV().onCheckInSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String ErrorMessage = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorMessage = "" + (((ErrorResponseCodeException) e).getMsg());
                        }
                        getV().onCheckInError(ErrorMessage);

                    }
                });
    }

    /**
     * Asks the server whether module ModuleType must be stopped by the auth dialog. The Boolean
     * answer picks between that dialog and launching cls, and errors go to T.showShort rather than
     * to the view.
     */
    public void NeedRzModule(int ModuleType, String title, Class cls) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        // Put before Sign so the signature covers both UserId and Mid.
        params.put("Mid", ModuleType);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .NeedRzModule(params)
                .compose(XApi.<BaseEntity<Boolean>>getApiTransformer())
                .compose(XApi.<BaseEntity<Boolean>>getScheduler())
                .compose((mProvider.bindToLifecycle()))
                .subscribe(new BaseFlowAble<Boolean>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<Boolean> t) throws Exception {
                        // true calls showAuthDialog with the HOME_UNAUTH text from the cached
                        // template; false opens cls through Router with title as the "title"
                        // extra.
                        if (t.getData()) {
                            showAuthDialog(AppTools.getTemplateBean().HOME_UNAUTH);
                        } else {
                            Router.newIntent(activity)
                                    .putString("title", title)
                                    .to(cls)
                                    .launch();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String ErrorMessage = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorMessage = "" + (((ErrorResponseCodeException) e).getMsg());
                        }
                        T.showShort(mContext, ErrorMessage);
                    }
                });
    }

    public void GetHymPlatform(String title) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetHymPlatform(params)
                .compose(XApi.<BaseEntity<HymPlatformBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<HymPlatformBean>>getScheduler())
                .compose((mProvider.bindToLifecycle()))
                .subscribe(new BaseFlowAble<HymPlatformBean>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<HymPlatformBean> t) throws Exception {
                        // Only a HymPlatform value of 1 opens OperatingCenterActivity directly
                        // through Router. Any other value, e.g. 0 or 2, builds an
                        // OperatingUpgradeActivity intent carrying the server's url and its
                        // content as "hint", and hands it to the view's onLaunchIntent, which does
                        // the launch.
                        if (1 == t.getData().getHymPlatform()) {
                            Router.newIntent(activity)
                                    .putString("title", title)
                                    .to(OperatingCenterActivity.class)
                                    .launch();
                        } else {
                            Intent mIntent = new Intent(mContext, OperatingUpgradeActivity.class);
                            mIntent.putExtra("title", title);
                            mIntent.putExtra("url", t.getData().getUrl());
                            mIntent.putExtra("hint", t.getData().getContent());
                            getV().onLaunchIntent(mIntent);
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String ErrorMessage = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorMessage = "" + (((ErrorResponseCodeException) e).getMsg());
                        }
                        // As in NeedRzModule, errors go to T.showShort with mContext, not to the
                        // view.
                        T.showShort(mContext, ErrorMessage);
                    }
                });
    }

    /**
     * When the cached user state equals 5, the given hint is replaced by a fixed waiting message
     * and the dialog's click does nothing; otherwise the click opens AuthIDCardActivity. The state
     * comes from App.getInstance().getUserInfoBean(), which HomeP.GetUserInfo stores, and it is
     * read again inside onClick, so a state change while the dialog is open still takes effect.
     */
    public void showAuthDialog(String hint) {
        if (5 == App.getInstance().getUserInfoBean().getState()) {
            hint = "资料审核中，请耐心等待。";
        }
        // hint + "" turns a null hint into the text "null" instead of passing null on.
        MDDialogUtils.showDialog(activity, "提示", hint + "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (5 == App.getInstance().getUserInfoBean().getState()) {
                    return;
                }
                Router.newIntent(activity)
                        .to(AuthIDCardActivity.class)
                        .launch();
            }
        });
    }

    /**
     * The listener given to MDDialogUtils opens BankCardBindActivity with the int extra isNew set
     * to 1.
     */
    public void showBindCardDialog(String hint) {
        MDDialogUtils.showDialog(activity, "提示", hint, "去绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(activity)
                        .putInt("isNew", 1)
                        .to(BankCardBindActivity.class)
                        .launch();
            }
        });
    }

    /**
     * Opens an H5 page whose path depends on isHome. Its query carries uid, timeStamp in whole
     * seconds, and a sign from AppTools.getUrlSign for that same timeStamp; e.g. 12,345 ms from
     * currentTimeMillis gives timeStamp=12 by integer division. Using one variable for both the
     * query value and the sign keeps the two in step.
     */
    public void start2LifeService(String title, boolean isHome) {
        long timeStamp = System.currentTimeMillis() / 1000;
        StringBuilder str = new StringBuilder();
        str.append("https://h5.example").append(isHome ? "/jfshou/home?" : "/jfshou?");
        str.append("uid=").append(AppTools.getLoginBean().getUserId())
                .append("&timeStamp=").append(timeStamp)
                .append("&sign=").append(AppTools.getUrlSign(timeStamp));
        AppTools.startH5Activity(activity, str.toString(), title);
    }

    public void showSureDialog(Activity context, AlertShareBean bean) {
        // Builds a MaterialDialog whose content is the dialog_alert_share layout. customView is a
        // Kotlin extension called from Java, so every positional argument is written out. Glide
        // shows bean.getImageUrl() in the cover image, and both the cover and the close image use
        // no-double-click listeners.
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_share, null, false);
        dialog.getDialogBehavior().setBackgroundColor(dialog.getView(), 0, 0);
        DialogCustomViewExtKt.customView(dialog, 0, view, false, true, false, false);
        AppCompatImageView imgCover = view.findViewById(R.id.imgCover);
        AppCompatImageView imgClose = view.findViewById(R.id.imgClose);

        Glide.with(context).load(bean.getImageUrl()).into(imgCover);

        // The dialog is dismissed first, then bean.getType() picks the target. Type 2 opens
        // ApplyPosDetailActivity with a PosDataBean built from the alert, 3 opens
        // ShareFinalActivity with index and title, 4 opens the URL in an H5 page only if it is
        // non-empty, and 5 opens ApplyPosActivity. Any other type only closes the dialog.
        imgCover.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
                if (2 == bean.getType()) {
                    // posType, url and title are copied into a new PosDataBean because
                    // ApplyPosDetailActivity receives it as the "posDataBean" parcelable, launched
                    // with AppConstant.INTENT_APPLYPOS_REQUEST as the request code.
                    ApplyPosBean.PosDataBean posDataBean = new ApplyPosBean.PosDataBean();
                    posDataBean.setPosType(bean.getPosType());
                    posDataBean.setPageUrl(bean.getUrl());
                    posDataBean.setName(bean.getTitle());
                    Router.newIntent(context)
                            .to(ApplyPosDetailActivity.class)
                            .putParcelable("posDataBean", posDataBean)
                            .requestCode(AppConstant.INTENT_APPLYPOS_REQUEST)
                            .launch();
                } else if (3 == bean.getType()) {
                    Router.newIntent(context)
                            .to(ShareFinalActivity.class)
                            .putInt("index", bean.getIndex())
                            .putString("title", bean.getTitle())
                            .launch();
                } else if (4 == bean.getType()) {
                    if (!TextUtils.isEmpty(bean.getUrl())) {
                        AppTools.startH5Activity(context, bean.getUrl(), bean.getTitle());
                    }
                } else if (5 == bean.getType()) {//设备申请
                    Router.newIntent(context)
                            .putString("title", bean.getTitle())
                            .to(ApplyPosActivity.class)
                            .launch();
                }
            }
        });
        Glide.with(context).load(bean.getImageUrl()).into(imgCover);
        // The close image only dismisses the dialog, with no navigation.
        imgClose.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Unlike the Router launches elsewhere, this builds a plain Intent for KYFActivity with url,
     * title and isWhiteTitle=false and starts it on the given context. No FLAG_ACTIVITY_NEW_TASK
     * is added, so context is expected to be an Activity.
     */
    public void startKYF(Context context, String url, String title) {
        Intent intent = new Intent(context, KYFActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isWhiteTitle", false);
        context.startActivity(intent);
    }

    /**
     * An empty or null ServiceUrl passes R.string.developing to T.showShort and returns before the
     * IWXAPI instance is touched. Otherwise a WXOpenCustomerServiceChat.Req is sent with
     * ServiceWxId as corpId, or ServiceUrl opens in an H5 page titled with the MINE_HOTLINE
     * template text.
     */
    public void startWXService(Context context, String ServiceWxId, String ServiceUrl) {
        if (TextUtils.isEmpty(ServiceUrl)) {
            T.showShort(context, R.string.developing);
            return;
        }
        IWXAPI mWxApi = App.getInstance().getApi();
        // Either test sends the call to the H5 fallback; with an empty ServiceWxId, ||
        // short-circuits and getWXAppSupportAPI() is not called.
        boolean isNotUseImage = TextUtils.isEmpty(ServiceWxId) || mWxApi.getWXAppSupportAPI() < 671090490;
        if (isNotUseImage) {
            AppTools.startH5Activity(context, ServiceUrl, AppTools.getTemplateBean().MINE_HOTLINE);
        } else {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = ServiceWxId; // 企业ID
            req.url = ServiceUrl; // 客服URL
            mWxApi.sendReq(req);
        }
    }
}
