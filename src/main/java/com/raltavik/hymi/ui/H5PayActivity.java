/*
 * Shows a web page in an HTMLWebView, loaded from the "url" extra or, when that is empty, from the
 * "h5source" extra passed to loadDataWithBaseURL. The page's camera, location and download
 * requests pass through a WebUtilsListener, which asks for the matching Android runtime
 * permissions through getRxPermissions and then answers the page's request. Images sent as data
 * URLs are decoded and saved to DCIM; any other download URL is handed to an external viewer.
 * Activity lifecycle events are forwarded to the web view, and a saved instance state restores the
 * page instead of loading it again.
 */
package com.raltavik.hymi.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.PermissionKit;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.baselib.widget.html.WebUtilsListener;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.BitmapUtils;

import java.util.Arrays;
import java.util.List;

public class H5PayActivity extends LoginedActivity {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;

    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;
    /**
     * Read once from the intent extras in initData; title is later replaced by each page title the
     * web view reports.
     */
    private String title;
    private String url;
    private String h5source;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public Object newP() {
        // No presenter is created, so this screen has no presenter logic.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        h5source = getIntent().getStringExtra("h5source");
        toolbarTitleView.setTitle(title);
        // The right-hand text always finishes the activity, whatever page history the web view
        // holds.
        toolbarTitleView.setRightText("关闭");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when closeAdWebPage() returns true; otherwise it steps back one
                // page in the main web view.
                if (htmlwebviewWeb.closeAdWebPage()) {
                    finish();
                } else {
                    htmlwebviewWeb.getMainWeb().goBack();
                }
            }
        });
        htmlwebviewWeb.addWebUtilsListener(new WebUtilsListener() {
            @Override
            public void onFullScreenCall(boolean call) {
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Only requests that include video capture are handled; a request for any other
                // resource gets neither grant nor deny here.
                if (request != null && request.getResources() != null && Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                    getRxPermissions(PermissionKit.UsageType.CAMERA).permission(Manifest.permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // On a partial grant a toast is shown and the request is left
                                    // unanswered, neither granted nor denied.
                                    if (!allGranted) {
                                        T.showShort(context, "部分授权");
                                        return;
                                    }
                                    // Grants every resource the page asked for, so a
                                    // video-plus-audio request is granted in full although only
                                    // CAMERA was requested.
                                    request.grant(request.getResources());
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    String message = "授权拒绝";
                                    if (doNotAskAgain) {
                                        // After a "don't ask again" denial, the system permission
                                        // screen is opened and a hint to enable the permission by
                                        // hand is added to the toast.
                                        XXPermissions.startPermissionActivity(context, permissions);
                                        message += "，请手动开启权限";
                                    }
                                    T.showShort(context, message);
                                    // The page must get an answer, so the request is denied after
                                    // the toast.
                                    request.deny();
                                }
                            });
                }
            }

            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        // Data URLs carry the image inline, so they are saved on the device
                        // instead of being opened by another app.
                        if (url.startsWith("data:image/")) {
                            getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                            if (!allGranted) {
                                                T.showShort(context, "部分授权");
                                                return;
                                            }
                                            // The regex strips only a prefix of the form
                                            // type;base64, so "data:image/png;base64,ABC" becomes
                                            // "ABC". A URL such as
                                            // "data:image/svg+xml;charset=utf-8;base64,ABC" does
                                            // not match, because [^;,]* stops at the first ';',
                                            // and it is passed on unchanged.
                                            Bitmap b = BitmapUtils.base64ToBitmap(url.replaceFirst("^data:image/[^;,]*;base64,", ""));
                                            BitmapUtils.saveToDCIM(b, "share", context);
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                            String message = "授权拒绝";
                                            if (doNotAskAgain) {
                                                XXPermissions.startPermissionActivity(context, permissions);
                                                message += "，请手动开启权限";
                                            }
                                            T.showShort(context, message);
                                        }
                                    });
                        } else {
                            // Any other URL goes to whatever app handles ACTION_VIEW. NEW_TASK
                            // starts that app in its own task.
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    // Failures such as no app handling the URL are printed and swallowed, so a
                    // download never crashes the page.
                    e.printStackTrace();
                }
            }

            @Override
            public void onGeolocationPermissionsRequest(final String origin, final GeolocationPermissions.Callback callback) {
                // Both coarse and fine location are requested together, and allGranted must cover
                // both before the page is answered.
                getRxPermissions(PermissionKit.UsageType.LOCATION)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (!allGranted) {
                                    T.showShort(context, "部分授权");
                                    return;
                                }
                                // Allows geolocation for this origin, and the second true asks
                                // WebView to remember the decision.
                                callback.invoke(origin, true, true);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                String message = "授权拒绝";
                                if (doNotAskAgain) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    message += "，请手动开启权限";
                                }
                                T.showShort(context, message);
                                // Denies geolocation without remembering it, so the page can ask
                                // again later.
                                callback.invoke(origin, false, false);
                            }
                        });
            }


            @Override
            public void onReceivedTitle(String title) {
                // The page title replaces the title from the intent and is updated on each new
                // title.
                toolbarTitleView.setTitle(title);
            }

            @Override
            public void onPageFinished() {

            }
        }); //添加WebUtilsListener 监听，用来处理H5 解析结果的返回值等业务
        htmlwebviewWeb.setShowProgressBar(true);  // 显示进度条
        htmlwebviewWeb.getMainWeb().getLayoutParams().height = -1;  //设置高度为填满父布局

        // After recreation, the saved web state is restored and neither url nor h5source is loaded
        // again.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else {
            if (TextUtils.isEmpty(url))
                htmlwebviewWeb.loadDataWithBaseURL(h5source, "text/html", "utf-8");
            else
                htmlwebviewWeb.loadUrl(url);
        }

        // Set up front, so every finish path, whether the back button, the close text or the left
        // button, returns this result code.
        setResult(AppConstant.INTENT_NORMAL_RESULT);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (htmlwebviewWeb != null) {
            // Paired with restoreState in initData; without it, recreating the activity would show
            // an empty web view.
            htmlwebviewWeb.saveState(outState);
        }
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

    /**
     * Unlike onPause and onStop, super runs first and the web view is torn down afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.doDestroy();
        }
    }

    //点击返回按钮的时候调用，用户WebView 的返回，避免直接退出app
    @Override
    public void onBackPressed() {
        // While the web view exists, back finishes only when closeAdWebPage() is true; otherwise
        // the press is used up and the activity stays open.
        if (htmlwebviewWeb != null) {
            if (htmlwebviewWeb.closeAdWebPage()) {
                finish();
            }

        } else {
            super.onBackPressed();
        }
    }


}
