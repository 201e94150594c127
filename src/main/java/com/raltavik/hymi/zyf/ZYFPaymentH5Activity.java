/*
 * Hosts a web page for a payment code, routes its links, downloads and file uploads to native
 * handlers, and saves the code image on request. initData sets up the toolbar, web view and
 * listeners. It then asks ZYFHelper for code info and, once the response is parsed, stores
 * dataBean and loads its pay URL. dataBean is shared between that network callback, the link
 * interceptors (which show the save icon only on the code page) and the save button. A page's file
 * request flows from onShowFileChooser into openFileChooseProcess, then into a chooser started
 * with REQUEST_CODE_FILE, and ends in onActivityResult or cancelFileChooser, which answer the
 * stored callback once and clear it.
 */
package com.raltavik.hymi.zyf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.baselib.widget.html.FileChooserListener;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.baselib.widget.html.WebUtilsListener;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.VideoActivity;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.HYMIAndroid;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 码付页面
 */
public class ZYFPaymentH5Activity extends XActivity {
    /**
     * Butterknife binds the views by id after the layout from getLayoutId is inflated; the web
     * wrapper's getMainWeb gives the inner WebView that most setup below works on.
     */
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    /**
     * Container of the toolbar; onFullScreenCall hides and shows it as a whole.
     */
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;

    /**
     * Title from the intent extras; the page title received later replaces what is shown.
     */
    private String title;
    /**
     * Stays null until the code info response supplies the pay URL, which decides whether initData
     * loads h5source.
     */
    private String url;
    /**
     * HTML text loaded on a fresh start before the pay URL arrives.
     */
    private String h5source;
    private boolean isWhiteTitle = false;
    /**
     * Single-Uri upload callback; onActivityResult answers and clears it when set.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending multi-Uri callback from the page's file input; set in onShowFileChooser and answered
     * with a result or null, then cleared, so each callback is used once.
     */
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Request code shared by every chooser launch; onActivityResult checks it only on RESULT_OK.
     */
    public final static int REQUEST_CODE_FILE = 0;
    /**
     * Output location given to the camera; onActivityResult uses it when the returned Intent
     * carries no data, as happens when a camera writes to EXTRA_OUTPUT.
     */
    private Uri imageUri;
    /**
     * Created near the end of initData, so the save button checks it for null before use.
     */
    private ZYFHelper zyfHelper;
    /**
     * Null until the code info response is parsed; the link handlers and save button depend on it.
     */
    private CodeInfoBean.DataBean dataBean;

