/*
 * Shows an upgrade page in a Tencent X5 web view and turns a level picked in that page into a
 * launch of the pay screen. The page URL is loaded only after the presenter returns upgrade info
 * to onGetInfoSuccess, which also stores helicopterBean. Three paths lead to toBuy: a link whose
 * URL is a number, a page script calling upgrade(int), and the submit button running getPosition()
 * in the page. The title bar background starts transparent and its alpha follows the scroll
 * offset, while the page may recolour it through onTabChangeListener. The lifecycle methods pass
 * resume, pause and saved state on to the web view and tear it down on destroy.
 */
package com.raltavik.hymi.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.CircleViewHolder;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.AgentLevelBean;
import com.raltavik.hymi.model.HelicopterBean;
import com.raltavik.hymi.present.HelicopterP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.HYMIAndroid;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.utils.X5WebView;
import com.raltavik.hymi.view.HelicopterV;

@Deprecated
public class HelicopterX5Activity extends XActivity<HelicopterP> implements HelicopterV {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRecords)
    TextView tvRecords;
    @BindView(R.id.htmlwebview_web)
    X5WebView htmlwebviewWeb;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.relayTitle)
    LinearLayout relayTitle;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    /**
     * Null until onGetInfoSuccess; the submit button and upgrade() request the info again instead
     * of buying while it is null.
     */
    private HelicopterBean helicopterBean;
    /**
     * Replaced in initData by the "shopTitle" extra, which is null when the intent lacks that
     * extra.
     */
    private String shopTitle = "米友权益";
    /**
     * Last alpha set from scrolling, 0 to 255, reapplied when the page changes the title colour so
     * the new colour keeps the current transparency.
     */
    private int alpha = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_helicopterx5;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        shopTitle = getIntent().getStringExtra("shopTitle");
        tvTitle.setText(getIntent().getStringExtra("title"));
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .init();
        // Restores the web history written by saveState in onSaveInstanceState.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        }
        tvRecords.setVisibility(View.GONE);
        // Only the request starts here; the upgrade URL is loaded in onGetInfoSuccess.
        getP().GetUpgrade();


        htmlwebviewWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL made only of a number is taken as a level position, so "2" calls toBuy(2);
                // any other URL loads in this same view. Returning true means the view never
                // navigates on its own.
                if (StringUtil.isNumber(url)) {
                    toBuy(Integer.parseInt(url));
                } else {
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        // mutate() gives this view its own drawable, so changing the alpha does not change other
        // views sharing the same background; the bar starts fully transparent.
        relayTitle.getBackground().mutate().setAlpha(0);
        // The page reaches JSInterface's methods under the name HYMIAndroid.JSInterfaceTag.
        htmlwebviewWeb.addJavascriptInterface(new JSInterface(HelicopterX5Activity.this), HYMIAndroid.JSInterfaceTag);
        if (htmlwebviewWeb.getX5WebViewExtension() != null) {
            htmlwebviewWeb.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }
        htmlwebviewWeb.getSettings().setUseWideViewPort(false);
        htmlwebviewWeb.setOnScrollChangeListener(new X5WebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Clamps the scroll offset to the alpha range: t = 100 gives alpha 100, and t =
                // 400 gives 255, so the bar is opaque after 255 pixels.
                alpha = t >= 255 ? 255 : t;
                relayTitle.getBackground().mutate().setAlpha(alpha);
            }
        });

    }

    @Override
    public HelicopterP newP() {
        return new HelicopterP(this, this);
    }

    @Override
    public void onGetInfoSuccess(HelicopterBean data) {
        helicopterBean = data;
        // Stores the info first, because toBuy reads its level list once the page triggers a
        // purchase.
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
        // Removes the page bridge and the scroll listener and stops loading before destroying the
        // view, then runs the superclass teardown.
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.removeJavascriptInterface(HYMIAndroid.JSInterfaceTag);
            htmlwebviewWeb.setOnScrollChangeListener((X5WebView.OnScrollChangeListener) null);
            htmlwebviewWeb.stopLoading();
            htmlwebviewWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only when there is none.
        if (htmlwebviewWeb != null && htmlwebviewWeb.canGoBack()) {
            htmlwebviewWeb.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
        // One exact server message also closes the screen; every other error only shows a toast.
        if("用户已达最高级别".equals(message)){
            finish();
        }
    }

    @OnClick({R.id.btnSubmit, R.id.imgBack, R.id.tvRecords})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                if (helicopterBean == null) {
                    getP().GetUpgrade();
                    return;
                }
                // On KitKat and later, getPosition() returns a value, and a numeric value starts
                // the purchase. On older versions the script runs through loadUrl and its result
                // is lost, so the page itself must call upgrade or open a numeric link.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    htmlwebviewWeb.evaluateJavascript("javascript:getPosition()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (StringUtil.isNumber(value)) {
                                toBuy(Integer.parseInt(value));
                            }
                        }
                    });
                } else {
                    htmlwebviewWeb.loadUrl("javascript:getPosition()");
                }
                break;
            case R.id.tvRecords:
                Router.newIntent(this).to(UpgradeRecordsActivity.class).launch();
                break;
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /**
     * Methods the page's scripts can call; onTabChangeListener switches to the UI thread before it
     * touches views.
     */
    public class JSInterface extends HYMIAndroid {
        private FragmentActivity mContext;

        public JSInterface(FragmentActivity context) {
            super(context);
            this.mContext = context;
        }

        @JavascriptInterface
        public void onTabChangeListener(final String color) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only colours that start with '#' are parsed; others are ignored, so the bar
                    // keeps its colour.
                    if (!TextUtils.isEmpty(color) && color.startsWith("#")) {
                        relayTitle.setBackgroundColor(Color.parseColor(color));
                        relayTitle.getBackground().mutate().setAlpha(alpha);
                    }
                }
            });
        }


        @JavascriptInterface
        public void upgrade(int i) {
            // Same guard as the submit button: with no upgrade info loaded, it asks for it again
            // instead of buying.
            if (helicopterBean == null) {
                getP().GetUpgrade();
                return;
            }
            toBuy(i);
        }

        @JavascriptInterface
        public void upgradeFromMobile(String title, String content, String btnName) {
            // Builds a dialog 75% of the screen wide with the page's title, text and button label;
            // cancel closes it, and agree opens PosShopActivity with shopTitle, then closes it.
            final CircleDialog.Builder builder = new CircleDialog.Builder();//设置参数
            builder.setWidth(0.75f)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.dialog_nor, (CircleViewHolder holder) -> {
                        TextView tvTitle = holder.findViewById(R.id.tvTitle);
                        TextView tvContent = holder.findViewById(R.id.tvContent);
                        TextView tvCancel = holder.findViewById(R.id.tvCancel);
                        TextView tvAgree = holder.findViewById(R.id.tvAgree);
                        View fenge = holder.findViewById(R.id.fenge);

                        // Concatenating with "" means a null title or label from the page shows as
                        // the text "null" instead of throwing.
                        tvTitle.setText("" + title);
                        tvAgree.setText("" + btnName);
                        tvAgree.setTextColor(Color.parseColor("#D59835"));
                        tvContent.setText(content + "");
                        tvCancel.setVisibility(View.VISIBLE);
                        fenge.setVisibility(View.GONE);
                        holder.findViewById(R.id.tvCancel).setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                builder.dismiss();
                            }
                        });
                        holder.findViewById(R.id.tvAgree).setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                Router.newIntent(mContext).to(PosShopActivity.class).putString("title", shopTitle).launch();
                                builder.dismiss();
                            }
                        });
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                }
            }).show(mContext.getSupportFragmentManager());
        }
    }

    /**
     * Sends the chosen position together with the whole level list and Type 2, then closes this
     * screen, so going back from the pay screen does not return here.
     */
    private void toBuy(int i) {
        Router.newIntent(this).to(PayHelicopterActivity.class)
                .putBoolean("toOrderCenter", true)
                .putInt("levelPosition", i)
                .putInt("Type", 2)
                .putParcelableArrayList("levelList", helicopterBean.getLevelData())
                .requestCode(AppConstant.INTENT_PAY_REQUEST).launch();
        finish();
    }
}
