/*
 * Hosts a card-application web page in an HTMLWebView below the title bar. It opens a signed main
 * URL, and the right-hand toolbar text opens a signed order-records URL. A WebUtilsListener
 * connects the page to the app: downloads are handed to an external app, camera and location
 * requests from the page go through runtime permission prompts, and page titles set the toolbar
 * title and whether the records button is visible. Activity lifecycle calls and saved state are
 * forwarded to the web view, and back navigation is routed through closeAdWebPage.
 */
package com.raltavik.hymi.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.baselib.widget.html.WebUtilsListener;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Extends the raw TitleBarActivity with no presenter type; newP returns null.
 */
public class ApplyCreditCardActivity extends TitleBarActivity {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;


    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeAdWebPage decides the result: true finishes the screen, false steps the
                // main web view back one page.
                if (htmlwebviewWeb.closeAdWebPage()) {
                    finish();
                } else {
                    htmlwebviewWeb.getMainWeb().goBack();
                }
            }
        });
        // The starting title comes from the launching intent's "title" extra; onReceivedTitle
        // later replaces it with page titles.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setRightText("办卡记录");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The order page loads only when some page is loaded and it is not already an
                // order page, so repeated taps don't reload it; each load rebuilds the URL with a
                // fresh timestamp and sign.
                if (!TextUtils.isEmpty(htmlwebviewWeb.getMainWeb().getUrl()) && !htmlwebviewWeb.getMainWeb().getUrl().contains("/superbank/order")) {
                    htmlwebviewWeb.loadUrl(getOrderUrl());
                }
            }
        });
        htmlwebviewWeb.addWebUtilsListener(new WebUtilsListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in the app; the URL goes to whichever installed app
                // can view it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app can open this link.
                }
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Only requests that include video capture are handled; any other request, or one
                // with no resources, returns here without a grant or deny.
                if (null == request || null == request.getResources() || !Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                    return;
                }
                // The page's camera request is answered only after the Android camera permission
                // result arrives.
                getRxPermissions(PermissionKit.UsageType.CAMERA)
                        .permission(Manifest.permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (allGranted) {
                                    // Grants every resource the page asked for, not only video
                                    // capture.
                                    request.grant(request.getResources());
                                } else {
                                    T.showShort(context, "部分授权");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                String message = "授权拒绝";
                                // When the user has chosen not to be asked again, the app's
                                // permission settings screen opens so the permission can be
                                // switched on by hand.
                                if (doNotAskAgain) {
                                    message = message + "，请手动开启权限";
                                    XXPermissions.startPermissionActivity(context, permissions);
                                }
                                T.showShort(context, message);
                                // The page is told the camera is refused.
                                request.deny();
                            }
                        });
            }

            @Override
            public void onGeolocationPermissionsRequest(String origin, final GeolocationPermissions.Callback callback) {
                // Both coarse and fine location are requested, and the page gets location only
                // when both are granted.
                getRxPermissions(PermissionKit.UsageType.LOCATION)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (allGranted) {
                                    // The third argument, true, asks the WebView to remember this
                                    // answer for the origin.
                                    callback.invoke(origin, true, true);
                                } else {
                                    T.showShort(context, "部分授权");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                String message = "授权拒绝";
                                if (doNotAskAgain) {
                                    message = message + "，请手动开启权限";
                                    XXPermissions.startPermissionActivity(context, permissions);
                                }
                                T.showShort(context, message);
                                // The denial is also remembered, so this origin is not prompted
                                // again while the decision is kept.
                                callback.invoke(origin, false, true);
                            }
                        });
            }

            @Override
            public void onReceivedTitle(String title) {
                // Empty titles leave the toolbar unchanged. Titles containing 记录, the word the
                // right-hand label ends with, hide that label so the records page does not offer
                // itself.
                if (!TextUtils.isEmpty(title)) {
                    if (title.contains("记录")) {
                        toolbarTitleView.setRightTextVisibility(false);
                        toolbarTitleView.setTitle(title);
                    } else {
                        toolbarTitleView.setRightTextVisibility(true);
                        toolbarTitleView.setTitle(title);
                    }
                }
            }

            @Override
            public void onPageFinished() {

            }

            @Override
            public void onFullScreenCall(boolean full) {

            }
        });
        htmlwebviewWeb.setShowProgressBar(true);
        // Stretches the main web view to the full height of its parent.
        htmlwebviewWeb.getMainWeb().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // After the activity is recreated, the web view restores its own history instead of
        // loading a new signed main URL.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else {
            htmlwebviewWeb.loadUrl(getMainUrl());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (htmlwebviewWeb != null) {
            // Web view state goes into the same bundle that initData reads back.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (htmlwebviewWeb != null) {
            // doDestroy runs after super.onDestroy to release the web view.
            htmlwebviewWeb.doDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // While the web view exists, back never reaches super: the screen finishes only when
        // closeAdWebPage returns true.
        if (htmlwebviewWeb != null) {
            if (htmlwebviewWeb.closeAdWebPage()) {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    private String getMainUrl() {
        // Timestamp in whole seconds; the same value goes into both the URL and the sign, so the
        // two must not be computed separately.
        long timeStamp = System.currentTimeMillis() / 1000;
        return "https://api.cardservice.example/superbank?uid=" + AppTools.getLoginBean().getUserId()
                + "&timeStamp=" + timeStamp + "&sign=" + getUrlSign(timeStamp);
    }

    private String getOrderUrl() {
        long timeStamp = System.currentTimeMillis() / 1000;
        return "https://api.cardservice.example/superbank/order?uid=" + AppTools.getLoginBean().getUserId()
                + "&timeStamp=" + timeStamp + "&sign=" + getUrlSign(timeStamp);
    }

    private String getUrlSign(long timeStamp) {
        // The leading "" forces string concatenation. If userId is numeric, userId 42, timeStamp
        // 1234 and token "ab" give the input "421234ab" rather than a numeric sum of id and time.
        return StringUtil.md5("" + AppTools.getLoginBean().getUserId() + timeStamp + AppTools.getLoginBean().getToken());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public Object newP() {
        return null;
    }
}