    /**
     * Order matters: the toolbar, JS bridge, WebViewClient and listeners are installed before any
     * page loads, and the network request that later loads the pay URL is started last.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        h5source = getIntent().getStringExtra("h5source");
        isWhiteTitle = getIntent().getBooleanExtra("isWhiteTitle", false);

        // A missing or empty title extra falls back to the default caption.
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
        if (isWhiteTitle) {
            // ImmersionBar pads the toolbar below the status bar and uses dark status icons for
            // the white background; the colour calls after this block apply in both cases.
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(toolbarTitleView).init();
            toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
            toolbarTitleView.setTitleColor(Color.BLACK);
            toolbarTitleView.setBackgroundColor(Color.WHITE);
        }
        toolbarTitleView.getLlRight().setPadding(0, 0, 0, 0);
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
        toolbarTitleView.setTitleColor(Color.BLACK);
        toolbarTitleView.setBackgroundColor(Color.WHITE);
        toolbarTitleView.setRightIcon(R.mipmap.icon_save_right2);
        // The save icon starts hidden; the link handlers show it only once a URL contains the code
        // page marker from dataBean.
        toolbarTitleView.setRightIconVisibility(false);
        // BGAOnNoDoubleClickListener drops taps that come too quickly after the previous one, so
        // one tap starts one permission request and one save.
        toolbarTitleView.setRightOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission(Permission.READ_MEDIA_IMAGES).request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // When only some permissions are granted, the user gets a toast and
                        // nothing is saved.
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        // The icon is made visible only inside a dataBean != null check, so when
                        // it can be tapped dataBean is already set.
                        if (zyfHelper != null) {
                            //保存收款码图片
                            zyfHelper.saveQRCode(context, dataBean);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String strDenied = "授权拒绝";
                        // never means the user refused permanently; XXPermissions then opens the
                        // app's permission settings, and the toast asks for the permission to be
                        // turned on by hand.
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            strDenied += "，请手动开启权限";
                        }
                        T.showShort(context, strDenied);
                    }
                });


            }
        });
        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // File access stays on for the view, but scripts from file URLs cannot read other file or
        // cross-origin content.
        htmlwebviewWeb.getMainWeb().getSettings().setAllowFileAccess(true);
        htmlwebviewWeb.getMainWeb().getSettings().setAllowFileAccessFromFileURLs(false);
        htmlwebviewWeb.getMainWeb().getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Pages call the bridge under the name in HYMIAndroid.JSInterfaceTag; the bridge adds
        // onVideoPlayCall to the inherited methods.
        htmlwebviewWeb.addJavascriptInterface(new JSInterface(this), HYMIAndroid.JSInterfaceTag);
        htmlwebviewWeb.getMainWeb().setWebViewClient(new WebViewClient() {
            // String overload used by older WebView versions; the request overload below repeats
            // the same routing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //仅在收款码页面显示保存按钮
                if (dataBean != null && !TextUtils.isEmpty(url)) {
                    // Visibility is recomputed on every intercepted navigation. For example, with
                    // a marker of "/qrcode", a link to ".../pay/qrcode?id=7" shows the icon and a
                    // link to ".../pay/list" hides it again.
                    toolbarTitleView.setRightIconVisibility(url.contains(dataBean.getShowQrcode()));
                }
                if (TextUtils.isEmpty(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                if (url.startsWith("huiyoumi://")) {//分享
                    try {
                        String url2 = Uri.decode(url.replaceAll("huiyoumi://", ""));
                        if (!TextUtils.isEmpty(url2)) {
                            toShare(url2);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Returning true stops the WebView from loading the custom-scheme URL itself.
                    return true;
                } else if (url.startsWith("weixin://")) {//唤醒微信
                    // An ACTION_VIEW intent for the weixin scheme; if no app handles it,
                    // startActivity throws and the catch shows a toast instead.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                        Toast.makeText(ZYFPaymentH5Activity.this, "未安装微信APP", Toast.LENGTH_LONG).show();
                    }
                    return true;
                } else if (url.startsWith("tel:")) { //电话号码
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                        Toast.makeText(ZYFPaymentH5Activity.this, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                    }
                    return true;
                } else {//跳转地图
                    // Host names are matched anywhere in the URL text. A match opens the link in
                    // an outside map app in a new task, and the page stays where it was.
                    if (url.contains("uri.amap.com") || url.contains("apis.map.qq.com") || url.contains("api.map.baidu.com")) {
                        // 新建Intent，指定ACTION为ACTION_VIEW
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // 设置新的Task
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return true;
                    }
                }
                // Ordinary http(s) links are not consumed, so the WebView loads them in place.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Requests with no usable URL go straight to the default handling.
                if (request == null || request.getUrl() == null || TextUtils.isEmpty(request.getUrl().toString())) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                String statusUrl = request.getUrl().toString();
                //仅在收款码页面显示保存按钮
                if (dataBean != null && !TextUtils.isEmpty(statusUrl)) {
                    toolbarTitleView.setRightIconVisibility(statusUrl.contains(dataBean.getShowQrcode()));
                }
                // Same scheme routing as the String overload, keyed on the request's URL text.
                if (statusUrl.startsWith("huiyoumi://")) {//分享
                    try {
                        String url2 = Uri.decode(request.getUrl().toString().replaceAll("huiyoumi://", ""));
                        if (!TextUtils.isEmpty(url2)) {
                            toShare(url2);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return true;
                } else if (statusUrl.startsWith("weixin://")) {//唤醒微信
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(statusUrl));
                        startActivity(intent);
                    } catch (Exception ex) {
                        Toast.makeText(ZYFPaymentH5Activity.this, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                    }
                    return true;
                } else if (statusUrl.startsWith("tel:")) { //电话号码
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(statusUrl));
                        startActivity(intent);
                    } catch (Exception ex) {
                        Toast.makeText(ZYFPaymentH5Activity.this, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                    }
                    return true;
                } else {//跳转地图
                    if (statusUrl.contains("uri.amap.com") || statusUrl.contains("apis.map.qq.com") || statusUrl.contains("api.map.baidu.com")) {
                        // 新建Intent，指定ACTION为ACTION_VIEW
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(statusUrl));
                        // 设置新的Task
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return true;
                    }
                }
                // Reaches the String overload through the framework default, which recomputes the
                // icon and returns false for plain links.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // Listener for callbacks raised by the HTMLWebView wrapper: titles, downloads, full
        // screen, web permissions and page end.
        htmlwebviewWeb.addWebUtilsListener(new WebUtilsListener() {

            @Override
            public void onReceivedTitle(String title) {
                // The document title replaces the title from the extras each time a page reports
                // one.
                toolbarTitleView.setTitle(title);
            }

            // Inline data:image URLs are decoded and saved to the gallery after a permission
            // check. Any other URL is handed to an outside app as an ACTION_VIEW intent in a new
            // task. Empty URLs are ignored, and failures are only printed.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    if (url.startsWith("data:image/")) {
                        getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission(Permission.READ_MEDIA_IMAGES).request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    T.showShort(context, "部分授权");
                                    return;
                                }
                                // The regex drops the "data:image/<subtype>;base64," header, so
                                // "data:image/png;base64,iVBOR..." leaves "iVBOR..." for decoding.
                                // A URL without ";base64," does not match, and the whole string is
                                // passed on unchanged.
                                Bitmap bitmap = BitmapUtils.base64ToBitmap(url.replaceFirst("^data:image/[^;,]*;base64,", ""));
                                BitmapUtils.saveToDCIM(bitmap, "share", context);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                String strDenied = "授权拒绝";
                                if (never) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    strDenied += "，请手动开启权限";
                                }
                                T.showShort(context, strDenied);
                            }
                        });
                    } else {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onFullScreenCall(boolean isFull) {
                if (isFull) {
                    toolbarTitleLl.setVisibility(View.GONE);
                    setFullScreen();
                } else {
                    toolbarTitleLl.setVisibility(View.VISIBLE);
                    quitFullScreen();
                }
            }

            //网页请求使用摄像头
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Only requests that include video capture are acted on, and only after the app
                // itself holds the CAMERA permission.
                if (request != null && request.getResources() != null && Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                    getRxPermissions(PermissionKit.UsageType.CAMERA).permission(Permission.CAMERA).request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                T.showShort(context, "部分授权");
                                return;
                            }
                            // Grants every resource the page asked for in this request, not only
                            // video capture.
                            request.grant(request.getResources());//授予网页所请求的资源
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            String strDenied = "授权拒绝";
                            if (never) {
                                XXPermissions.startPermissionActivity(context, permissions);
                                strDenied += "，请手动开启权限";
                            }
                            T.showShort(context, strDenied);
                            // Tells the page its request was refused, so its camera call fails
                            // instead of waiting.
                            request.deny();
                        }
                    });

                }
            }

            @Override
            public void onGeolocationPermissionsRequest(String origin, GeolocationPermissions.Callback callback) {
                //允许应用程序使用地理位置API
                getRxPermissions(PermissionKit.UsageType.LOCATION).permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION).request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        callback.invoke(origin, true, true);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String strDenied = "授权拒绝";
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            strDenied += "，请手动开启权限";
                        }
                        T.showShort(context, strDenied);
                        // A refusal is retained as well, so the same origin is not asked again
                        // while the decision is kept.
                        callback.invoke(origin, false, true);
                    }
                });

            }

            @Override
            public void onPageFinished() {

            }
        });
        htmlwebviewWeb.setShowProgressBar(true);
        // A long press on an image or image link offers to save it through a confirm dialog.
        htmlwebviewWeb.getMainWeb().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Hit test data describes what lies under the last touch; for the two image types
                // getExtra returns the image URL.
                final WebView.HitTestResult hitTestResult = htmlwebviewWeb.getMainWeb().getHitTestResult();
                //如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 获取图片的路径
                            String url = hitTestResult.getExtra();
                            if (!TextUtils.isEmpty(url)) {
                                try {
                                    getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission(Permission.READ_MEDIA_IMAGES).request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (!all) {
                                                T.showShort(context, "部分授权");
                                                return;
                                            }
                                            //采用Glide去加载，得到一个bitmap之后保存
                                            Glide.with(context)
                                                    .asBitmap()
                                                    .load(url)
                                                    .into(new CustomTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                            if (resource != null) {
                                                                BitmapUtils.saveToDCIM(resource, "", context);

                                                            }
                                                        }

                                                        @Override
                                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            String strDenied = "授权拒绝";
                                            if (never) {
                                                XXPermissions.startPermissionActivity(context, permissions);
                                                strDenied += "，请手动开启权限";
                                            }
                                            T.showShort(context, strDenied);
                                        }
                                    });
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    // 显示
                    builder.create().show();
                }
                // Reports every long press as consumed, whatever the hit type.
                return true;
            }
        });
        // Forces the inner WebView to fill its parent's height before any content is shown.
        htmlwebviewWeb.getMainWeb().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // After recreation, the WebView restores its back stack from the bundle written in
        // onSaveInstanceState and nothing is reloaded here.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else {
            // On a fresh start url is still null, because it is only assigned when the code info
            // response arrives, so h5source is shown first and is later replaced by the pay URL.
            if (TextUtils.isEmpty(url)) {
                htmlwebviewWeb.loadDataWithBaseURL(h5source, "text/html", "utf-8");
            }
        }
        htmlwebviewWeb.addFileChooserListener(new FileChooserListener() {
            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                String mimeType = "*/*";
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 && !TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0])) {
                    mimeType = fileChooserParams.getAcceptTypes()[0];
                }
                uploadFiles = filePathCallback;
                openFileChooseProcess(mimeType);
                // Returning true promises the WebView that filePathCallback will be answered
                // later; until then the page's file input waits.
                return true;
            }

        });

        zyfHelper = new ZYFHelper();
        // Asks for the code info with the ModuleType extra (0 when absent) and the user's terminal
        // id. OkHttp calls back on a background thread, so views are only touched inside
        // runOnUiThread or through T.showOnMainThread.
        zyfHelper.GetCodeInfo(getIntent().getIntExtra("ModuleType", 0), App.getInstance().getUserInfoBean().getCodeTerminalId(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                T.showOnMainThread(context, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, and it runs here, off the main
                    // thread, before the hand-off.
                    String responseData = response.body().string();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // Gson maps the JSON onto CodeInfoBean. A parse error, or a null
                                // pay URL reaching loadUrl, lands in the catch and shows a data
                                // error toast.
                                CodeInfoBean codeList = new Gson().fromJson(responseData, CodeInfoBean.class);
                                if (codeList != null && codeList.getData() != null) {
                                    dataBean = codeList.getData();
                                    // Setting dataBean before loading lets the link handlers
                                    // compare the pay page's URLs with the code page marker.
                                    url = dataBean.getPayUrl();
                                    htmlwebviewWeb.loadUrl(url);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                T.showShort(context, "数据异常");
                            }
                        }
                    });
                } else {
                    // On an HTTP error the body is not read; the status message is appended to the
                    // toast, and the response is closed to release the connection.
                    T.showOnMainThread(context, "网络不给力" + response.message());
                    response.close();
                }
            }
        });

    }

    /**
     * Sets FLAG_FULLSCREEN for both the flag and the mask, which hides the status bar for this
     * window.
     */
    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void quitFullScreen() {
        // Clears FLAG_FULLSCREEN through the attributes and also drops FLAG_LAYOUT_NO_LIMITS, so
        // the layout goes back inside the system bars.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved WebView state is what initData passes to restoreState when savedInstanceState
        // is not null.
        if (htmlwebviewWeb != null) htmlwebviewWeb.saveState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public Object newP() {
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // doDestroy is called after super.onDestroy, and only when binding produced the view.
        super.onDestroy();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.doDestroy();
        }
    }

    /**
     * Bridge object exposed to page scripts; it carries HYMIAndroid's methods and adds video
     * playback.
     */
    public class JSInterface extends HYMIAndroid {

        public JSInterface(FragmentActivity context) {
            super(context);
        }

        @JavascriptInterface
        public void onVideoPlayCall(String url) {
            Router.newIntent(ZYFPaymentH5Activity.this.context).to(VideoActivity.class)
                    .putString("url", url)
                    .launch();
        }

    }

    /**
     * Builds a UMImage from imgUrl and opens the Umeng share panel with the four targets in
     * setDisplayList. Only errors and cancels give feedback, as toasts; start and success are
     * ignored.
     */
    public void toShare(String imgUrl) {
        UMImage image = new UMImage(this.context, imgUrl);
        new ShareAction(context)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        T.showShort(context, "分享失败：" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        T.showShort(context, "分享取消");
                    }
                }).open();
    }

    @Override
    public void onBackPressed() {
        // Closes the page at once instead of stepping back through the WebView's history.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the result of its share and login screens passed through here so its
        // listeners are called; this runs before the file chooser handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILE) {
                // data is null when the camera wrote to EXTRA_OUTPUT; in that case the stored
                // imageUri becomes the result.
                Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
                //没有返回数据时使用拍照输出的Uri
                if (result == null && imageUri != null) {
                    result = imageUri;
                }
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    // The multi-file callback receives the single chosen Uri as a one-element
                    // array.
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    @SuppressWarnings("null")
    private void openFileChooseProcess(String mimeType) {
        System.out.println("openFileChooser accept:" + mimeType);
        // Only this test lowercases the type; the camera and video tests compare the text as
        // given.
        if (mimeType.toLowerCase().startsWith("image")) {
            getRxPermissions(PermissionKit.UsageType.IMG_UPLOAD).permission(Permission.READ_MEDIA_IMAGES).request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (!all) {
                        T.showShort(context, "部分授权");
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(ZYFPaymentH5Activity.this,
                            R.anim.flash_in, R.anim.flash_out);
                    ActivityCompat.startActivityForResult(
                            ZYFPaymentH5Activity.this,
                            Intent.createChooser(intent, "Image Chooser"),
                            REQUEST_CODE_FILE,
                            options.toBundle());
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    String strDenied = "授权拒绝";
                    if (never) {
                        XXPermissions.startPermissionActivity(context, permissions);
                        strDenied += "，请手动开启权限";
                    }
                    T.showShort(context, strDenied);
                    cancelFileChooser();
                }
            });

        } else if (mimeType.startsWith("camera")) {//调用照相机
            getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD).permission(Permission.CAMERA,Permission.READ_MEDIA_IMAGES).request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (!all) {
                        T.showShort(context, "部分授权");
                        return;
                    }
                    // On Android 10 and later the file goes in the app's external files dir; on 7
                    // to 9 it goes in shared external storage. From Android 7, file Uris cannot be
                    // passed to other apps, so FileProvider is used, and its authority must match
                    // the provider declared for package + ".fileprovider".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android 10
                        //创建File对象，用于存储拍照后的图片
                        File outputImage = new File(context.getExternalFilesDir("").getAbsolutePath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                        imageUri = FileProvider.getUriForFile(ZYFPaymentH5Activity.this, getPackageName() + ".fileprovider", outputImage);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //创建File对象，用于存储拍照后的图片
                        File outputImage = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                        imageUri = FileProvider.getUriForFile(ZYFPaymentH5Activity.this, getPackageName() + ".fileprovider", outputImage);
                    } else {
                        //创建File对象，用于存储拍照后的图片
                        File outputImage = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                        imageUri = Uri.fromFile(outputImage);
                    }
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(ZYFPaymentH5Activity.this,
                            R.anim.flash_in, R.anim.flash_out);
                    Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT the camera writes the full image to imageUri, which
                    // onActivityResult uses when no data comes back.
                    take.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    ActivityCompat.startActivityForResult(
                            ZYFPaymentH5Activity.this,
                            Intent.createChooser(take, "Image Chooser"),
                            REQUEST_CODE_FILE,
                            options.toBundle());
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    String strDenied = "授权拒绝";
                    if (never) {
                        XXPermissions.startPermissionActivity(context, permissions);
                        strDenied += "，请手动开启权限";
                    }
                    T.showShort(context, strDenied);
                    cancelFileChooser();
                }
            });


        } else if (mimeType.startsWith("video")) {//调用摄像机录制视频
            getRxPermissions(PermissionKit.UsageType.CAMERA).permission(Permission.CAMERA,Permission.READ_MEDIA_IMAGES).request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (!all) {
                        T.showShort(context, "部分授权");
                        return;
                    }
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(ZYFPaymentH5Activity.this,
                            R.anim.flash_in, R.anim.flash_out);
                    Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // EXTRA_VIDEO_QUALITY 1 asks for high quality; 0 would ask for low.
                    capture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    ActivityCompat.startActivityForResult(
                            ZYFPaymentH5Activity.this,
                            Intent.createChooser(capture, "Video Chooser"),
                            REQUEST_CODE_FILE,
                            options.toBundle());
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    String strDenied = "授权拒绝";
                    if (never) {
                        XXPermissions.startPermissionActivity(context, permissions);
                        strDenied += "，请手动开启权限";
                    }
                    T.showShort(context, strDenied);
                    cancelFileChooser();
                }
            });

        } else {//系统默认的Intent调用弹出Chooser
            getRxPermissions(PermissionKit.UsageType.IMG_UPLOAD).permission(Permission.READ_MEDIA_IMAGES).request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (!all) {
                        T.showShort(context, "部分授权");
                        return;
                    }
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(ZYFPaymentH5Activity.this,
                            R.anim.flash_in, R.anim.flash_out);
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType(mimeType);
                    ActivityCompat.startActivityForResult(
                            ZYFPaymentH5Activity.this,
                            Intent.createChooser(intent, "File Chooser"),
                            REQUEST_CODE_FILE,
                            options.toBundle());
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    String strDenied = "授权拒绝";
                    if (never) {
                        XXPermissions.startPermissionActivity(context, permissions);
                        strDenied += "，请手动开启权限";
                    }
                    T.showShort(context, strDenied);
                    cancelFileChooser();
                }
            });
        }
    }

    /**
     * Answering null ends the page's pending file request, so its input can open a chooser again;
     * only the multi-file callback is handled here.
     */
    private void cancelFileChooser() {
        if (uploadFiles != null) {
            uploadFiles.onReceiveValue(null);
            uploadFiles = null;
        }
    }
}
