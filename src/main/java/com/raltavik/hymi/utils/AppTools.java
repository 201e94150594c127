/*
 * Static helpers for an Android client: they keep session, user, template and settings data in
 * shared preferences, and they open the app's screens, pickers, dialogs, upgrades and share
 * sheets. Login data is parsed from stored JSON into the static LoginBean cache by getLoginBean.
 * saveLoginBean clears that cache, so writers must go through saveLoginBean for readers to see the
 * new session. The template is cached the same way in templateBean, while user info is parsed
 * again on every read. The face-scan requests sign their parameters with the cached login token.
 * The upload request then hands its returned data to the scan request.
 */
package com.raltavik.hymi.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.azhon.appupdate.manager.DownloadManager;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.Installation;
import com.raltavik.baselib.util.SPUtils;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.utils.Base64RequestBody;
import com.raltavik.hymi.model.LoginBean;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.SearchPayWayBean;
import com.raltavik.hymi.model.TemplateBean;
import com.raltavik.hymi.model.UpgradeBean;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.AuthIDCardActivity;
import com.raltavik.hymi.ui.H5Activity;
import com.raltavik.hymi.ui.LoginActivity;
import com.raltavik.hymi.ui.OnScanFaceUploadListener;
import com.raltavik.hymi.ui.PosMallActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.ScreenUtils;

public class AppTools {

    private static final String TAG = "AppTools";
    public static String TEST_ACCOUNT = "13800000000";
    /**
     * Cache of the parsed login JSON, with the same name as its type, which is why the type is
     * written fully qualified; null means not read yet, and saveLoginBean resets it.
     */
    public static com.raltavik.hymi.model.LoginBean LoginBean;

    /**
     * Delegates to the baselib helper, whose name says it posts the message to the main thread.
     */
    public static void show(Context mContext, String msg) {
        com.raltavik.baselib.T.showOnMainThread(mContext, msg);
    }

    /**
     * getLoginBean never returns null, so the session counts as logged in only when the stored
     * token is non-empty.
     */
    public static boolean isLogined() {
        LoginBean loginBean = AppTools.getLoginBean();
        return loginBean != null && !TextUtils.isEmpty(loginBean.getToken());
    }

    public static void toAuthAct(Activity activity) {
        Router.newIntent(activity).to(AuthIDCardActivity.class).launch();
    }

    public static void exitLogin(Context mContext) {
        // The user id is read before saveLoginBean empties the stored session; calling it after
        // would give the empty bean's id.
        App.getInstance().exitUMPush(getLoginBean().getUserId());
        // Storing an empty string clears the cache and skips the push-alias step, so the next
        // getLoginBean returns a fresh empty bean.
        saveLoginBean(mContext, "");
        toLogin(mContext);
    }

    public static void toLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static String getLastPhone() {
        return (String) SPUtils.get(App.getContext(), "KEY_LASTPHONE", "");
    }

    public static void saveLastPhone(Context mContext, String phone) {
        SPUtils.put(mContext, "KEY_LASTPHONE", phone);
    }

    /**
     * The cast must match the stored type, so this key should only be written through
     * saveLastVersion as an int; a missing key gives 0.
     */
    public static int getLastVersion() {
        return (int) SPUtils.get(App.getContext(), "KEY_LASTVERSION", 0);
    }

    public static void saveLastVersion(Context mContext, int version) {
        SPUtils.put(mContext, "KEY_LASTVERSION", version);
    }

    /**
     * Defaults to true, so the app counts as on first launch until saveIsFirst(false) is stored.
     */
    public static Boolean getIsFirst() {
        return (Boolean) SPUtils.get(App.getContext(), "KEY_ISFIRST", true);
    }

    public static void saveIsFirst(Context mContext, boolean isFirst) {
        SPUtils.put(mContext, "KEY_ISFIRST", isFirst);
    }

    public static String getMineFunc() {
        return (String) SPUtils.get(App.getContext(), "KEY_MINEFUNC", "");
    }

    public static void setMineFunc(Context mContext, String mineFunc) {
        SPUtils.put(mContext, "KEY_MINEFUNC", mineFunc);
    }

    /**
     * Stays false until saveAgreementAgree(true) is stored.
     */
    public static boolean hasAgreementAgree() {
        return (boolean) SPUtils.get(App.getContext(), "KEY_AGREEMENT", false);
    }

