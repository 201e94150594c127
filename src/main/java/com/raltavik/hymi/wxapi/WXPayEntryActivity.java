/*
 * Receives WeChat payment results. The app's shared API object parses each launching intent and
 * calls back onResp. For a pay response, onResp posts a WXPayEvent on success and always closes
 * the screen. The first intent and any later one are routed the same way.
 */
package com.raltavik.hymi.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.raltavik.hymi.App;

public class WXPayEntryActivity extends XActivity implements IWXAPIEventHandler {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public Object newP() {
        return null;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        App.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() matching the newest intent before it is handed to the API.
        setIntent(intent);
        App.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: WeChat pay response
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {
                BusProvider.getBus().post(new WXPayEvent());
            } else if (resp.errCode == -2) {
                XLog.d("java", "onResp: " + resp.errCode);
            } else {
                XLog.d("java", "onResp: " + resp.errCode);
            }
            // finish runs for every pay-type response whatever the error code; responses of other
            // types leave the screen open.
            finish();
        }
    }
}
