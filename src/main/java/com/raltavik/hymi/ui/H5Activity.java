/*
 * Hosts a web page in an HTMLWebView under a title bar. initData checks the URL, sets the title
 * and bar style, and registers the HYMIAndroid JavaScript bridge and a listener for the page's
 * callbacks. It then loads the page, or restores it after recreation. Page requests for location,
 * camera and image saving go through withPermission, and lifecycle calls are passed on to the web
 * view. getPageUrl and getPageTitle are the points subclasses override to supply their own page.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.baselib.widget.html.WebUtilsListener;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.HYMIAndroid;

import java.util.Arrays;
import java.util.List;

/**
 * Web page screen: loads the "url" extra under the title bar titled "title"; "isWhiteTitle" gives a
 * white bar with dark text. The fields are public because the bindings of the screens built on this
 * one (kayifu.KYFActivity, zyf.ZYFH5Activity, PosMallActivity, ApplyPosDetailActivity) fill them.
 */
public class H5Activity extends XActivity {

    @BindView(R.id.fake_status_bar)
    public View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    public TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    public TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    public LinearLayout toolbarTitleLl;
    @BindView(R.id.htmlwebview_web)
    public HTMLWebView htmlwebviewWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * The page to load.
     */
    protected String getPageUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * Defaults to the "title" extra; a null or empty value leads to a fixed fallback title in
     * initData.
     */
    protected String getPageTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getPageUrl();
        // A null or empty URL shows a toast and closes the screen before any view is set up.
        if (TextUtils.isEmpty(url)) {
            T.showShort(context, "链接地址异常");
            finish();
            return;
        }
        String title = getPageTitle();
        // The page's own title may later replace this when the web view reports it.
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
        // The white style swaps in a black back icon and black title on a white bar, and asks for
        // dark status-bar text to match.
        if (getIntent().getBooleanExtra("isWhiteTitle", false)) {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(toolbarTitleView).init();
            toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
            toolbarTitleView.setTitleColor(Color.BLACK);
            toolbarTitleView.setBackgroundColor(Color.WHITE);
        }
        // Routing the back arrow through onBackPressed makes it step back through the web history
        // instead of closing at once.
        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The bridge is added before loadUrl, so the first page can already call it under
        // HYMIAndroid.JSInterfaceTag.
        htmlwebviewWeb.addJavascriptInterface(new HYMIAndroid(this), HYMIAndroid.JSInterfaceTag);
        htmlwebviewWeb.addWebUtilsListener(new WebUtilsListener() {
            @Override
            public void onReceivedTitle(String title) {
                toolbarTitleView.setTitle(title);
            }

            @Override
            public void onPageFinished() {
            }

            @Override
            public void onGeolocationPermissionsRequest(final String origin, final GeolocationPermissions.Callback callback) {
                // Both location permissions must be granted for the page to get access; the third
                // argument true asks the web view to retain the answer for that origin.
                withPermission(PermissionKit.UsageType.LOCATION, new String[]{Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION},
                        () -> callback.invoke(origin, true, true),
                        () -> callback.invoke(origin, false, false));
            }

            @Override
            public void onFullScreenCall(boolean fullScreen) {
                // Full screen hides the title-bar container and sets the window's full-screen
                // flag; leaving full screen restores both.
                toolbarTitleLl.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
                if (fullScreen) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }

            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // For a data URL the base64 payload follows the first comma:
                // "data:image/png;base64,ABC" gives "ABC". That payload is decoded to a bitmap and
                // passed to saveToDCIM with "share". Nothing runs if the permission is refused.
                if (url.startsWith("data:image/")) {
                    // A picture made by the page (e.g. a poster) is saved to the album
                    withPermission(PermissionKit.UsageType.IMG_SAVE, new String[]{Permission.READ_MEDIA_IMAGES},
                            () -> BitmapUtils.saveToDCIM(BitmapUtils.base64ToBitmap(url.substring(url.indexOf(',') + 1)), "share", context),
                            null);
                } else {
                    try {
                        // Any other link is handed to an outside app; a failure, such as no app to
                        // open it, is only logged.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Only requests that include video capture can be granted, and then every resource
                // asked for is granted together. A request without a camera resource, such as
                // audio only, is denied, and a null request is ignored.
                if (request != null && request.getResources() != null && Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                    withPermission(PermissionKit.UsageType.CAMERA, new String[]{Permission.CAMERA},
                            () -> request.grant(request.getResources()),
                            () -> request.deny());
                } else if (request != null) {
                    request.deny();
                }
            }
        });
        htmlwebviewWeb.setShowProgressBar(true);
        // The main web view is stretched to fill its parent's height.
        htmlwebviewWeb.getMainWeb().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // After recreation the saved history is restored instead of loading the URL again.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else {
            htmlwebviewWeb.loadUrl(url);
        }
    }

    /**
     * Runs granted once every permission is given; otherwise tells the user, opens the settings
     * page when Android will not ask again, and runs refused (when given).
     */
    private void withPermission(PermissionKit.UsageType usageType, String[] permissions, final Runnable granted, final Runnable refused) {
        // granted must not be null, since it is run without a check; refused may be null.
        getRxPermissions(usageType).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean all) {
                // all is false when only some permissions were given, which is treated as a
                // refusal after a toast.
                if (all) {
                    granted.run();
                    return;
                }
                T.showShort(context, "部分授权");
                if (refused != null) {
                    refused.run();
                }
            }

            @Override
            public void onDenied(List<String> list, boolean never) {
                String message = "授权拒绝";
                // never means the system will not ask again, so the permission settings page is
                // opened for the denied list and the message asks the user to enable them by hand.
                if (never) {
                    XXPermissions.startPermissionActivity(context, list);
                    message += "，请手动开启权限";
                }
                T.showShort(context, message);
                if (refused != null) {
                    refused.run();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The null checks here and below cover calls that arrive while the field is unset or
        // already cleared by unbinding.
        if (htmlwebviewWeb != null) {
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
    protected void onPause() {
        super.onPause();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onPause();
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
    protected void onDestroy() {
        super.onDestroy();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.doDestroy();
        }
    }

    /**
     * Goes back one page in the web view; the screen closes when there is nothing to go back to.
     */
    @Override
    public void onBackPressed() {
        // A null web view also closes the screen, so back never gets stuck.
        if (htmlwebviewWeb == null || htmlwebviewWeb.closeAdWebPage()) {
            finish();
        }
    }
}
