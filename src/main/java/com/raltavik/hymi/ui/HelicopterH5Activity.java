/*
 * Shows the upgrade page in an X5WebView and wires page navigation and a JavaScript bridge back
 * into the app. HelicopterP's GetUpgrade supplies the bean, and onGetInfoSuccess loads its URL.
 * The WebViewClient sends numeric URLs to toBuy and loads every other URL in the same view.
 * JavaScript can call webMethodUpdate to switch to HelicopterLevelActivity. Back walks the web
 * history before leaving the screen.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.AgentLevelBean;
import com.raltavik.hymi.model.HelicopterBean;
import com.raltavik.hymi.present.HelicopterP;
import com.raltavik.hymi.utils.HYMIAndroid;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.utils.X5WebView;
import com.raltavik.hymi.view.HelicopterV;

public class HelicopterH5Activity extends LoginedActivity<HelicopterP> implements HelicopterV {

    @BindView(R.id.htmlwebview_web)
    X5WebView htmlwebviewWeb;
    private HelicopterBean helicopterBean;
    /**
     * Replaced in initData by the shopTitle extra, which is null when the extra is absent.
     */
    private String shopTitle = "米友权益";


    @Override
    public int getLayoutId() {
        return R.layout.activity_helicopterh5;
    }

    private int alpha = 0;

    @Override
    public void initData(Bundle savedInstanceState) {

        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightText("升级记录");
        // Opens the upgrade records screen, and the no-double-click listener keeps rapid taps from
        // launching it twice.
        toolbarTitleView.setRightOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Router.newIntent(context).to(UpgradeRecordsActivity.class).launch();
            }
        });
        shopTitle = getIntent().getStringExtra("shopTitle");

        if (savedInstanceState != null) {
            // The saved page is restored, but GetUpgrade still runs next and loads the upgrade URL
            // again on success.
            htmlwebviewWeb.restoreState(savedInstanceState);
        }


        getP().GetUpgrade();

        htmlwebviewWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL made only of a number is treated as an id, so "12" calls toBuy(12);
                // returning true keeps every navigation inside this code.
                if (StringUtil.isNumber(url))
                    toBuy(Integer.parseInt(url));
                else
                    view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });

        // Page JavaScript reaches JSInterface's methods under the name held in
        // HYMIAndroid.JSInterfaceTag.
        htmlwebviewWeb.addJavascriptInterface(new JSInterface(this), HYMIAndroid.JSInterfaceTag);
        // The extension can be null, so hiding the scroll bar is skipped in that case.
        if (htmlwebviewWeb.getX5WebViewExtension() != null) {
            // 取消webview中滚动条
            htmlwebviewWeb.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }
        htmlwebviewWeb.getSettings().setUseWideViewPort(false);
    }



    @Override
    public HelicopterP newP() {
        return new HelicopterP(this, this);
    }

    @Override
    public void onGetInfoSuccess(HelicopterBean data) {
        helicopterBean = data;
        htmlwebviewWeb.loadUrl(data.getUpgradeUrl());
    }

    @Override
    public void onLevelSuccess(AgentLevelBean data) {

    }

    @Override
    public void onUpgradeSuccess(String data) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
            // The web view is destroyed before super.onDestroy, while the activity is still
            // intact.
            if (htmlwebviewWeb != null) {
                htmlwebviewWeb.destroy();
            }
            super.onDestroy();
        }

        //点击返回按钮的时候调用，用户WebView 的返回，避免直接退出app
        @Override
        public void onBackPressed() {
            // Goes back one page while history exists, and falls through to the normal back action
            // only on the first page.
            if (htmlwebviewWeb != null && htmlwebviewWeb.canGoBack()) {
                htmlwebviewWeb.goBack();
                return;
            }
            super.onBackPressed();
        }


        @Override
        public void onError(String msg) {
            T.showShort(context, msg);
            // Only this exact message closes the screen; other errors just show the toast.
            if ("用户已达最高级别".equals(msg)) {
                finish();
            }
        }

        private void toBuy(int id) {
        }


        /**
         * An inner class, so its methods can reach the enclosing activity to navigate and finish
         * it.
         */
        public class JSInterface extends HYMIAndroid {

            public JSInterface(FragmentActivity activity) {
                super(activity);
            }


            @JavascriptInterface
            public void webMethodUpdate() {
                // Opens the level screen and finishes this one, so back from there does not return
                // to the upgrade page.
                Router.newIntent(HelicopterH5Activity.this)
                        .to(HelicopterLevelActivity.class)
                        .launch();
                HelicopterH5Activity.this.finish();
            }
        }
    }
