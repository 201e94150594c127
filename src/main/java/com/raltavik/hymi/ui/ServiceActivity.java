/*
 * Hosts a web page in a bridged WebView and links it to native camera, gallery, file-picker and
 * QR-scanner features. initData reads the "url" and "title" extras, sets up the toolbar, loads or
 * restores the page, then installs settings and clients through setWebViewListener. When the page
 * asks for a file, the chooser callback is stored in uploadFile or uploadFiles, and
 * openFileChooseProcess picks a flow from the accept type. The chosen file reaches the page from
 * the picture-selector callback or from onActivityResult, and cancelUpload delivers null instead.
 * A JavaScript openCamera call starts a scanner whose text is escaped and passed to the page's
 * onQRCodeBack.
 */
package com.raltavik.hymi.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.log.XLog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.king.zxing.CaptureActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.net.ProgressDialog;
import com.raltavik.hymi.utils.GlideEngine;
import com.raltavik.hymi.utils.HYMIAndroid;
import com.raltavik.hymi.utils.ImageFileCompressEngine;
import com.raltavik.hymi.utils.ImageFileCropEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.DWebView;

/**
 * Web container screen; the toolbar's back arrow and the system back key both walk web history
 * before closing, while the right icon closes at once.
 */
public class ServiceActivity extends TitleBarActivity {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.htmlwebview_web)
    DWebView htmlwebviewWeb;
    private String url;
    /**
     * Pending callback from the single-file chooser overloads; each delivery path calls it once
     * and then clears it so the same callback is never invoked twice.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending callback from onShowFileChooser, delivered and cleared the same way as uploadFile.
     */
    private ValueCallback<Uri[]> uploadFiles;
    private String title;
    /**
     * Shared by the camera, video and generic picker flows, so onActivityResult handles all three
     * the same way.
     */
    public static final int REQUEST_CODE_FILE = 0;
    public static final int REQUEST_CODE_SCAN = 17;
    /**
     * Extras read by CaptureActivity: the screen title and whether scanning continues after the
     * first code, which is off here.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_IS_CONTINUOUS = "key_continuous_scan";
    /**
     * Output location handed to the camera in the "camera" flow; onActivityResult falls back to it
     * when the returned intent carries no data.
     */
    private Uri imageUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the fixed default title.
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "在线客服" : title);
        toolbarTitleView.setRightIcon(R.mipmap.icon_close_xcx);
        toolbarTitleView.setRightIconVisibility(true);

        toolbarTitleView.setRightIconOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Back arrow: steps back in the web history while there is any, and only finishes the
        // activity when the page has nothing to go back to.
        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(htmlwebviewWeb.canGoBack()) {
                    htmlwebviewWeb.goBack();
                } else {
                    finish();
                }

            }
        });
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "在线客服" : title);
        // After a process restart the saved bundle brings back the WebView's history and current
        // page instead of reloading the starting url.
        if(savedInstanceState != null) { // 从保存点恢复
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else {
            htmlwebviewWeb.loadUrl(url);
        }
        setWebViewListener();
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Configures the WebView settings, exposes the JSInterface bridge, and installs a chrome
     * client for geolocation, titles and file choosers plus a view client that routes payment and
     * map links to other apps.
     */
    private void setWebViewListener() {
        WebSettings webSettings = htmlwebviewWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // File access is on, but lines below stop file: pages from reading other files or
        // cross-origin content.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Neither passwords nor form data are kept by the WebView.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);

        //适应内容大小
        webSettings.setUseWideViewPort(true);
        //适应内容大小
        webSettings.setLoadWithOverviewMode(true);
        //文字大小默认
        webSettings.setTextZoom(100);


        // The page reaches openCamera through the name held in HYMIAndroid.JSInterfaceTag.
        htmlwebviewWeb.addJavascriptInterface(new JSInterface(this), HYMIAndroid.JSInterfaceTag);
        htmlwebviewWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Grants location to every origin, and the retain flag of true keeps the grant so
                // the same origin is not asked again.
                callback.invoke(origin, true, true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                toolbarTitleView.setTitle(title);
                if (!TextUtils.isEmpty(title)) {
                    if(title.contains("订单")) {
                        toolbarTitleView.setTitle(title);
                    } else {
                        toolbarTitleView.setTitle(TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "在线客服" : getIntent().getStringExtra("title"));
                    }
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.i("test", "openFileChooser 1");
                uploadFile = uploadMsg;
                //调用相拍照或选取照片
                String stmp = TextUtils.isEmpty(acceptType) ? "*/*" : acceptType;
                openFileChooseProcess(stmp);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
                Log.i("test", "openFileChooser 2");
                uploadFile = uploadMsgs;
                //调用相拍照或选取照片
                openFileChooseProcess("*/*");
            }

            //调到系统拍照和 H5 带有 <input type="file" />点击回调该方法
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                Log.i("test", "openFileChooser 3 acceptType:" + acceptType + " capture:" + capture);
                uploadFile = uploadMsg;
                //调用相拍照或选取照片
                String stmp = TextUtils.isEmpty(acceptType) ? (TextUtils.isEmpty(capture) ? "*/*" : capture) : acceptType;
                openFileChooseProcess(stmp);
            }

            //调到系统拍照和 H5 带有 <input type="file" />点击回调该方法
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                String filterString = "*/*";
                if(fileChooserParams != null) {
                    String[] filter = fileChooserParams.getAcceptTypes();
                    if(filter != null && filter.length > 0 && filter.length > 0 && !TextUtils.isEmpty(filter[0])) {
                        filterString = filter[0];
                    }
                }
                uploadFiles = filePathCallback;
                //调用相拍照或选取照片
                openFileChooseProcess(filterString);
                return true;
            }
        });

        htmlwebviewWeb.setWebViewClient(new WebViewClient() {
            // Tests in order: WeChat or Alipay schemes, map-app schemes, then map web hosts. A
            // match is opened by an external ACTION_VIEW intent and returns true so the WebView
            // does not load it; anything else gets default handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                XLog.e("url=", url);

                // When no app can open the link, startActivity throws and a toast is shown
                // instead; the link is still consumed.
                if(url.startsWith("weixin://") || isHaveAliPayLink(url)) {//判断是否跳转微信或支付宝
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(ServiceActivity.this, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                    }
                    return true;
                }

                if(url.startsWith("androidamap://") || url.startsWith("bdapp://") || url.startsWith("qqmap://") ||
                        url.startsWith("google.navigation:") || url.startsWith("amapuri://")) { //判断是否跳转外部地图
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK with SINGLE_TOP starts the map app in its own task, reusing its
                        // top activity if it is already showing.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        T.showShort(context, "您尚未安装该地图或地图版本过低");
                        e.printStackTrace();
                    }
                    return true;
                }

                // These are substring tests, so any URL containing one of these hosts, even inside
                // a query string, leaves the WebView; a failure here is only logged, with no
                // message to the user.
                if(url.contains("uri.amap.com") || url.contains("apis.map.qq.com") || url.contains("api.map.baidu.com")) {//判断是否跳转外部地图
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(webView, url);
            }

        });

    }

    // 检查支付宝
    private boolean isHaveAliPayLink(String url) {
        if(!TextUtils.isEmpty(url)) {
            return url.startsWith("alipays:") || url.startsWith("alipay");
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Web history saved here is what initData restores.
        super.onSaveInstanceState(outState);

        if(htmlwebviewWeb != null) {
            htmlwebviewWeb.saveState(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume and pause to the WebView so page timers and media follow the activity's
        // lifecycle.
        if(htmlwebviewWeb != null) {
            htmlwebviewWeb.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(htmlwebviewWeb != null) {
            htmlwebviewWeb.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the bound field still refers to
        // it.
        if(htmlwebviewWeb != null) {
            htmlwebviewWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Same history-first behaviour as the toolbar back arrow.
        if(htmlwebviewWeb.canGoBack()) {
            htmlwebviewWeb.goBack();
        } else {
            finish();
        }
    }

    /**
     * Bridge object exposed to page JavaScript, built on HYMIAndroid with this activity as its
     * context.
     */
    public class JSInterface extends HYMIAndroid {
        public JSInterface(FragmentActivity context) {
            super(context);
        }

        @JavascriptInterface
        public void openCamera(String appkey) {
            // JavaScript interface calls arrive off the main thread, so the permission request and
            // activity start are posted to the UI thread.
            ServiceActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ServiceActivity.this.getRxPermissions(PermissionKit.UsageType.CAMERA)
                            .permission(Permission.CAMERA) //权限相机
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // A partial grant stops here with a toast, and the scanner is
                                    // not opened.
                                    if (!allGranted) {
                                        T.showShort(ServiceActivity.this.context, "部分授权");
                                        return;
                                    }
                                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(ServiceActivity.this, R.anim.flash_in, R.anim.flash_out);
                                    Intent intent = new Intent(ServiceActivity.this, CaptureActivity.class);
                                    intent.putExtra(KEY_TITLE, "扫码");
                                    intent.putExtra(KEY_IS_CONTINUOUS, false);
                                    // The scan result returns to onActivityResult under
                                    // REQUEST_CODE_SCAN.
                                    ActivityCompat.startActivityForResult(ServiceActivity.this, intent, REQUEST_CODE_SCAN, compat.toBundle());
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    String msg = "授权拒绝";
                                    // When the user chose not to be asked again, the app's
                                    // permission settings page is opened so the camera can be
                                    // enabled by hand.
                                    if (doNotAskAgain) {
                                        XXPermissions.startPermissionActivity(ServiceActivity.this.context, permissions);
                                        msg += "，请手动开启权限";
                                    }
                                    T.showShort(ServiceActivity.this.context, msg);

                                }
                            });
                }
            });

        }
    }

    /**
     * Opens the picture selector for one non-GIF image with compression and cropping. The first
     * result's file is handed to whichever upload callback is pending, and cancelling calls
     * cancelUpload.
     */
    private void takeHandPhoto(){
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isCameraForegroundService(true)//相机前台服务
                .isGif(false)
                .setCompressEngine(new ImageFileCompressEngine())
                .setCropEngine(new ImageFileCropEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>(){

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result list does nothing.
                        if (result != null && !result.isEmpty()){
                            XLog.d("头像压缩回调地址："+result.get(0).getCompressPath());
                            boolean isCompress = result.get(0).isCompressed();
                            Uri uri;
                            // The compressed file is used when compression ran; otherwise the
                            // original's real path is used.
                            String path1 = isCompress ? result.get(0).getCompressPath() : result.get(0).getRealPath();
                            if (!TextUtils.isEmpty(path1)){
                                uri = Uri.fromFile(new File(path1));
                                if (uploadFile != null) {
                                    uploadFile.onReceiveValue(uri);
                                    uploadFile = null;
                                }
                                if (uploadFiles != null) {
                                    uploadFiles.onReceiveValue(new Uri[]{uri});
                                    uploadFiles = null;
                                }
                            }else {
                                T.showShort(context, "图片数据异常");
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        cancelUpload();
                    }
                });
    }

    //申请权限后拍照、录像或选取文件
    private void openFileChooseProcess(String accept) {
        System.out.println("openFileChooser accept:" + accept);
        if (accept.toLowerCase().startsWith("image")) {
            takeHandPhoto();
        } else if (accept.startsWith("camera")) {
            getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                    .permission(Permission.CAMERA, Permission.READ_MEDIA_IMAGES) //权限相机+权限读取外部存储
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                T.showShort(context, "部分授权");
                                // Every refusal path calls cancelUpload so the page's pending file
                                // input gets null.
                                cancelUpload();
                                return;
                            }
                            // Picks where the photo is written: from Android Q the app's external
                            // files directory, and below that the shared external storage root.
                            // From Android N a FileProvider content URI is required, because
                            // handing a file: URI to another app is not allowed there. The
                            // authority is the package name plus ".fileprovider".
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                File file = new File(context.getExternalFilesDir("").getAbsolutePath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                                imageUri = FileProvider.getUriForFile(ServiceActivity.this, ServiceActivity.this.getPackageName() + ".fileprovider", file);
                            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                                imageUri = FileProvider.getUriForFile(ServiceActivity.this, ServiceActivity.this.getPackageName() + ".fileprovider", file);
                            } else {
                                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                                imageUri = Uri.fromFile(file);
                            }

                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(ServiceActivity.this, R.anim.flash_in, R.anim.flash_out);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // With EXTRA_OUTPUT the camera writes to imageUri and may return no
                            // data URI, which is why onActivityResult falls back to imageUri.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            ActivityCompat.startActivityForResult(ServiceActivity.this, Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_FILE, compat.toBundle());
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            String msg = "授权拒绝";
                            if (doNotAskAgain) {
                                XXPermissions.startPermissionActivity(context, permissions);
                                msg += "，请手动开启权限";
                            }
                            T.showShort(context, msg);
                            cancelUpload();

                        }
                    });
        } else if (accept.startsWith("video")) {
            getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                    .permission(Permission.CAMERA, Permission.READ_MEDIA_IMAGES) //权限相机+权限读取外部存储
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                T.showShort(context, "部分授权");
                                cancelUpload();
                                return;
                            }
                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(ServiceActivity.this, R.anim.flash_in, R.anim.flash_out);
                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // MediaStore defines a quality of 1 as high quality and 0 as low.
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            ActivityCompat.startActivityForResult(ServiceActivity.this, Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_FILE, compat.toBundle());
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            String msg = "授权拒绝";
                            if (doNotAskAgain) {
                                XXPermissions.startPermissionActivity(context, permissions);
                                msg += "，请手动开启权限";
                            }
                            T.showShort(context, msg);
                            cancelUpload();

                        }
                    });
        } else {
            getRxPermissions(PermissionKit.UsageType.IMG_UPLOAD)
                    .permission(Permission.READ_MEDIA_IMAGES) //权限读取外部存储
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                T.showShort(context, "部分授权");
                                cancelUpload();
                                return;
                            }
                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(ServiceActivity.this, R.anim.flash_in, R.anim.flash_out);
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType(accept);
                            ActivityCompat.startActivityForResult(ServiceActivity.this, Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_FILE, compat.toBundle());
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            String msg = "授权拒绝";
                            if (doNotAskAgain) {
                                XXPermissions.startPermissionActivity(context, permissions);
                                msg += "，请手动开启权限";
                            }
                            T.showShort(context, msg);
                            cancelUpload();

                        }
                    });
        }
    }

    /**
     * Sends null to whichever upload callbacks are pending and clears them, so the page's file
     * input is released and a later chooser starts clean.
     */
    private void cancelUpload() {
        if (uploadFile != null) {
            uploadFile.onReceiveValue(null);
            uploadFile = null;
        }
        if (uploadFiles != null) {
            uploadFiles.onReceiveValue(null);
            uploadFiles = null;
        }
    }

    private void dismissDialog() {
        ProgressDialog.cancel();
    }

    /**
     * RESULT_OK dispatches on the request code, RESULT_CANCELED cancels pending uploads, and any
     * other result code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FILE:
                    // The picker's returned data URI is preferred; when it is missing, the camera
                    // output location is used.
                    Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
                    //未返回数据时使用拍照输出地址
                    if(result == null) {
                        result = imageUri;
                    }
                    if (uploadFile != null) {
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }
                    if (uploadFiles != null) {
                        uploadFiles.onReceiveValue(new Uri[] { result });
                        uploadFiles = null;
                    }
                    break;
                case REQUEST_CODE_SCAN:
                    // A missing intent or missing extra becomes an empty string.
                    String value = data != null ? data.getStringExtra("SCAN_RESULT") : "";
                    if (value == null) {
                        value = "";
                    }
                    //转义扫码内容，避免其作为脚本执行
                    value = value.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r");
                    // evaluateJavascript is used from KITKAT on; older versions run the same call
                    // through a javascript: URL.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        htmlwebviewWeb.evaluateJavascript(String.format("javascript:onQRCodeBack('%s')", value), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    } else {
                        htmlwebviewWeb.loadUrl(String.format("javascript:onQRCodeBack('%s')", value));
                    }
                    break;

                default:
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            cancelUpload();
        }
    }
}