    public static void saveAgreementAgree(Context mContext, boolean agreed) {
        SPUtils.put(mContext, "KEY_AGREEMENT", agreed);
    }

    public static void saveLoginBean(Context mContext, String userdata) {
        // The cache is cleared before the write so that the getLoginBean call below parses the new
        // string, not the old session.
        LoginBean = null;
        SPUtils.put(mContext, "KEY_LOGINBEAN", userdata);

        if (!TextUtils.isEmpty(userdata)) {
            // Runs only for a non-empty value, after the write, because the alias is the user id
            // read back from the data just saved.
            App.getInstance().setUMPushAlias(AppTools.getLoginBean().getUserId());
        }

    }

    /**
     * Lazy loader that never returns null. An empty stored string yields a new, uncached empty
     * bean on each call. Malformed JSON caches an empty bean, so later calls skip parsing until
     * saveLoginBean resets the cache.
     */
    public static com.raltavik.hymi.model.LoginBean getLoginBean() {
        if (LoginBean == null) {
            String loginBeanString = (String) SPUtils.get(App.getContext(), "KEY_LOGINBEAN", "");
            if (!TextUtils.isEmpty(loginBeanString)) {
                try {
                    LoginBean = new Gson().fromJson(loginBeanString, com.raltavik.hymi.model.LoginBean.class);
                } catch (Exception e) {
                    LoginBean = new com.raltavik.hymi.model.LoginBean();
                }

            }
        }
        return LoginBean == null ? new com.raltavik.hymi.model.LoginBean() : LoginBean;
    }


    public synchronized static void saveUserBean(Context mContext, String userdata) {
        SPUtils.put(mContext, "KEY_USERINFO", userdata);
    }

    /**
     * Not cached: the stored JSON is parsed on every call, and a missing value or a null parse
     * result gives an empty bean.
     */
    public static UserInfoBean getUserBean() {
        String userdata = (String) SPUtils.get(App.getContext(), "KEY_USERINFO", "");
        if (TextUtils.isEmpty(userdata)) {
            return new UserInfoBean();
        } else {
            UserInfoBean userInfoBean = new Gson().fromJson(userdata, UserInfoBean.class);
            return userInfoBean == null ? new UserInfoBean() : userInfoBean;
        }
    }

    public static void saveAccessToken(Context mContext, String accessToken) {
        SPUtils.put(mContext, "KEY_BDTOKEN", accessToken);
    }

    public static String getAccessToken() {
        return (String) SPUtils.get(App.getContext(), "KEY_BDTOKEN", "");
    }

