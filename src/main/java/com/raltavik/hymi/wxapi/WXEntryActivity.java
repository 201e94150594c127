/*
 * Receives WeChat callbacks through the inherited WXCallbackActivity; onCreate only calls the
 * superclass, so all handling comes from that base.
 */
package com.raltavik.hymi.wxapi;

import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
