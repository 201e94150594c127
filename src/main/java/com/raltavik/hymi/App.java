/*
 * Sets up the whole app process. At start it registers the network provider for XApi, keeps font
 * size independent of system scaling, and initialises the dialog classes. The third-party SDKs
 * (crash and upgrade reporting, face library, analytics, sharing, push and the X5 web core) start
 * only once the stored agreement flag is set. It also serves process-wide state through static
 * accessors: the current user, cached in memory and persisted through AppTools, and a lazily
 * created WeChat API object. Push registration records its outcome in isUMInitSuccess, which
 * decides whether a later alias request is applied at once or triggers registration again.
 */
package com.raltavik.hymi;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.raltavik.hymi.bdface.BDFaceManager;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.ui.H5Activity;
import com.raltavik.hymi.ui.HomeActivity;
import com.raltavik.hymi.ui.MessageActivity;
import com.raltavik.hymi.utils.AppTools;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 描述：Application
 */
public class App extends Application {

    /**
     * Both statics are assigned in onCreate, so getInstance and getContext return null if called
     * before the Application is created.
     */
    private static App instance;
    private static Context context;
    private UserInfoBean userInfoBean;
    private IWXAPI api = null;
    /**
     * Written only by the push registration callbacks and read by setUMPushAlias to pick between
     * applying the alias and registering again.
     */
    private boolean isUMInitSuccess;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        instance = this;

        // Registered at the top of onCreate, ahead of every other setup step, so the provider is
        // already in place when later code builds XApi requests.
        XApi.registerProvider(new NetProvider() {
            @Override
            public boolean configLogEnable() {
                return true;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return false;
            }
        });
        AutoSizeConfig.getInstance().setExcludeFontScale(true);//字体不随系统变化
        // SDK setup is skipped until the agreement has been accepted; because initBegin is public,
        // it can also be called after onCreate once that flag changes.
        if (AppTools.hasAgreementAgree()) {
            initBegin();
        }

        // The dialog classes are initialised on every start, whether or not the agreement was
        // accepted, so dialogs work even before SDK setup.
        MessageDialog.init(this);
        WaitDialog.init(this);
        PopMenu.init(this);
        CustomDialog.init(this);
        PopNotification.init(this);
    }

    public void initBegin() {
        Beta.autoCheckUpgrade = false;
        Beta.canShowUpgradeActs.add(HomeActivity.class);
        // Upgrade options are assigned above, before Bugly.init is called.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //BDFaceManager
        BDFaceManager.getInstance(context).initAccessToken();
        BDFaceManager.getInstance(context).initLib();

        //友盟初始化
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");

        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // The WeChat and QQ share configs both name the same FileProvider authority, which has to
        // match a provider declared for this app for files to be shared.
        PlatformConfig.setWXFileProvider("com.raltavik.hymi.fileprovider");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.raltavik.hymi.fileprovider");

        Tencent.setIsPermissionGranted(true);//缓存用户QQ权限

        UMConfigure.setLogEnabled(false);

        // Because id is 0, the id > 0 test in the registration callback fails, so start-up
        // registers the device but binds no user alias; setUMPushAlias with a real user id does
        // that later.
        int id = 0;
        initUMPush(id);


        // The X5 web core is initialised last in the SDK sequence.
        initX5WebView();
    }

    /**
     * TBS settings are applied through initTbsSettings before initX5Environment so they are in
     * effect when the core starts; the outcome is only logged, and nothing else waits on it.
     */
    private void initX5WebView() {
        //x5内核初始化接口
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("app", " onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        Map<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        //  x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    public static Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Loads the user from AppTools on first use; if that also yields null, each later call tries
     * again.
     */
    public UserInfoBean getUserInfoBean() {
        if (userInfoBean == null) {
            userInfoBean = AppTools.getUserBean();
        }
        return userInfoBean;
    }

    /**
     * Keeps the user in memory and writes it as Gson JSON through AppTools, so getUserInfoBean can
     * reload it after the process restarts.
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        //保存用户信息
        AppTools.saveUserBean(App.this, new Gson().toJson(userInfoBean));
    }

    /**
     * Synchronized, so concurrent first callers share a single instance that is created and
     * registered only once.
     */
    public synchronized IWXAPI getApi() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            // 将应用的appId注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        return api;
    }

    /**
     * 初始化推送
     */
    private void initUMPush(final int id) {
        // On success the flag is set and, for a positive id, the alias is bound straight away; on
        // failure the flag is cleared so the next setUMPushAlias call retries registration.
        PushAgent.getInstance(this).register(new UPushRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                XLog.d("umpush_msg", "注册成功：deviceToken：-------->  " + deviceToken);
                isUMInitSuccess = true;
                if (id > 0) {
                    setUMPushAlias(id);
                }
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                XLog.d("umpush_msg", "注册失败：-------->  " + "errCode:" + errCode + ", errDesc:" + errDesc);
                isUMInitSuccess = false;
            }
        });

        // Tapping a notification with extras holding both mTitle and mUrl opens H5Activity with
        // that url and title. Extras missing either key open nothing. A notification with no
        // extras opens MessageActivity. FLAG_ACTIVITY_NEW_TASK is required because the context
        // passed in is not guaranteed to be an Activity.
        PushAgent.getInstance(this).setNotificationClickHandler(new UHandler() {
            @Override
            public void handleMessage(Context context, UMessage mMessage) {
                if (mMessage.extra != null && !mMessage.extra.isEmpty()) {
                    String title = mMessage.extra.get("mTitle");
                    String url = mMessage.extra.get("mUrl");
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(context, H5Activity.class);
                        intent.putExtra("url", url);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("title", title);
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, MessageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Binds the user id, as a string, to this device under alias type USER_ID and then enables
     * push. If registration has not yet succeeded, it registers again with the id instead. For
     * example, setUMPushAlias(42) before registration calls initUMPush(42), and its onSuccess
     * calls back here to set alias "42". Each retry also installs the click handler again.
     */
    public void setUMPushAlias(int id) {
        if (isUMInitSuccess) {
            PushAgent.getInstance(context).setAlias(id + "", "USER_ID", new UPushAliasCallback() {
                @Override
                public void onMessage(boolean b, String s) {
                    XLog.d("umpush_msg: " + "setAlias " + b + "  " + s);
                }
            });
            PushAgent.getInstance(context).enable(new UPushSettingCallback() {

                @Override
                public void onSuccess() {
                    XLog.d("umpush_msg: " + "enable onSuccess");
                }

                @Override
                public void onFailure(String code, String desc) {
                    XLog.d("umpush_msg: " + "enable onFailure" + code + " " + desc);
                }
            });
        } else {
            initUMPush(id);
        }
    }

    /**
     * Removes the same id and USER_ID pair that setUMPushAlias binds, then disables push; unlike
     * setUMPushAlias, it does not check isUMInitSuccess first.
     */
    public void exitUMPush(int id) {
        PushAgent.getInstance(context).deleteAlias(id + "", "USER_ID", new UPushAliasCallback() {
            @Override
            public void onMessage(boolean b, String s) {
                XLog.d("umpush_msg: " + "deleteAlias " + b + "  " + s);
            }
        });
        PushAgent.getInstance(context).disable(new UPushSettingCallback() {
            @Override
            public void onSuccess() {
                XLog.d("umpush_msg: " + "disable onSuccess");
            }

            @Override
            public void onFailure(String code, String desc) {
                XLog.d("umpush_msg: " + "disable onFailure" + code + " " + desc);
            }
        });
    }
}
