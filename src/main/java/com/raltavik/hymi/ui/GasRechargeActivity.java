/*
 * Hosts a gas-recharge web page in a DWebView and bridges it to native location, maps and payment
 * apps. initData sets up the toolbar, registers a DSBridge object (getLocation, launchNav,
 * setReferer) and asks for location permission so the presenter can start AMap location. It also
 * configures the WebView and builds the installed map-app list. The first location fix reaches
 * onLocationChanged, which loads the main URL from the presenter. shouldOverrideUrlLoading sends
 * payment and map links to external apps and adds one-shot request headers. mAMapLocation,
 * mRealName and maps are shared between these callbacks and the page.
 */
package com.raltavik.hymi.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.log.XLog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.AppInfo;
import com.raltavik.hymi.R;
import com.raltavik.hymi.gas.WebPageNavigationJsObject;
import com.raltavik.hymi.present.GasP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.view.GasV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class GasRechargeActivity extends TitleBarActivity<GasP> implements GasV {


    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.htmlwebview_web)
    DWebView htmlwebviewWeb;
    /**
     * Latest fix from onLocationChanged, including failed ones; getLocation reads it, so it stays
     * null until the first callback.
     */
    private AMapLocation mAMapLocation;
    /**
     * Referer value the page sends through setReferer; the wx.tenpay.com branch only checks that
     * it is non-empty.
     */
    private String mRealName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gas;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //隐私合规
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);

        // Back in the toolbar walks WebView history first and closes the activity only when there
        // is none, the same as onBackPressed.
        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (htmlwebviewWeb.canGoBack()) {
                    htmlwebviewWeb.goBack();
                } else {
                    finish();
                }
            }
        });
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setRightText("我的订单");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Skips the reload when the WebView has no URL yet or already shows a "/gas/order"
                // page, so repeated taps do not stack order pages.
                if (!TextUtils.isEmpty(htmlwebviewWeb.getUrl()) && !htmlwebviewWeb.getUrl().contains("/gas/order")) {
                    htmlwebviewWeb.loadUrl(getP().getOrderUrl());

                }
            }
        });
        // Restores history saved by onSaveInstanceState; without it a recreated activity would
        // start with an empty WebView.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        }

        htmlwebviewWeb.addJavascriptObject(new Object() {
            @JavascriptInterface
            public void getLocation(Object msg, CompletionHandler<Object> handler) {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (mAMapLocation != null) {
                        jsonObject.put("lng", mAMapLocation.getLongitude());
                        jsonObject.put("lat", mAMapLocation.getLatitude());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(jsonObject);
            }

            //调起原生导航
            @JavascriptInterface
            public void launchNav(Object msg) {
                // Only a JSONObject payload is accepted; anything else is dropped silently so the
                // presenter always gets structured data.
                if (msg == null || !(msg instanceof JSONObject)) {
                    return;
                }
                JSONObject data = (JSONObject) msg;
                try {
                    getP().showMapListDialog(AppInfo.getMapAppList(context), data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //获取外链步可识别域名
            @JavascriptInterface
            public void setReferer(Object msg) {
                System.out.println("kxgzzzzz: setReferer" + msg);
                try {
                    // Keeps the page's "Referer" field for the wx.tenpay.com handling in
                    // shouldOverrideUrlLoading.
                    JSONObject data = (JSONObject) msg;
                    mRealName = data.getString("Referer");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, AppTools.getTemplateBean().GAS_XIAOJU_APPID);
        // Location starts only when every requested permission is granted; on a partial grant the
        // user gets a toast and the presenter never calls initLocation. The main URL is loaded
        // only from onLocationChanged, so in that case the main page does not load.
        getRxPermissions(PermissionKit.UsageType.LOCATION).permission(Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_FINE_LOCATION).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (!allGranted) {
                    T.showShort(context, "部分授权");
                    return;
                }
                getP().initLocation();
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                String tips = "授权拒绝";
                // With "don't ask again", the system settings page is opened and the toast tells
                // the user to enable the permission by hand.
                if (doNotAskAgain) {
                    XXPermissions.startPermissionActivity(context, permissions);
                    tips = tips + "，请手动开启权限";
                }
                T.showShort(context, tips);
            }
        });
        setWebViewListener();
        // Joins the installed map apps into a comma list for the page, e.g. [a, b, c] gives
        // "a,b,c,", and the trailing comma is then removed. With no apps, maps stays "".
        for (String map : AppInfo.getMapAppList(context)) {
            maps += map + ",";
        }
        if (maps.endsWith(",")) {
            maps = maps.substring(0, maps.length() - 1);
        }
    }

    /**
     * Filled at the end of initData and injected by onPageFinished into app.getMapList.
     */
    private String maps = "";

    private void setWebViewListener() {

        // Shared with the page as "czb"; the key/value it holds feeds the one-shot header in
        // shouldOverrideUrlLoading.
        final WebPageNavigationJsObject webPageNavigationJsObject = new WebPageNavigationJsObject(this);

        WebSettings settings = htmlwebviewWeb.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        // Content and file access stay on, but file URLs may not read other files. Passwords and
        // form data are not stored.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);//定位开关
        // A fixed zoom of 100 keeps the page layout independent of the system font size.
        settings.setTextZoom(100);
        htmlwebviewWeb.addJavascriptInterface(webPageNavigationJsObject, "czb");
        htmlwebviewWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Every origin gets geolocation, and the grant is retained, so the page never
                // shows its own prompt.
                callback.invoke(origin, true, true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // The page title is shown first, so an empty title blanks the toolbar; only
                // non-empty titles go on to the checks below.
                toolbarTitleView.setTitle(s);
                if (!TextUtils.isEmpty(s)) {
                    // Titles containing "订单" hide the "我的订单" button because the user is already on
                    // an order page. Other titles restore the title passed in the intent and show
                    // the button again.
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
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                XLog.e("url=", url);
                XLog.e("url=", url);
                System.out.println("ggggg:url=" + url);
                // Payment-app schemes cannot be loaded in a WebView, so they are handed to the
                // system as ACTION_VIEW. If no app handles them, a toast says the client is not
                // installed. Returning true stops the WebView from trying to load them itself.
                if (url.startsWith("weixin://") || isHaveAliPayLink(url)) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(GasRechargeActivity.this, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                    }
                    return true;
                } else if (url.startsWith("androidamap://") || url.startsWith("bdapp://") || url.startsWith("qqmap://") || url.startsWith("google.navigation:") || url.startsWith("amapuri://")) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        T.showShort(context, "您尚未安装该地图或地图版本过低");
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.contains("uri.amap.com") || url.contains("apis.map.qq.com") || url.contains("api.map.baidu.com")) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // When the "czb" object holds a header, the URL is loaded with that single header.
                // Both fields are then cleared, so only this one navigation carries it.
                if (webPageNavigationJsObject != null && webPageNavigationJsObject.getKey() != null) {
                    Map<String, String> map = new HashMap();
                    map.put(webPageNavigationJsObject.getKey(), webPageNavigationJsObject.getValue());
                    view.loadUrl(url, map);
                    webPageNavigationJsObject.setKey(null);
                    webPageNavigationJsObject.setValue(null);
                    return true;
                }
                // Payment pages are reloaded with a fixed Referer header, but only after
                // setReferer has stored a non-empty value; otherwise they load normally.
                if (url.contains("wx.tenpay.com")) {
                    if (!TextUtils.isEmpty(mRealName)) {
                        Map<String, String> map = new HashMap();
                        map.put("Referer", "https://static.am.xiaojukeji.com");
                        view.loadUrl(url, map);
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page receives the map list through app.getMapList. On API 19+
                // evaluateJavascript is used and its result is ignored; older versions fall back
                // to a javascript: URL.
                if (Build.VERSION.SDK_INT >= 19) {
                    htmlwebviewWeb.evaluateJavascript(String.format("javascript:app.getMapList('%s')", maps), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                } else {
                    htmlwebviewWeb.loadUrl(String.format("javascript:app.getMapList('%s')", maps));
                }
            }
        });

    }

    private boolean isHaveAliPayLink(String url) {
        // Empty or null URLs are never treated as payment links.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return url.startsWith("alipays:") || url.startsWith("alipay");
    }

    @Override
    public GasP newP() {
        return new GasP();
    }

    /**
     * Pairs with restoreState in initData; the WebView may be null here if the binding is already
     * cleared.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(htmlwebviewWeb != null) {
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
    protected void onDestroy() {
        // Location updates are stopped and the presenter's client is released before the WebView
        // is destroyed. Nulling the field stops later code from reusing the destroyed client.
        if (getP().mLocationClient != null) {
            getP().mLocationClient.stopLocation();
            getP().mLocationClient.onDestroy();
            getP().mLocationClient = null;
        }
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (htmlwebviewWeb.canGoBack()) {
            htmlwebviewWeb.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation, boolean isFirst) {
        mAMapLocation = amapLocation;
        if (amapLocation.getErrorCode() == 0) {
            XLog.d("AmapSuccess ", amapLocation.toString());
            if (isFirst) {
                htmlwebviewWeb.loadUrl(getP().getMainUrl(amapLocation.getLongitude(), amapLocation.getLatitude()));
            }
        } else {
            //定位失败,且结束页面
            if (isFirst) {
                int gpsStatus = amapLocation.getLocationQualityReport().getGPSStatus();
                String tips = getGPSStatusString(gpsStatus);
                if (gpsStatus != 0 && !TextUtils.isEmpty(tips)) {
                    T.showShort(context, tips + "");
                } else {
                    tips = "定位失败，请确保网络与GPS正常";
                    T.showShort(context, tips);
                }
                finish();
            }
            XLog.e("AmapError", "location Error, ErrCode:"
                    + amapLocation.getErrorCode() + ", errInfo:"
                    + amapLocation.getErrorInfo());
        }
    }

    /**
     * Maps quality-report status codes 0 to 4 to user messages; any other code returns "", which
     * the caller treats as having no specific message.
     */
    private String getGPSStatusString(int statusCode) {
        String str = "";
        switch (statusCode) {
            case 0:
                str = "GPS状态正常";
                break;
            case 1:
                str = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case 2:
                str = "GPS关闭，请开启GPS";
                break;
            case 3:
                str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                str = "没有GPS定位权限，请开启gps定位权限";
                break;
            default:
                break;
        }
        return str;
    }

}
