/*
 * Answers calls from a web page over a dsbridge JavaScript bridge. Each call arrives as a message
 * object and is logged. getLocation replies through a CompletionHandler, while launchNav builds a
 * map link from the message's JSON and hands it to whichever external app handles it.
 */
package com.raltavik.hymi.gas;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * 使用dsbridge与H5交互的类，内部有很多JavascriptInterface标注的方法，与H5进行交互
 */
@Deprecated
public class JsXiaojuappApi {

    private Context mContext;

    public JsXiaojuappApi(Context context) {
        this.mContext = context;
    }

    /**
     * The page gets its reply when handler.complete is called with a JSON object holding lng and
     * lat.
     */
    @JavascriptInterface
    public void getLocation(Object msg, CompletionHandler<JSONObject> handler) {

        System.out.println("kxgzzzzz: getLocation" + msg);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("lng",120.055485);
            jsonObject.put("lat",30.284651);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(jsonObject);
    }

    @JavascriptInterface
    public void launchNav(final Object msg) {
        System.out.println("kxgzzzzz: launchNav" + msg);
        try {
            // msg.toString() must be a JSON object with toLat, toLng and toName; a missing key
            // throws, is caught below, and nothing is launched.
            JSONObject param = new JSONObject(msg.toString());
            // The name is percent-escaped with % replaced first, so the %26, %20 and other escapes
            // added afterwards are not escaped again; for example "A & B" becomes "A%20%26%20B".
            String url = String.format("bdapp://map/marker?location=%s,%s&title=%s&traffic=on&src=com.dahu.app&coord_type=gcj02", param.getString("toLat"), param.getString("toLng"), param.getString("toName").replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("+", "%2B").replace(" ", "%20"), param.getString("toLat"));
            openThird(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void setReferer(Object msg) {
        System.out.println("kxgzzzzz: setReferer" + msg);

    }

    @JavascriptInterface
    public void getLocation(Object msg) {
        System.out.println("kxgzzzzz: getLocationgg" + msg);

    }

    /**
     * Failures here, such as no app handling the link, are thrown into launchNav's try block and
     * only printed.
     */
    private void openThird(String url) {
        //交给能处理该链接的外部应用打开
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        mContext.startActivity(intent);
    }

}
