/*
 * Shows an agent-center web page inside an HTMLWebView, taking the page URL and an initial title
 * from the launching intent. The toolbar title follows the page's own title, the toolbar's right
 * text opens the upgrade records screen, and the left button either finishes the activity or steps
 * back in the web history. Pages reach native screens through a JavaScript bridge, and their
 * camera and location requests are turned into runtime permission requests. Activity lifecycle
 * events and saved state are forwarded to the web view.
 */
package com.raltavik.hymi.ui;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.router.Router;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.baselib.widget.html.WebUtilsListener;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.HYMIAndroid;

import java.util.Arrays;
import java.util.List;

/**
 * 代理中心
 */
@Deprecated
public class AgentCenterH5Activity extends TitleBarActivity {


    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;
    @BindView(R.id.tvUpgrade)
    TextView tvUpgrade;


    /**
     * Read once from the "url" intent extra in initData and loaded only when there is no saved
     * state to restore.
     */
    private String url;
    /**
     * Taken from the "title" intent extra; onReceivedTitle later overwrites what the toolbar
     * shows.
     */
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agentcenterh5;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A null or empty extra falls back to the fixed default title.
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
        toolbarTitleView.setRightText("升级记录");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(context)
                        .putString("title", "升级记录")
                        .to(AgentUpgradeRecordsActivity.class)
                        .launch();
            }
        });
        // The left button finishes the activity only when closeAdWebPage() returns true; otherwise
        // it moves the main web view back one history entry.
        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (htmlwebviewWeb.closeAdWebPage()) {
                    finish();
                } else {
                    htmlwebviewWeb.getMainWeb().goBack();
                }
            }
        });

        // Page scripts call webMethodUpdate and webMethodProfit through the name in
        // HYMIAndroid.JSInterfaceTag.
        htmlwebviewWeb.addJavascriptInterface(new JSInterface(this), HYMIAndroid.JSInterfaceTag);
        htmlwebviewWeb.addWebUtilsListener(new WebUtilsListener() {


            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            }

            @Override
            public void onPageFinished() {

            }

            // Once the page reports its title, it replaces the intent title or the default one.
            @Override
            public void onReceivedTitle(String s) {
                toolbarTitleView.setTitle(s);
            }

            @Override
            public void onFullScreenCall(boolean b) {

            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {           ///////web页面会有权限请求
                // Only requests that include RESOURCE_VIDEO_CAPTURE are handled; any other request
                // gets neither grant nor deny here.
                if (request != null && request.getResources() != null && Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                    getRxPermissions(PermissionKit.UsageType.CAMERA).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                // Grants every resource the page asked for, not only video
                                // capture, but only after the camera permission was fully granted.
                                request.grant(request.getResources());
                            } else {
                                // On a partial grant only a toast is shown, and the web request
                                // stays unanswered.
                                T.showShort(context, "部分授权");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            String text = "授权拒绝";
                            if (never) {
                                // When never is true, the permission was denied permanently, so
                                // the system settings page is opened and the toast gains a hint to
                                // enable it by hand.
                                XXPermissions.startPermissionActivity(context, permissions);
                                text = text + "，请手动开启权限";
                            }
                            T.showShort(context, text);
                            // Denying answers the page so it does not wait on the request.
                            request.deny();
                        }
                    });
                }
            }

            @Override
            public void onGeolocationPermissionsRequest(final String origin, final GeolocationPermissions.Callback callback) {        //////web页面会有定位权限请求
                getRxPermissions(PermissionKit.UsageType.LOCATION).permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // Allows geolocation for this origin, and the final true asks the
                            // WebView to retain the decision.
                            callback.invoke(origin, true, true);
                        } else {
                            T.showShort(context, "部分授权");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String text = "授权拒绝";
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            text = text + "，请手动开启权限";
                        }
                        T.showShort(context, text);
                        // The refusal is also retained for the origin, so the page is not asked
                        // again in this WebView session.
                        callback.invoke(origin, false, true);
                    }
                });
            }
        });
        // The progress bar is turned off and the main web view is stretched to full height before
        // any page loads.
        htmlwebviewWeb.setShowProgressBar(false);
        htmlwebviewWeb.getMainWeb().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // After recreation the saved web state from onSaveInstanceState is restored instead of
        // reloading url, which keeps the page's history.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else {
            htmlwebviewWeb.loadUrl(url);
        }
    }


    public class JSInterface extends HYMIAndroid {
        public JSInterface(FragmentActivity aty) {
            super(aty);
        }

        @JavascriptInterface
        public void webMethodUpdate() {
            // Opens the same paid-upgrade screen as the tvUpgrade button.
            Router.newIntent(AgentCenterH5Activity.this.context).to(AgentLevelActivity.class).putString("title", "付费升级").launch();
        }

        @JavascriptInterface
        public void webMethodProfit() {
            // Opens the agent detail screen with isHistory false and the trade-data title from the
            // template bean.
            Router.newIntent(AgentCenterH5Activity.this.context).to(AgentDetailActivity.class).putBoolean("isHistory", false).putString("title", AppTools.getTemplateBean().HYMPLATFORM_TRADE_DATA_TITLE).launch();
        }


    }

    /**
     * Stores the web view's state in the same bundle that initData passes to restoreState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.saveState(outState);
        }
    }

    /**
     * This and the following lifecycle methods check for null because ButterKnife's unbind sets
     * htmlwebviewWeb to null.
     */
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
            htmlwebviewWeb.doDestroy();
        }
    }

    /**
     * Bound by ButterKnife through the generated binding, which routes clicks on tvUpgrade here.
     */
    @OnClick(R.id.tvUpgrade)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvUpgrade:
                Router.newIntent(this).to(AgentLevelActivity.class).putString("title", "付费升级").launch();
                break;
        }
    }


    /**
     * With a web view present, the activity finishes only when closeAdWebPage() returns true; when
     * it returns false the back press is consumed with no further step.
     */
    @Override
    public void onBackPressed() {

        if (htmlwebviewWeb != null) {
            if (htmlwebviewWeb.closeAdWebPage()) {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

}
