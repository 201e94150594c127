/*
 * Shows the web page named by the launching intent's "url" extra in an HTMLWebView, titled first
 * from the "title" extra and then from the page's own title. Camera-capture and geolocation
 * requests from the page are turned into Android runtime permission prompts, and the page's
 * request is answered from the user's choice. The buy button shows a confirm dialog with the
 * "hint" extra and, on confirm, finishes with result code INTENT_OPERATINGUPGRADE_RESULT.
 * Lifecycle callbacks are passed on to the web view, and its state is saved and restored so a
 * recreated activity does not load the URL again.
 */
package com.raltavik.hymi.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.PermissionKit;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.baselib.widget.html.WebUtilsListener;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.MDDialogUtils;

import java.util.Arrays;
import java.util.List;

@Deprecated
public class OperatingUpgradeActivity extends LoginedActivity {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;
    @BindView(R.id.btnBuy)
    Button btnBuy;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    /**
     * Address to load, read from the intent in initData; the empty default is replaced before any
     * use.
     */
    String url = "";

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        // A missing or empty extra ends the activity here, before any listener is attached or any
        // page is loaded.
        if (TextUtils.isEmpty(url)) {
            T.showShort(context, "运营中心数据异常");
            finish();
            return;
        }

        // Only the starting title; onReceivedTitle replaces it once the page reports its own
        // title.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setLeftFinish(this);
        htmlwebviewWeb.addWebUtilsListener(new WebUtilsListener() {
            @Override
            public void onPageFinished() {//页面加载完毕

            }

            @Override
            public void onReceivedTitle(String title) {
                toolbarTitleView.setTitle(title);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // The null checks keep Arrays.asList from failing on a request with no resource
                // array. Only requests that list RESOURCE_VIDEO_CAPTURE lead to the camera
                // permission prompt.
                if (request != null && request.getResources() != null && Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                    getRxPermissions(PermissionKit.UsageType.CAMERA).permission(Manifest.permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if (allGranted) {
                                        // Grants every resource the page asked for, not just
                                        // video, once camera permission is fully held.
                                        request.grant(request.getResources());
                                    } else {
                                        T.showShort(context, "部分授权");
                                    }

                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    String tips = "授权拒绝";
                                    // With doNotAskAgain the system shows no more prompts, so the
                                    // app's permission settings page is opened for the user to
                                    // enable it by hand.
                                    if (doNotAskAgain) {
                                        tips += "，请手动开启权限";
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    }
                                    T.showShort(context, tips);
                                    // Denying gives the page a refusal for its capture request.
                                    request.deny();

                                }
                            });
                }
            }

            @Override
            public void onGeolocationPermissionsRequest(String origin, GeolocationPermissions.Callback callback) {//地理定位的权限请求

                // Coarse and fine location are asked for together, so allGranted is true only when
                // both are given.
                getRxPermissions(PermissionKit.UsageType.LOCATION).permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (allGranted) {
                                    // The arguments are origin, allow = true and retain = true;
                                    // the WebView keeps the grant for this origin.
                                    callback.invoke(origin, true, true);
                                } else {
                                    T.showShort(context, "部分授权");
                                }

                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                String tips = "授权拒绝";
                                if (doNotAskAgain) {
                                    tips += "，请手动开启权限";
                                    XXPermissions.startPermissionActivity(context, permissions);
                                }
                                T.showShort(context, tips);
                                // Refusal with retain = true, so the WebView keeps the denial for
                                // this origin.
                                callback.invoke(origin, false, true);
                            }
                        });

            }

            @Override
            public void onFullScreenCall(boolean isFull) {//全屏播放的回调

            }

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {//需要下载文件

            }
        });

        htmlwebviewWeb.setShowProgressBar(true);
        // On recreation the saved history and page are restored from the bundle written in
        // onSaveInstanceState, instead of loading url again.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else
            htmlwebviewWeb.loadUrl(url);
    }

    @Override
    public Object newP() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_operatingupgrade;
    }

    @OnClick(R.id.btnBuy)
    public void onViewClicked() {
        // Confirm dialog titled "温馨提示" (a friendly reminder) with the caller's "hint" text. Only
        // the confirm button sets the result code the caller checks.
        MDDialogUtils.showSureDialog(this,"温馨提示", getIntent().getStringExtra("hint"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(AppConstant.INTENT_OPERATINGUPGRADE_RESULT);
                finish();
            }
        });
    }

    /**
     * Builds a MaterialDialog with the given title and the "hint" extra as its message. Its
     * confirm button returns the same result as the buy flow. The lambda returns null because the
     * library's callback expects a value back.
     */
    public void showAuthDialog(String title) {
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(0, title);
        dialog.message(0, getIntent().getStringExtra("hint"), null);
        dialog.positiveButton(0, "确定", dialog1 -> {
            setResult(AppConstant.INTENT_OPERATINGUPGRADE_RESULT);
            finish();
            return null;
        });
        dialog.show();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The binding's unbind sets the view fields to null, hence the null checks before each
        // call to the web view in these lifecycle methods.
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
            // Lets the web view release its own resources after the activity's teardown.
            htmlwebviewWeb.doDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // While the web view exists, back never reaches super. The activity finishes only when
        // closeAdWebPage returns true; otherwise the press is consumed.
        if (htmlwebviewWeb != null) {
            if (htmlwebviewWeb.closeAdWebPage()) {
                finish();
            }
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
