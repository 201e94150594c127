/*
 * Asks HelicopterP for upgrade data, loads the upgrade URL it returns into an HTMLWebView, and
 * lets the submit button open the payment screen with the returned level list. The data goes from
 * GetUpgrade in the presenter to onGetInfoSuccess, which keeps the bean that submit later reads.
 * Errors are shown as toasts, and one particular message closes the screen. Lifecycle events and
 * back presses are forwarded to the web view.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.gyf.immersionbar.ImmersionBar;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.AgentLevelBean;
import com.raltavik.hymi.model.HelicopterBean;
import com.raltavik.hymi.present.HelicopterP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.view.HelicopterV;

@Deprecated
public class HelicopterActivity extends XActivity<com.raltavik.hymi.present.HelicopterP> implements HelicopterV {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.relayTitle)
    RelativeLayout relayTitle;
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    /**
     * Null until onGetInfoSuccess runs, and the submit button checks it before use.
     */
    private HelicopterBean helicopterBean;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_helicopter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化当前View的状态栏着色
        ImmersionBar.with(this)
                .titleBarMarginTop(relayTitle)
                .statusBarDarkFont(false, 0.2f)
                .init();
        htmlwebviewWeb.setShowProgressBar(true);  // 显示进度条

        if (savedInstanceState != null) {
            // The restored page is still replaced when GetUpgrade succeeds and onGetInfoSuccess
            // loads the URL again.
            htmlwebviewWeb.restoreState(savedInstanceState);
        }
        getP().GetUpgrade();
    }

    @Override
    public HelicopterP newP() {
        // This activity is passed as both arguments, once as a context and once as the HelicopterV
        // callback.
        return new HelicopterP(this, this);
    }

    @Override
    public void onGetInfoSuccess(HelicopterBean data) {
        helicopterBean = data;
        // Each successful fetch stores the bean and reloads the page from its upgrade URL.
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

    //点击返回按钮的时候调用，用户WebView 的返回，避免直接退出app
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


    @Override
    public void onError(String msg) {
        T.showShort(context, msg);
        // Only this exact message closes the screen; any other error leaves it open after the
        // toast.
        if ("用户已达最高级别".equals(msg)) {
            finish();
        }
    }

    @OnClick({R.id.imgBack, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnSubmit:
                // A tap before the data has arrived re-requests it and does nothing else, so the
                // user must tap again once it loads.
                if (null == helicopterBean) {
                    getP().GetUpgrade();
                    return;
                }
                // Type 2 and toOrderCenter=true are passed to the payment screen together with the
                // level list from the fetched bean.
                Router.newIntent(this)
                        .to(PayHelicopterActivity.class)
                        .putBoolean("toOrderCenter", true)
                        .putInt("Type", 2)
                        .putParcelableArrayList("levelList", helicopterBean.getLevelData())
                        .requestCode(AppConstant.INTENT_PAY_REQUEST)
                        .launch();
                // The activity finishes right after launching, so the payment screen replaces it
                // in the back stack.
                finish();
                break;
        }
    }

}
