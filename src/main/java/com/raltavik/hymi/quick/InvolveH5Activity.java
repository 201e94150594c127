/*
 * Hosts a web page in an X5 WebView under a title bar and connects it to the app. The page gets
 * location, city and an OCR access token through app.getParams once both the page load and the
 * token request have finished, in either order. A JavaScript bridge lets the page ask for the
 * login token or close the screen. Page file-upload requests are routed to an image picker, a
 * camera, a video recorder or a content picker, and onActivityResult delivers the result to
 * whichever WebView callback is pending. Downloads of data:image URLs are saved as pictures; other
 * downloads open in an external viewer.
 */
package com.raltavik.hymi.quick;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdocr.OCRManager;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.GlideEngine;
import com.raltavik.hymi.utils.HYMIAndroid;
import com.raltavik.hymi.utils.ImageFileCompressEngine;
import com.raltavik.hymi.utils.ImageFileCropEngine;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.utils.X5WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InvolveH5Activity extends XActivity {
    @BindView(R.id.htmlwebview_web)
    X5WebView htmlwebviewWeb;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;

    /**
     * Location and city values passed to the page by setWebJSParams. initData overwrites these
     * defaults with the launching intent's extras, and onNewIntent leaves them unchanged.
     */
    private String Latitude = "0", Longitude = "0", City = "";
    /**
     * Stays empty until the OCR token request succeeds. onPageFinished tests for emptiness to
     * decide whether the token is ready to send.
     */
    private String ocrToken = "";
    /**
     * Set by the first onPageFinished and never cleared. The token callback checks it to decide
     * whether the page can already receive parameters.
     */
    private boolean isPageFinish = false;
    /**
     * Output location given to the camera intent. onActivityResult falls back to it when the
     * returned Intent carries no data URI.
     */
    private Uri imageUri;

    /**
     * Only one of these two callbacks is set for a given upload request, depending on which
     * chooser hook the WebView calls. Whoever answers the request calls onReceiveValue once and
     * then nulls the field.
     */
    private ValueCallback<Uri> uploadFile;// set by openFileChooser
    private ValueCallback<Uri[]> uploadFiles;// set by onShowFileChooser

    /**
     * Request code shared by the camera, video and content-picker launches, so onActivityResult
     * handles all three in one branch.
     */
    public static final int REQUEST_CODE_FILE = 0;
    public static final int REQUEST_CODE_SCAN = 17;

    private String url;
    private String title;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title is set here and again from the same extra below; the second call adds the 详情
        // fallback for an empty title.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        Latitude = getIntent().getStringExtra("Latitude");
        Longitude = getIntent().getStringExtra("Longitude");
        City = getIntent().getStringExtra("City");

        toolbarTitleView.setRightIcon(R.mipmap.icon_close_xcx);
        toolbarTitleView.setRightIconVisibility(true);
        toolbarTitleView.setRightIconOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        toolbarTitleView.setTitle(
                TextUtils.isEmpty(title) ? "详情" : title);

        // The left title-bar button steps back through the page's history first and closes the
        // screen only when there is none left.
        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (htmlwebviewWeb.canGoBack()) {
                    htmlwebviewWeb.goBack();
                } else {
                    finish();
                }
            }
        });
        // onPageFinished fires on every page load. For example, if the token arrives after the
        // first load, getORCToken sends it; after a later navigation, this callback resends it
        // because ocrToken is now non-empty.
        htmlwebviewWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                isPageFinish = true;
                if (!TextUtils.isEmpty(ocrToken))
                    setWebJSParams();
                super.onPageFinished(webView, s);
            }
        });

        htmlwebviewWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (title == null) return;
                if (getRemoveHttpUrl(title).equals(getRemoveHttpUrl(view.getUrl()))) return;
                if (!StringUtil.isEmpty(title)) {
                    if (title.startsWith("http")) {
                        toolbarTitleView.setTitle(
                                TextUtils.isEmpty(title) ? "详情" : title);
                    } else {
                        toolbarTitleView.setTitle(title);
                    }
                } else {
                    // When StringUtil reports the page title as empty, the title from the intent
                    // is shown, or 详情 if that is also empty.
                    toolbarTitleView.setTitle(
                            TextUtils.isEmpty(InvolveH5Activity.this.title) ? "详情" : InvolveH5Activity.this.title);
                }
            }

            // 配置权限（同样在WebChromeClient中实现）
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissionsCallback callback) {
                // The page's location prompt is answered only after the app has been granted both
                // location permissions. On a partial grant, the callback shows a toast and returns
                // without invoking the page callback.
                getRxPermissions(PermissionKit.UsageType.LOCATION)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new OnPermissionCallback() {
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
                                String text = "授权拒绝";
                                if (never) {
                                    // When the user has chosen "never ask again", the app settings
                                    // screen is opened so the permission can be enabled by hand.
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    text += "，请手动开启权限";
                                }
                                T.showShort(context, text);
                                // On denial, the origin is refused, and the final false means the
                                // refusal is not remembered.
                                callback.invoke(origin, false, false);
                            }
                        });

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.i("test", "openFileChooser 3 acceptType:" + acceptType + " capture:" + capture);
                uploadFile = uploadMsg;

                if (TextUtils.isEmpty(acceptType)) {
                    if (!TextUtils.isEmpty(capture)) {
                        acceptType = capture;
                    } else {
                        acceptType = "image/*";
                    }
                }

                openFileChooseProcess(acceptType);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                String acceptType = "image/*";
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 && !TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0])) {
                    acceptType = fileChooserParams.getAcceptTypes()[0];
                }
                uploadFiles = filePathCallback;

                openFileChooseProcess(acceptType);
                return true;
            }
        });
        htmlwebviewWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        // A data:image URL carries the picture inline. The regex removes the
                        // prefix, for example "data:image/png;base64,", leaving only the base64
                        // payload to decode and save to DCIM.
                        if (url.startsWith("data:image/")) {
                            getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                                    .permission(Permission.READ_MEDIA_IMAGES)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (!all) {
                                                T.showShort(context, "部分授权");
                                                return;
                                            }
                                            T.showOnMainThread(context, "保存中..");
                                            BitmapUtils.saveToDCIM(BitmapUtils.base64ToBitmap(url.replaceFirst("^data:image/[^;,]*;base64,", "")), "share", context);
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            String text = "授权拒绝";
                                            if (never) {
                                                XXPermissions.startPermissionActivity(context, permissions);
                                                text += "，请手动开启权限";
                                            }
                                            T.showShort(context, text);
                                        }
                                    });

                        } else {
                            // Any other download URL is handed to whatever app handles
                            // ACTION_VIEW. NEW_TASK lets that app start in its own task.
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The extension object can be null, so the scrollbar setting is applied only when it is
        // available.
        if (htmlwebviewWeb.getX5WebViewExtension() != null) {
            htmlwebviewWeb.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }

        htmlwebviewWeb.getSettings().setUseWideViewPort(false);
        // Exposes the @JavascriptInterface methods of JSInterface to page scripts under the global
        // name HYMIAndroid.JSInterfaceTag.
        htmlwebviewWeb.addJavascriptInterface(new JSInterface(this), HYMIAndroid.JSInterfaceTag);

        // After recreation, the saved WebView state, including its history, is restored instead of
        // reloading url.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else {
            htmlwebviewWeb.loadUrl(url);
        }

        // The token request runs in parallel with the page load. Whichever finishes second
        // triggers setWebJSParams.
        getORCToken();
    }

    /**
     * Bridge methods are called on a WebView background thread. Each one posts its work to the UI
     * thread, because WebView calls and finish() must run there.
     */
    public class JSInterface extends HYMIAndroid {
        public JSInterface(FragmentActivity context) {
            super(context);
        }

        @JavascriptInterface
        public void getABC() {
            // The page asks for the login token. setABC answers by calling app.setABC on the page.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setABC();
                }
            });
        }

        @JavascriptInterface
        public void registerOk() {
            // The page signals success: the screen shows a toast and closes.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.showShort(InvolveH5Activity.this.context, "成功");
                    finish();
                }
            });
        }
    }

    private void getORCToken() {
        // Requests an OCR access token with the key pair from OCRManager. The result arrives off
        // the UI thread, so the page is only touched inside runOnUiThread. On an error, it
        // requests again immediately.
        OCR.getInstance(context).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                ocrToken = result.getAccessToken();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the page has not finished loading yet, onPageFinished will send the
                        // token later instead.
                        if (isPageFinish) {
                            T.showShort(context, "ocr");
                            setWebJSParams();
                        }

                    }
                });
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                getORCToken();
            }
        }, context.getApplicationContext(), OCRManager.apiKey, OCRManager.secretKey);
    }

    private void setWebJSParams() {
        // Builds a javascript: URL that calls app.getParams(latitude, longitude, token, city) with
        // each value wrapped in single quotes.
        String url = String.format("javascript:app.getParams('%s','%s','%s','%s')", Latitude, Longitude, ocrToken, City);
        // evaluateJavascript runs the script without navigating and exists from KITKAT on; older
        // versions run it by loading the javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            htmlwebviewWeb.evaluateJavascript(url,
                    null);
        } else {
            htmlwebviewWeb.loadUrl(url);
        }
    }

    private void setABC() {
        // Sends the login token from AppTools.getLoginBean() to the page's app.setABC, using the
        // same version switch as setWebJSParams.
        String url = String.format("javascript:app.setABC('%s')", AppTools.getLoginBean().getToken());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            htmlwebviewWeb.evaluateJavascript(url,
                    null);
        } else {
            htmlwebviewWeb.loadUrl(url);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        toolbarTitleView.setTitle(
                TextUtils.isEmpty(title) ? "详情" : title);
        htmlwebviewWeb.loadUrl(url);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (htmlwebviewWeb != null) {
            // Saving the WebView state here is what makes the restoreState path in initData
            // possible.
            htmlwebviewWeb.saveState(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (htmlwebviewWeb != null) {
            // Forwards the activity lifecycle so the WebView pauses and resumes its timers and
            // media along with the screen.
            htmlwebviewWeb.onResume();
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
        super.onDestroy();
        if (htmlwebviewWeb != null) {
            // Runs after super.onDestroy(); the null check covers a view that was never bound.
            htmlwebviewWeb.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (htmlwebviewWeb != null) {
            if (htmlwebviewWeb.canGoBack()) {
                htmlwebviewWeb.goBack();
            } else {
                finish();
            }
        } else super.onBackPressed();
    }

    /**
     * Chooses the source from the accept type. Types starting with image (in any case) go to the
     * picture selector without a permission request, camera goes to a photo capture, video to a
     * video capture, and anything else, such as application/pdf, to a content picker. Each branch
     * ends by answering the pending upload callback or by calling cancelUpload on denial.
     */
    private void openFileChooseProcess(String accepttType) {
        System.out.println("openFileChooser accept:" + accepttType);
        // 一般选择图片使用image/*，也有使用image/jpeg的
        if (accepttType.toLowerCase().startsWith("image")) {
            takeHandPhoto();
        } else if (accepttType.startsWith("camera")) {
            getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                    .permission(Permission.CAMERA, Permission.READ_MEDIA_IMAGES)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                T.showShort(context, "部分授权");
                                return;
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                File fileDir = context.getExternalFilesDir("");
                                File file = new File(fileDir.getAbsolutePath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                                imageUri = FileProvider.getUriForFile(InvolveH5Activity.this, getPackageName() + ".fileprovider", file);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                                imageUri = FileProvider.getUriForFile(InvolveH5Activity.this, getPackageName() + ".fileprovider", file);
                            } else {
                                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                                imageUri = Uri.fromFile(file);
                            }
                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(InvolveH5Activity.this,
                                    R.anim.flash_in, R.anim.flash_out);
                            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                            // With EXTRA_OUTPUT set, the camera writes to imageUri and may return
                            // no data URI, which is why onActivityResult falls back to imageUri.
                            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                            // 指定调用相机拍照后照片的储存路径
                            ActivityCompat.startActivityForResult(InvolveH5Activity.this,
                                    Intent.createChooser(getImageByCamera, "Image Chooser"), REQUEST_CODE_FILE, compat.toBundle()
                            );
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            String text = "授权拒绝";
                            if (never) {
                                XXPermissions.startPermissionActivity(context, permissions);
                                text += "，请手动开启权限";
                            }
                            T.showShort(context, text);
                            cancelUpload();
                        }
                    });
        } else if (accepttType.startsWith("video")) {
            getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                    .permission(Permission.CAMERA, Permission.READ_MEDIA_IMAGES)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                T.showShort(context, "部分授权");
                                return;
                            }
                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(InvolveH5Activity.this,
                                    R.anim.flash_in, R.anim.flash_out);
                            Intent getImageByCamera = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // A value of 1 for EXTRA_VIDEO_QUALITY asks for high quality. The
                            // recorded video's URI comes back as the result Intent's data.
                            getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            ActivityCompat.startActivityForResult(InvolveH5Activity.this,
                                    Intent.createChooser(getImageByCamera, "Image Chooser"), REQUEST_CODE_FILE, compat.toBundle()
                            );
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            String text = "授权拒绝";
                            if (never) {
                                XXPermissions.startPermissionActivity(context, permissions);
                                text += "，请手动开启权限";
                            }
                            T.showShort(context, text);
                            cancelUpload();
                        }
                    });
        } else {
            getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                    .permission(Permission.READ_MEDIA_IMAGES)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                T.showShort(context, "部分授权");
                                return;
                            }
                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(InvolveH5Activity.this,
                                    R.anim.flash_in, R.anim.flash_out);
                            // CATEGORY_OPENABLE limits the picker to content that can be opened as
                            // a stream, filtered by the page's accept type.
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.addCategory(Intent.CATEGORY_OPENABLE);
                            i.setType(accepttType);
                            ActivityCompat.startActivityForResult(InvolveH5Activity.this,
                                    Intent.createChooser(i, "Image Chooser"), REQUEST_CODE_FILE, compat.toBundle());
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            String text = "授权拒绝";
                            if (never) {
                                XXPermissions.startPermissionActivity(context, permissions);
                                text += "，请手动开启权限";
                            }
                            T.showShort(context, text);
                            cancelUpload();
                        }
                    });
        }
    }

    /**
     * Answers whichever upload callback is pending with null, so the page's file request ends with
     * no file instead of staying open.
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

    private void takeHandPhoto() {
        // Opens an image-only picker with compression and cropping engines attached. Only the
        // first selected item is used.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isCameraForegroundService(true)
                .isGif(false)
                .setCompressEngine(new ImageFileCompressEngine())
                .setCropEngine(new ImageFileCropEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && !result.isEmpty()) {
                            XLog.d("头像压缩回调地址：" + result.get(0).getCompressPath());
                            boolean compress = result.get(0).isCompressed();
                            // Uses the compressed file when compression succeeded, otherwise the
                            // original path, and wraps it as a file URI for whichever callback is
                            // pending.
                            Uri uri = Uri.fromFile(new File(compress ? result.get(0).getCompressPath() : result.get(0).getRealPath()));
                            if (uploadFile != null) {
                                uploadFile.onReceiveValue(uri);
                                uploadFile = null;
                            }
                            if (uploadFiles != null) {
                                uploadFiles.onReceiveValue(new Uri[]{uri});
                                uploadFiles = null;
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        cancelUpload();
                    }
                });
    }

    private void openImageChooserActivity(String acceptType) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(acceptType);
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code leaves the
        // callbacks as they are.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILE) {
                // For example, a content pick returns its URI in data, while a camera capture that
                // returns no data falls back to imageUri.
                Uri result = (data == null || resultCode != RESULT_OK) ? null
                        : data.getData();

                if (result == null) {
                    if (this.imageUri != null) {
                        result = this.imageUri;
                    }
                }

                if (uploadFile != null) {
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }

                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            } else if (requestCode == REQUEST_CODE_SCAN) {
                // A missing Intent or a missing SCAN_RESULT extra both become an empty string
                // before escaping.
                String result = data != null ? data.getStringExtra("SCAN_RESULT") : "";
                if (result == null) result = "";
                // escape the scanned text so it stays inside the JS string literal
                result = result.replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    String finalResult = result;
                    htmlwebviewWeb.evaluateJavascript(String.format("javascript:onQRCodeBack('%s')",
                            finalResult), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                } else {
                    htmlwebviewWeb.loadUrl(String.format("javascript:onQRCodeBack('%s')",
                            result));
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            cancelUpload();
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 100 || uploadFiles == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadFiles.onReceiveValue(results);
        uploadFiles = null;
    }

    public static String getRemoveHttpUrl(String url) {
        return url.replace("http://", "").replace("https://", "");
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by XActivity; it must contain every view id bound above.
        return R.layout.activity_involve;
    }

    /**
     * This screen has no presenter, so null is returned.
     */
    @Override
    public Object newP() {
        return null;
    }
}