    /**
     * Reads the file and returns its bytes as Base64 with no line breaks; any failure while
     * reading or encoding is logged and yields an empty string.
     */
    public static String getImageBase64Str(String imgFilePath) {
        try {
            byte[] data = Base64RequestBody.readFile(imgFilePath);
            return new String(android.util.Base64.encode(data, android.util.Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Compares index 1 over index 0 of the screen size with 16:9. For example, 2340/1080 ≈ 2.17
     * gives true, while 1920/1080 equals 16/9 exactly and gives false, since the test is strictly
     * greater.
     */
    public static boolean isBigScreen(Context context) {
        int[] screenSize = ScreenUtils.getScreenSize(context);

        float ratio = (float) screenSize[1] / (float) screenSize[0];
        return ratio > 16f / 9;
    }

    /**
     * Appends to the caller's list without clearing it, so a second call duplicates the entries;
     * -1 marks the catch-all option.
     */
    public static void getDefaultSearchDates(List<SearchDateBean> dates) {
        dates.add(new SearchDateBean(-1, "全部"));
        dates.add(new SearchDateBean(1, "最近一周"));
        dates.add(new SearchDateBean(2, "最近两周"));
        dates.add(new SearchDateBean(3, "本月"));
        dates.add(new SearchDateBean(4, "上月"));
        dates.add(new SearchDateBean(5, "最近三个月"));
    }

    /**
     * Like getDefaultSearchDates, this only appends; the ids are the codes the caller sends for
     * each payment way.
     */
    public static void getDefaultSearchPayWays(List<SearchPayWayBean> dates) {
        dates.add(new SearchPayWayBean(-1, "全部"));
        dates.add(new SearchPayWayBean(6, "小额快捷"));
        dates.add(new SearchPayWayBean(7, "大额快捷"));
        dates.add(new SearchPayWayBean(20, "POS刷卡"));
        dates.add(new SearchPayWayBean(30, "POS扫码"));
    }

    /**
     * Opens a bottom wheel picker over the item names, starting at the last item flagged selected
     * or at 0 if none is.
     */
    public static void showSelectSearchTime(Activity context, final List<SearchDateBean> dates, final SearchTimeListener listener) {
        int selIndex = 0;
        String[] strings = new String[dates.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = dates.get(i).getName();
            if (dates.get(i).isSelect()) {
                selIndex = i;
            }
        }

        SinglePicker<String> picker = new SinglePicker<>(context, strings);
        picker.setCanLoop(false);//禁用循环
        picker.setTopBackgroundColor(0xFFDFD9D9);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(0);
        picker.setTitleText("");
        picker.setTitleTextColor(0xff999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xFF1777FF);
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(0xFF1777FF);
        picker.setSubmitTextSize(14);
        // Integer division comes first: a 1920-pixel display gives 1920/5 = 384, times 2 = 768
        // pixels.
        picker.setHeight(DensityUtils.getDisplayHeight(context) / 5 * 2);
        picker.setGravity(Gravity.BOTTOM);
        picker.setSelectedTextColor(0xFF000000);//选中
        picker.setUnSelectedTextColor(0xff777777);//未选
        LineConfig config = new LineConfig();
        config.setColor(0xFF000000);//线颜色
        config.setAlpha(120);//线透明度
        config.setDividerType(LineConfig.DividerType.FILL);
        picker.setLineConfig(config);
        picker.setItemWidth(400);
        picker.setBackgroundColor(0xffe9eaee);

        picker.setSelectedIndex(selIndex);
        // The pick is matched back by name, not index: every item whose name equals the picked
        // text is flagged selected and reported, and all other items are cleared.
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // With a null listener nothing is reported, and the selection flags are not
                // updated either.
                if (listener != null) {
                    for (SearchDateBean searchDateBean : dates) {
                        if (searchDateBean.getName().equals(item)) {
                            searchDateBean.setSelect(true);
                            listener.onSelect(searchDateBean);
                        } else {
                            searchDateBean.setSelect(false);
                        }
                    }
                }
            }
        });
        picker.show();
    }


    /**
     * Same picker as the SearchDateBean version, but for any PickItemInterface list and with
     * different button colours and text size. The wheel and dismiss listeners are attached only
     * when given.
     */
    public static void showSelectSearchTime(Activity context, final List<PickItemInterface> dates, final PickerTimeListener listener, OnSingleWheelListener wheelListener, DialogInterface.OnDismissListener dismissListener) {
        int selIndex = 0;
        String[] strings = new String[dates.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = dates.get(i).getName();
            if (dates.get(i).isSelect()) {
                selIndex = i;
            }
        }

        SinglePicker<String> picker = new SinglePicker<>(context, strings);
        picker.setCanLoop(false);//禁用循环
        picker.setTopBackgroundColor(0xFFDFD9D9);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(0);
        picker.setTitleText("");
        picker.setTitleTextColor(0xff999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xFF494949);
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(0xFFD01C1B);
        picker.setSubmitTextSize(14);
        picker.setHeight(DensityUtils.getDisplayHeight(context) / 5 * 2);
        picker.setGravity(Gravity.BOTTOM);
        picker.setTextSize(18);
        picker.setSelectedTextColor(0xFF000000);//选中
        picker.setUnSelectedTextColor(0xff777777);//未选
        LineConfig config = new LineConfig();
        config.setColor(0xFF000000);//线颜色
        config.setAlpha(120);//线透明度
        config.setDividerType(LineConfig.DividerType.FILL);
        picker.setLineConfig(config);
        picker.setItemWidth(400);
        picker.setBackgroundColor(0xffe9eaee);

        picker.setSelectedIndex(selIndex);
        if (wheelListener != null) {
            picker.setOnSingleWheelListener(wheelListener);
        }
        if (dismissListener != null) {
            picker.setOnDismissListener(dismissListener);
        }
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Selection is resolved by name here too, so duplicate names would each be flagged
                // and each be passed to onSelect.
                if (listener != null) {
                    for (PickItemInterface pii : dates) {
                        if (pii.getName().equals(item)) {
                            pii.setSelect(true);
                            listener.onSelect(pii);
                        } else {
                            pii.setSelect(false);
                        }
                    }
                }
            }
        });
        picker.show();
    }


    /**
     * Defaults to the non-white title style.
     */
    public static void startH5Activity(Context context, String h5LinkUrl, String title) {
        startH5Activity(context, h5LinkUrl, title, false);
    }

    /**
     * H5Activity reads its URL, title and title style from the extras keyed "url", "title" and
     * "isWhiteTitle".
     */
    public static void startH5Activity(Context context, String h5LinkUrl, String title, boolean isWhiteTitle) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", h5LinkUrl);
        intent.putExtra("title", title);
        intent.putExtra("isWhiteTitle", isWhiteTitle);
        context.startActivity(intent);
    }


    /**
     * Values above ten million lose their last six digits and keep the next two as decimals,
     * truncating with no rounding: 123456789 gives "123" + "." + "45" = "123.45". Ten million
     * itself and smaller values come back as plain digits.
     */
    public static String getTenThousandMoney(long money) {
        String moneyStr = String.valueOf(money);
        // 大于 10000000 时去掉末六位，并保留两位小数
        if (money > 10000000) {
            moneyStr = moneyStr.substring(0, moneyStr.length() - 6) + "." + moneyStr.substring((moneyStr.substring(0, moneyStr.length() - 6)).length(), (moneyStr.substring(0, moneyStr.length() - 6)).length() + 2);
        }
        return moneyStr;
    }

    private static TemplateBean templateBean;

    /**
     * Synchronized lazy loader. A missing value gives an empty bean. A parse failure leaves the
     * field null, so this call returns null and the next call tries to parse again.
     */
    public synchronized static TemplateBean getTemplateBean() {
        if (templateBean == null) {
            String templateString = (String) SPUtils.get(App.getInstance(), "KEY_TEMPLATE", "");
            if (TextUtils.isEmpty(templateString)) {
                templateBean = new TemplateBean();
            } else {
                try {
                    templateBean = new Gson().fromJson(templateString, TemplateBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return templateBean;
        } else {
            return templateBean;
        }
    }


    /**
     * Updates the cache and the stored JSON together, so getTemplateBean returns this object
     * without parsing it again.
     */
    public static void setTemplateBean(TemplateBean templateBean) {
        AppTools.templateBean = templateBean;
        SPUtils.put(App.getInstance(), "KEY_TEMPLATE", new Gson().toJson(templateBean));
    }


    /**
     * The toast is shown only after the clip is set; any exception, such as a missing clipboard
     * service, returns false with no toast.
     */
    public static boolean copyToClipBoard(Context context, String text) {
        try {
            ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cd = ClipData.newPlainText("Label", text);
            cbm.setPrimaryClip(cd);
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The signature is the MD5 of user id, time and token joined as text; the leading empty string
     * keeps the expression a string concatenation whatever type the id has.
     */
    public static String getUrlSign(long time) {
        return StringUtil.md5(getLoginBean().getUserId() + "" + time + getLoginBean().getToken());
    }

    /**
     * A non-empty URL gets the user id appended, with "&" if it already has a query string and "?"
     * otherwise: "a?b=1" becomes "a?b=1&uid=7". An empty or null URL is passed on unchanged.
     */
    public static void startPosDetailActivity(Activity context, int PosType, String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url += "&uid=" + App.getInstance().getUserInfoBean().getId();
            } else {
                url += "?uid=" + App.getInstance().getUserInfoBean().getId();
            }
        }

        Router.newIntent(context)
                .to(PosMallActivity.class)
                .putInt("PosType", PosType)
                .putString("url", url)
                .putString("title", title)
                .launch();
    }

    /**
     * Parses the stored user info on every call, through getUserBean.
     */
    public static boolean isRealName() {
        return 2 == getUserBean().getState();
    }


    /**
     * The click listener passed to the dialog opens the ID-card authentication screen; a null
     * title shows as the text "null" because of the string concatenation.
     */
    public static void showAuthDialog(FragmentActivity context, String title) {

        MDDialogUtils.showDialog(context, "提示", "" + title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.toAuthAct(context);
            }
        });
    }

    /**
     * Builds the download manager from the server's upgrade record: notification and forced
     * upgrade are enabled only when their flags equal 1. The MD5 is upper-cased before it is
     * handed to the manager's check.
     */
    public static void startUpgrade(Activity activity, UpgradeBean bean, boolean isShowNewer) {

        new DownloadManager.Builder(activity).
                apkUrl(bean.getUrl())
                .apkName("upgrade.apk")
                .smallIcon(R.mipmap.ic_launcher)
                .dialogImage(R.drawable.bg_upgrade_top)
                .showNewerToast(isShowNewer)
                .apkVersionCode(bean.getVersion())
                .apkVersionName(bean.getVersionName())
                .apkMD5(bean.getMd5Str().toUpperCase())
                .apkDescription(bean.getContent())
                .enableLog(false)
                .jumpInstallPage(true)
                .dialogButtonColor(activity.getResources().getColor(R.color.colorPrimary))
                .showNotification(1 == bean.getNotify())
                .forcedUpgrade(1 == bean.getNeed())
                .build().download();
    }

    /**
     * Empty input gives "". Anything starting with "http" is returned as is. A relative path is
     * prefixed with the user's photo base URL, or with a fixed default host when that base is
     * empty.
     */
    public static String getImgUrl(String imgURL) {
        if (TextUtils.isEmpty(imgURL)) {
            return "";
        } else if (!imgURL.startsWith("http")) {
            if (TextUtils.isEmpty(getUserBean().getPhotoUrl())) {
                imgURL = "https://files.example/".concat(imgURL);
            } else {
                imgURL = getUserBean().getPhotoUrl() + imgURL;
            }
            return imgURL;
        } else {
            return imgURL;
        }
    }


    /**
     * Sends a face image for scanning; the user id, image and device id are signed with the login
     * token.
     */
    public static void ScanFace(LifecycleProvider provider, Context mContext, String Image, OnScanFaceUploadListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Image", Image);
        map.put("DeviceId", Installation.id(mContext));
        String signToken = StringUtil.getSignToken(map, getLoginBean().getToken());
        // Sign is added after the signature is computed, so it is not part of the signed map.
        map.put("Sign", signToken);

        Api.getService().ScanFace(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(provider.bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "处理数据中..") {

                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        if (listener != null) {
                            // Success reports the response message, not its data field.
                            listener.onSuccess(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The toast text depends on the failure kind, and the listener is then
                        // told in every failure case.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                        } else {
                            T.showShort(mContext, "服务器异常");
                        }
                        if (listener != null) {
                            listener.onError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Two steps: the image is uploaded first, and the returned data is then sent to ScanFace as
     * its Image. The listener's onSuccess is called when that second request succeeds; a failure of
     * either calls its onError.
     */
    public static void ScanFaceUploadImage(LifecycleProvider provider, Context mContext, String Image, OnScanFaceUploadListener listener) {
        // Unlike ScanFace, this request carries no device id; the signature again covers the map
        // before Sign is added.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Image", Image);
        String signToken = StringUtil.getSignToken(map, getLoginBean().getToken());
        map.put("Sign", signToken);

        Api.getService().UploadImage(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(provider.bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "提交数据中, 请稍等..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The second request is bound to the same lifecycle provider, so it is
                        // cancelled with the screen just like the upload.
                        AppTools.ScanFace(provider, mContext, t.getData(), listener);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                        } else {
                            T.showShort(mContext, "服务器异常");
                        }
                        if (listener != null) {
                            listener.onError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Opens a share sheet for a video limited to the two listed targets; each outcome other than
     * start is reported with a toast.
     */
    public static void toShareVideo(Activity context, String title, String videoUrl, String coverImg) {
        UMVideo video;
        if (TextUtils.isEmpty(title)) {
            // A null or empty title is replaced with a single space before it is set on the video.
            title = " ";
        }
        video = new UMVideo(videoUrl);
        video.setTitle(title);//视频的标题
        video.setDescription(" ");//视频的描述
        // Only a cover URL starting with "http" is used; otherwise the app's launcher foreground
        // icon is the thumbnail.
        if (!TextUtils.isEmpty(coverImg) && coverImg.startsWith("http")) {
            video.setThumb(new UMImage(context, coverImg));//视频的缩略图
        } else {
            video.setThumb(new UMImage(context, R.mipmap.ic_launcher_foreground));//视频的缩略图
        }

        new ShareAction(context)
                .withMedia(video)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                        T.showShort(context, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        T.showShort(context, "分享失败："+throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        T.showShort(context, "分享取消");
                    }
                }).open();
    }


}
