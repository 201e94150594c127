/*
 * Hosts a web page in a bridged WebView and loads it only after location permission is fully
 * granted and a single location fix succeeds. initData sets up the toolbar, the web clients and a
 * JavaScript bridge object, then requests coarse and fine location. A full grant calls
 * initLocation, whose listener either loads the page with a Referer header or closes the screen
 * when the fix fails. The toolbar back, the system back key and the order link all act on the same
 * web view. The lifecycle methods pass state saving, resume, pause and destruction on to the web
 * view and the location client.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.log.XLog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.gas.JsXiaojuappApi;
import com.raltavik.hymi.net.ProgressDialog;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import wendu.dsbridge.DWebView;

/**
 * 加油列表
 */
@Deprecated
public class GasActivity extends TitleBarActivity {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.htmlwebview_web)
    DWebView htmlwebviewWeb;
    //声明mLocationOption对象
    public  AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    public  AMapLocationClient mLocationClient = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back through the web history first and finishes only when there is none.
                // This matches onBackPressed.
                if (htmlwebviewWeb.canGoBack())
                    htmlwebviewWeb.goBack();
                else
                    finish();
            }
        });
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setRightText("我的订单");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Loads the signed order URL only when a page is loaded and it is not already an
                // order page. That keeps repeated taps from stacking copies of the order page in
                // the history.
                if (!TextUtils.isEmpty(htmlwebviewWeb.getUrl()) && !(htmlwebviewWeb.getUrl().contains("/gas/order"))) {
                    htmlwebviewWeb.loadUrl(getOrderUrl());
                }
            }
        });

        // Restores the web view's history saved in onSaveInstanceState, before the clients and the
        // bridge are attached.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        }
        htmlwebviewWeb.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                // The raw title is set first, so a null or empty title blanks the toolbar. A title
                // containing the same word as the order link's text is kept and hides the link.
                // Any other non-empty title is replaced by the intent's title and shows the link
                // again.
                toolbarTitleView.setTitle(s);
                if (!TextUtils.isEmpty(s)) {
                    if (s.contains("订单")) {
                        toolbarTitleView.setRightTextVisibility(false);
                        toolbarTitleView.setTitle(s);
                    } else {
                        toolbarTitleView.setRightTextVisibility(true);
                        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
                    }
                }
            }
        });
        htmlwebviewWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // URLs with the payment-app schemes checked here go to an external app through
                // ACTION_VIEW. If no app can take them, the exception shows a toast. Returning
                // true stops the web view from loading the scheme itself.
                if (s.startsWith("weixin://") || isHaveAliPayLink(s)) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(s));
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(GasActivity.this, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                    }
                    return true;
                } else if(s.contains("uri.amap.com")|| s.contains("apis.map.qq.com")||s.contains("api.map.baidu.com")){
                    Intent intent=new Intent("android.intent.action.VIEW", Uri.parse(s));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });
        // Registers the bridge object under that namespace, which is the name the page's scripts
        // use to call into the app.
        htmlwebviewWeb.addJavascriptObject(new JsXiaojuappApi(context), "YOUR_OPEN_KEY");

        getRxPermissions(PermissionKit.UsageType.LOCATION)
                    .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // On a partial grant only a toast is shown and location never starts,
                            // so the page stays blank. A permanent denial also opens the system
                            // permission screen for the denied permissions.
                            if (!all) {
                                T.showShort(context, "部分授权");
                                return;
                            }
                            initLocation();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            String msg = "授权拒绝";
                            if (never) {
                                msg += "，请手动开启权限";
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                            T.showShort(context, msg);
                        }
                    });


    }

    private boolean isHaveAliPayLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            return true;
        } else {
            return false;
        }
    }

    private void initLocation() {
        try {
            // The progress dialog stays up until the first location callback arrives or setup
            // throws.
            ProgressDialog.show(context,false,"加载数据中..");
            AMapLocationListener mLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // The dialog is dismissed on every callback, even a null location. A null
                    // location does nothing else, so the page is not loaded.
                    dismissDialog();
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0) {
                            //可在其中解析amapLocation获取相应内容。
                            XLog.d("AmapSuccess ", amapLocation.toString());
                            Map<String,String> map = new HashMap<>();
                            map.put("Referer", "https://static.am.xiaojukeji.com");
                            // An error code of 0 means success. The page is loaded with a Referer
                            // header, and the fix's coordinates are not placed into this URL.
                            htmlwebviewWeb.loadUrl("https://static.am.xiaojukeji.com/epower/open-bridge-test/pages/home/index.html?openKey=YOUR_OPEN_KEY&jssdk=https%3A%2F%2Fview.didistatic.com%2Fstatic%2Fdcms%2Fopen%2Fthirdapp%2FYOUR_OPEN_KEY%2Fjssdk.js", map);
                        } else {
                            //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                            T.showShort(context, "定位失败，请确保网络与GPS正常");
                            // After a failed fix the toast is shown and the screen closes. The log
                            // line below still runs, because finish only schedules the close.
                            finish();
                            XLog.e("AmapError","location Error, ErrCode:"
                                    + amapLocation.getErrorCode() + ", errInfo:"
                                    + amapLocation.getErrorInfo());
                        }
                    }
                }
            };
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);

            AMapLocationClientOption option = new AMapLocationClientOption();
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // The client is first started with the default 'option'. It is then given
            // mLocationOption and started again after this block. So the later start runs with
            // mLocationOption's settings: battery-saving mode, a single fix, waiting for the
            // latest fix, and a 20000 ms HTTP timeout.
            if (null != mLocationClient){
                mLocationClient.setLocationOption(option);
                //设置是否只定位一次,默认为false
                mLocationOption.setOnceLocation(true);
                //设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
                mLocationOption.setOnceLocationLatest(true);
                //设置地址信息超时
                mLocationOption.setHttpTimeOut(20 * 1000);
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            // Any exception during setup closes the dialog and prints the stack trace, and the
            // page stays empty.
            dismissDialog();
            e.printStackTrace();
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (htmlwebviewWeb != null) {
            // Pairs with restoreState in initData, so the web view's history survives recreation
            // of the activity.
            htmlwebviewWeb.saveState(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (htmlwebviewWeb != null) {
            // The web view is resumed and paused together with the activity. Both calls check for
            // null.
            htmlwebviewWeb.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause(){
        super.onPause();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped and released before the web view is destroyed. It is set
        // to null so that a second destroy skips it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar back button: go back in the web history, otherwise finish.
        if (htmlwebviewWeb.canGoBack()) {
            htmlwebviewWeb.goBack();
        } else {
            finish();
        }
    }

    /**
     * Builds a signed URL from the user id, the coordinates and a timestamp in seconds. For
     * example, 12345678 ms becomes 12345.
     */
    private String getMainUrl(double lng, double lat) {
        long timeStamp = System.currentTimeMillis() / 1000;
        return "https://api.payapp.example" + "/gas" +
                "?uid=" + AppTools.getLoginBean().getUserId() +
                "&lng=" + lng +
                "&lat=" + lat +
                "&timeStamp=" + timeStamp +
                "&sign=" + getUrlMainSuffix(lng, lat, timeStamp);
    }


    private String getUrlMainSuffix(double lng, double lat, long timeStamp) {
        // The signature is the MD5 of uid, lng, lat, timestamp and token, joined in that order
        // with no separators. The leading "" makes the whole expression string concatenation
        // whatever the uid's type. Doubles use Java's default text form, for example 120.5.
        return StringUtil.md5("" + AppTools.getLoginBean().getUserId() + lng + lat + timeStamp + AppTools.getLoginBean().getToken());
    }


    private String getOrderUrl() {
        long timeStamp = System.currentTimeMillis() / 1000;
        // Same scheme as the main URL but without coordinates. Each call takes a fresh timestamp,
        // so every tap produces a new signature.
        return "https://api.payapp.example" +
                "/gas/order" +
                "?uid=" + AppTools.getLoginBean().getUserId() +
                "&timeStamp=" + timeStamp +
                "&sign=" + getUrlOrderSuffix(timeStamp);
    }


    private String getUrlOrderSuffix(long timeStamp) {
        // Signature for the order URL: the MD5 of uid, timestamp and token, joined with no
        // separators.
        return StringUtil.md5("" + AppTools.getLoginBean().getUserId() + timeStamp + AppTools.getLoginBean().getToken());
    }


    public static String convertStreamToString(InputStream is) {
        String value = "";
        try {
            // The "\\A" delimiter matches only at the start of input, so one next() returns the
            // whole stream. An empty stream leaves the result as "". The IOException catch covers
            // is.close().
            Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
            if (s.hasNext()) {
                value = s.next();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gas;
    }


    private void dismissDialog() {
        // Closes the shared progress dialog opened in initLocation.
        ProgressDialog.cancel();
    }

}
