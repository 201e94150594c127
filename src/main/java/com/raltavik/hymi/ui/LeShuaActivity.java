/*
 * Hosts a web page for receiving payments in a WebView and connects it to native features.
 * initData either restores a saved WebView state or loads a URL signed with the user id, a
 * timestamp in seconds and an MD5 sign. It then calls setWebViewListener to wire up settings, the
 * JS bridge, the chrome client and the URL router. When the page opens a file input, the chrome
 * client stores the pending callback in uploadFile or uploadFiles and calls openFileChooseProcess.
 * The answer comes back from the gallery picker callback or from onActivityResult. Failure paths
 * call cancelFileChooser, which answers the stored callback with null. A QR scan requested by the
 * page returns its text to the page's onQRCodeBack function.
 */
package com.raltavik.hymi.ui;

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
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.GlideEngine;
import com.raltavik.hymi.utils.HYMIAndroid;
import com.raltavik.hymi.utils.ImageFileCompressEngine;
import com.raltavik.hymi.utils.ImageFileCropEngine;
import com.raltavik.hymi.utils.StringUtil;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.DWebView;

/**
 * 乐刷
 */
public class LeShuaActivity extends TitleBarActivity {
    @BindView(R.id.htmlwebview_web)
    DWebView htmlwebviewWeb;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    /**
     * Pending callback from the older single-Uri openFileChooser overloads. It is kept until a
     * result or cancel delivers a value, then set to null so it is answered once.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending callback from onShowFileChooser, which expects an array of Uris. It is cleared the
     * same way as uploadFile once answered.
     */
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Request code for file and capture results. The camera and video branches pass a literal 0,
     * so their results also land in this case of onActivityResult.
     */
    public final static int REQUEST_CODE_FILE = 0;
    /**
     * Output location handed to the camera intent. onActivityResult uses it as the result when the
     * returned Intent carries no data Uri. The video and generic-file branches set it to null so
     * an earlier photo's Uri is not reused.
     */
    private Uri imageUri;
    private String title;
    /**
     * Request code for the scanner launched from JSInterface.openCamera; onActivityResult routes
     * its result back to the page.
     */
    public static final int REQUEST_CODE_SCAN = 17;
    /**
     * Extra keys placed on the scan Intent: one for the scanner's title, one to choose single or
     * continuous scanning.
     */
    public final static String KEY_TITLE = "key_title";
    public final static String KEY_IS_CONTINUOUS = "key_continuous_scan";

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title extra may be absent. The toolbar then falls back to the default text, and
        // onReceivedTitle reads the same extra again later.
        title = getIntent().getStringExtra("title");

        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "收款" : title);
        toolbarTitleView.setRightIcon(R.mipmap.icon_close_xcx);
        toolbarTitleView.setRightIconVisibility(true);
        toolbarTitleView.setRightIconOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back in the toolbar walks the page's history first and only closes the activity
                // when there is nothing left to go back to, the same rule as onBackPressed.
                if (htmlwebviewWeb.canGoBack()) {
                    htmlwebviewWeb.goBack();
                } else {
                    finish();
                }
            }
        });
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "收款" : title);
        // Restoring the saved state keeps the page the user was on instead of reloading the start
        // URL. That start URL would otherwise get a new timestamp and sign.
        if (savedInstanceState != null) {
            // Web恢复
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else {
            htmlwebviewWeb.loadUrl(getMainUrl());
        }

        // Settings and clients are installed after the load call has been issued; the page itself
        // is fetched asynchronously.
        setWebViewListener();
    }

    /**
     * Configures the WebView in one pass: JavaScript and storage on, saved passwords and form data
     * off, wide viewport with fixed 100% text zoom. It registers the JSInterface bridge under
     * HYMIAndroid.JSInterfaceTag and installs the chrome client (geolocation, titles, file
     * choosers) and the URL router.
     */
    private void setWebViewListener() {

        WebSettings webSettings = htmlwebviewWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);

        // File URLs may still be loaded, but scripts inside them cannot read other file URLs.
        webSettings.setAllowFileAccessFromFileURLs(false);

        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);//系统的字体大小 防止字体调节影像布局


        // Page scripts reach JSInterface methods through this tag name. Only methods annotated
        // with JavascriptInterface are exposed.
        htmlwebviewWeb.addJavascriptInterface(new JSInterface(this), HYMIAndroid.JSInterfaceTag);

        htmlwebviewWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                //第一次访问时，会出现定位弹框
                callback.invoke(origin, true, true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // The page title is shown first and then possibly replaced below. For a title
                // "我的订单" the page title stays and the right text is hidden. For any other
                // non-empty title the toolbar reverts to the extra title, or "收款" when none was
                // passed. An empty page title is left as set here.
                toolbarTitleView.setTitle(s);

                if (!TextUtils.isEmpty(s)) {
                    if (s.contains("订单")) {
                        toolbarTitleView.setRightTextVisibility(false);
                        toolbarTitleView.setTitle(s);
                    } else {
                        toolbarTitleView.setRightTextVisibility(true);
                        toolbarTitleView.setTitle(TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "收款" : getIntent().getStringExtra("title"));
                    }
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.i("test", "openFileChooser 1");

                uploadFile = uploadMsg;

                openFileChooseProcess(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);

            }

            public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
                Log.i("test", "openFileChooser 2");

                uploadFile = uploadMsgs;
                openFileChooseProcess("*/*");
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.i("test", "openFileChooser 3 acceptType:" + acceptType + " capture:" + capture);

                uploadFile = uploadMsg;

                acceptType = TextUtils.isEmpty(acceptType) ? (!TextUtils.isEmpty(capture) ? capture : "*/*") : acceptType;
                openFileChooseProcess(acceptType);

            }
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                //filePathCallback 接受回调
                // uploadFiles 接受回调
                String acceptTypes = (fileChooserParams == null || fileChooserParams.getAcceptTypes() == null
                        || fileChooserParams.getAcceptTypes().length <= 0 || TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0]))
                        ? "*/*" : fileChooserParams.getAcceptTypes()[0];
                uploadFiles = filePathCallback;
                openFileChooseProcess(acceptTypes);
                // Returning true tells the WebView this activity owns the callback. It must later
                // receive a value or null through the picker result, onActivityResult or
                // cancelFileChooser.
                return true;
            }
        });

        htmlwebviewWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                XLog.e("url=", url);
                //微信h5支付
                if (url.startsWith("weixin://")//微信
                        || isHaveAliPayLink(url)) {  //支付宝
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(LeShuaActivity.this, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                    }
                    return true;
                } else if (url.startsWith("androidamap://") || url.startsWith("bdapp://") || url.startsWith("qqmap://")
                        || url.startsWith("google.navigation:") || url.startsWith("amapuri://") ) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        T.showShort(context, "您尚未安装该地图或地图版本过低");
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.contains("uri.amap.com") || url.contains("apis.map.qq.com") || url.contains("api.map.baidu.com")) {//高德地图 腾讯地图 百度地图
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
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

    //选取图片
    private void takeHandPhoto() {
        // Opens a single-image gallery picker with compression and cropping engines, without GIFs.
        // The chosen file is delivered to whichever upload callback is pending.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isCameraForegroundService(true)
                .isGif(false)
                .setCompressEngine(new ImageFileCompressEngine())  //设置压缩引擎
                .setCropEngine(new ImageFileCropEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result leaves the pending callback untouched; only
                        // onCancel releases it in that case.
                        if (result == null || result.isEmpty())
                            return;
                        Uri content = null;
                        XLog.d("头像压缩回调地址：" + result.get(0).getCompressPath());
                        // The compressed file is preferred when compression ran; otherwise the
                        // real path is used. Either way a file Uri is built.
                        if (result.get(0).isCompressed()) {
                            content = Uri.fromFile(new File(result.get(0).getCompressPath()));
                        } else {
                            content = Uri.fromFile(new File(result.get(0).getRealPath()));
                        }
                        // Both callback slots are checked, so the result reaches whichever
                        // overload opened the chooser, and each slot is cleared after one
                        // delivery.
                        if (uploadFile != null) {
                            uploadFile.onReceiveValue(content);
                            uploadFile = null;
                        }
                        if (uploadFiles != null) {
                            Uri[] uris = new Uri[]{content};
                            uploadFiles.onReceiveValue(uris);
                            uploadFiles = null;
                        }
                    }

                    @Override
                    public void onCancel() {
                        cancelFileChooser();
                    }
                });
    }

    /**
     * Routes by accept type. Types beginning with "image" in any case open the gallery picker.
     * Types beginning exactly with "camera" or "video" request camera permission and start a
     * capture intent. Anything else requests image read permission and opens a system content
     * picker filtered by the given type. Each permission denial or partial grant calls
     * cancelFileChooser.
     */
    private void openFileChooseProcess(String acceptType) {
        System.out.println("openFileChooser accept:" + acceptType);

        if (acceptType.toLowerCase().startsWith("image")){
            takeHandPhoto();
        } else if (acceptType.startsWith("camera")) {
            getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                    .permission(Permission.CAMERA,Permission.READ_MEDIA_IMAGES)
                    .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // A partial grant is treated as a refusal, so the page's pending input is
                    // answered with null rather than left waiting.
                    if (!all) {
                        T.showShort(context, "部分授权");
                        cancelFileChooser();
                        return;
                    }
                    // The photo file goes to the app's external files directory on Q and later,
                    // and to the shared external storage root on older versions. From N onward it
                    // is exposed through the app's FileProvider authority, because plain file Uris
                    // cannot be passed to another app there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        File outputImage = new File(context.getExternalFilesDir("").getAbsolutePath(),
                                SystemClock.currentThreadTimeMillis() + ".jpg");
                        imageUri = FileProvider.getUriForFile(LeShuaActivity.this,
                                getPackageName() + ".fileprovider", outputImage);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //为了兼容7.0以上版本，需要定义一个名称为 fileprovider的provider来获取文件的Uri
                        File outputImage = new File(Environment.getExternalStorageDirectory().getPath(), SystemClock.currentThreadTimeMillis() + ".jpg");
                        imageUri = FileProvider.getUriForFile(LeShuaActivity.this, getPackageName() + ".fileprovider", outputImage);
                    } else {
                        File outputImage = new File(Environment.getExternalStorageDirectory().getPath(), SystemClock.currentThreadTimeMillis() + ".jpg");
                        imageUri = Uri.fromFile(outputImage);
                    }
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(LeShuaActivity.this,
                            R.anim.flash_in, R.anim.flash_out);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT the camera writes to imageUri and may return no data Uri.
                    // onActivityResult then falls back to imageUri.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    ActivityCompat.startActivityForResult(LeShuaActivity.this,
                            Intent.createChooser(intent, "Image Chooser"), 0, options.toBundle());
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    String content = "授权拒绝";
                    if (never) {
                        // When the user chose never to be asked again, the system settings page
                        // for the permissions is opened and the message tells them to enable the
                        // permissions by hand.
                        XXPermissions.startPermissionActivity(context, permissions);
                        content += "，请手动开启权限";
                    }
                    T.showShort(context, content);
                    cancelFileChooser();
                }
            });
        } else if (acceptType.startsWith("video")) {
            getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                    .permission(Permission.CAMERA,Permission.READ_MEDIA_IMAGES)
                    .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (!all) {
                        T.showShort(context, "部分授权");
                        cancelFileChooser();
                        return;
                    }
                    imageUri = null;
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(LeShuaActivity.this,
                            R.anim.flash_in, R.anim.flash_out);
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // A quality value of 1 asks the recorder for high quality. No output Uri is
                    // given, so the recorder's own returned Uri is what reaches the page.
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    ActivityCompat.startActivityForResult(LeShuaActivity.this,
                            Intent.createChooser(intent, "Image Chooser"), 0, options.toBundle());
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    String content = "授权拒绝";
                    if (never) {
                        XXPermissions.startPermissionActivity(context, permissions);
                        content += "，请手动开启权限";
                    }
                    T.showShort(context, content);
                    cancelFileChooser();
                }
            });
        } else {
            getRxPermissions(PermissionKit.UsageType.IMG_UPLOAD).permission(Permission.READ_MEDIA_IMAGES)
                    .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (!all) {
                        T.showShort(context, "部分授权");
                        cancelFileChooser();
                        return;
                    }
                    imageUri = null;
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(LeShuaActivity.this,
                            R.anim.flash_in, R.anim.flash_out);
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType(acceptType);
                    ActivityCompat.startActivityForResult(LeShuaActivity.this,
                            Intent.createChooser(i, "Image Chooser"), REQUEST_CODE_FILE, options.toBundle());
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    String content = "授权拒绝";
                    if (never) {
                        XXPermissions.startPermissionActivity(context, permissions);
                        content += "，请手动开启权限";
                    }
                    T.showShort(context, content);
                    cancelFileChooser();
                }
            });
        }
    }

    /**
     * Answers any pending callback with null and clears it, so the page learns the chooser closed
     * without a file and can open it again.
     */
    private void cancelFileChooser() {
        if (uploadFile != null) {
            uploadFile.onReceiveValue(null);
            uploadFile = null;
        }
        if (uploadFiles != null) {
            uploadFiles.onReceiveValue(null);
            uploadFiles = null;
        }
    }

    /**
     * Bridge object exposed to page scripts. It inherits the HYMIAndroid methods and adds
     * openCamera for scanning.
     */
    public class JSInterface extends HYMIAndroid {
        public JSInterface(FragmentActivity context) {
            super(context);
        }

        @JavascriptInterface
        public void openCamera(String appkey) {
            // Bridge calls arrive off the main thread, so the permission request and activity
            // start are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getRxPermissions(PermissionKit.UsageType.CAMERA).permission(Permission.CAMERA).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Without camera permission nothing is started. No JS callback is made
                            // here, so the page simply gets no scan result.
                            if (!all) {
                                T.showShort(LeShuaActivity.this.context, "部分授权");
                                return;
                            }
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(LeShuaActivity.this,
                                    R.anim.flash_in, R.anim.flash_out);
                            Intent intent = new Intent(LeShuaActivity.this, CaptureActivity.class);
                            intent.putExtra(KEY_TITLE, "扫码");
                            // true表示连续扫码  false表示单次扫码
                            intent.putExtra(KEY_IS_CONTINUOUS, false);
                            ActivityCompat.startActivityForResult(LeShuaActivity.this, intent, REQUEST_CODE_SCAN, options.toBundle());

                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            String content = "授权拒绝";
                            if (never) {
                                XXPermissions.startPermissionActivity(LeShuaActivity.this.context, permissions);
                                content += "，请手动开启权限";
                            }
                            T.showShort(LeShuaActivity.this.context, content);
                        }
                    });
                }
            });
        }
    }

    /**
     * Matches URLs starting with "alipays:" or "alipay". The second prefix also covers the first
     * and any other URL beginning with those letters. Null or empty input returns false.
     */
    private boolean isHaveAliPayLink(String url) {
        if (!TextUtils.isEmpty(url) && (url.startsWith("alipays:") || url.startsWith("alipay"))) {
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (htmlwebviewWeb != null) {
            // Saves the WebView history into the same Bundle that initData later passes to
            // restoreState.
            htmlwebviewWeb.saveState(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (htmlwebviewWeb != null) {
            // Forwards resume and pause to the WebView so its page activity follows the activity's
            // lifecycle.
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
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (htmlwebviewWeb != null) {
            // The WebView is destroyed before the superclass tears down the activity, releasing
            // the page while the view is still attached.
            htmlwebviewWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (htmlwebviewWeb.canGoBack()) {
            htmlwebviewWeb.goBack();
        } else {
            finish();
        }
    }

    /**
     * Builds the start URL from the logged-in user's id, the current time in seconds and a sign
     * from getUrlSuffix. The same timeStamp value is used in the query and in the sign, so the two
     * always match.
     */
    private String getMainUrl() {
        long timeStamp = System.currentTimeMillis() / 1000;
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.host.example")
                .append("/leshua?uid=")
                .append(AppTools.getLoginBean().getUserId())
                .append("&timeStamp=").append(timeStamp)
                .append("&sign=")
                .append(getUrlSuffix(timeStamp));
        System.out.println("gggggg:"+sb.toString());
        return sb.toString();
    }

    /**
     * The sign is the MD5 of user id, timestamp and token concatenated without separators. For
     * user id 42, timestamp 1000 and token t, the hashed text is "421000t". The token itself never
     * appears in the URL.
     */
    private String getUrlSuffix(long timeStamp) {
        StringBuilder sb = new StringBuilder();
        sb.append("")
                .append(AppTools.getLoginBean().getUserId())
                .append(timeStamp)
                .append(AppTools.getLoginBean().getToken());
        return  StringUtil.md5(sb.toString());
    }


    /**
     * 隐藏对话框
     */
    private void dismissDialog() {
        // Closes the shared progress dialog through its static cancel method.
        ProgressDialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than OK or CANCELED is ignored, which leaves a pending upload
        // callback unanswered.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FILE:
                    // A picker returns its Uri in data. A camera capture given EXTRA_OUTPUT may
                    // return none, so imageUri is used instead; if both are missing, null is
                    // delivered.
                    Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                    if (result == null && imageUri != null) {
                        result = imageUri;
                    }

                    if (uploadFile != null) {
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }

                    if (uploadFiles != null) {
                        // The array callback receives a one-element array even when the Uri is
                        // null.
                        uploadFiles.onReceiveValue(new Uri[]{result});
                        uploadFiles = null;
                    }
                    break;
                case REQUEST_CODE_SCAN:
                    String resultStr = "";
                    if (data != null) {
                        resultStr = data.getStringExtra("SCAN_RESULT");
                    }
                    // A missing Intent or missing SCAN_RESULT extra becomes an empty string, so
                    // the page is still called, with "".
                    resultStr = resultStr == null ? "" : resultStr;

                    // 扫码内容作为JS字符串字面量传入，需转义
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // JSONObject.quote wraps the text in double quotes and escapes quotes,
                        // backslashes and control characters. A scan of He said "hi" arrives as a
                        // valid string argument instead of breaking the script.
                        htmlwebviewWeb.evaluateJavascript(String.format("javascript:onQRCodeBack(%s)", JSONObject.quote(resultStr)), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                            }
                        });
                    } else {
                        // Below KitKat there is no evaluateJavascript, so the same call is run by
                        // loading it as a javascript: URL, and no return value is received.
                        htmlwebviewWeb.loadUrl(String.format("javascript:onQRCodeBack(%s)", JSONObject.quote(resultStr)));

                    }

                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Cancelling any launched activity, including the scanner, releases a pending file
            // callback; when a scan is cancelled there normally is none.
            cancelFileChooser();
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the three view ids bound at the top of the class.
        return R.layout.activity_gas;
    }

    @Override
    public Object newP() {
        // This screen uses no presenter, so none is created.
        return null;
    }
}
