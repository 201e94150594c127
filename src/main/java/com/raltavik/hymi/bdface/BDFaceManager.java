package com.raltavik.hymi.bdface;

import android.content.Context;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.raltavik.hymi.bdface.exception.FaceException;
import com.raltavik.hymi.bdface.model.AccessToken;

import cn.droidlover.xdroidmvp.log.XLog;

/**
 * Start-up of the Baidu face parts (App.initBegin, after the user agreement): the face cloud token
 * and the face SDK that the capture screens need.
 */
public class BDFaceManager {
    private static BDFaceManager instance;

    private final Context context;

    private BDFaceManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BDFaceManager getInstance(Context context) {
        if (instance == null) {
            instance = new BDFaceManager(context);
        }
        return instance;
    }

    /** APIService keeps and saves the token itself; a failure is only logged. */
    public void initAccessToken() {
        APIService.getInstance().init(context);
        APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
            }

            @Override
            public void onError(FaceException error) {
                XLog.e("BDFaceManager", "人脸 token 获取失败:" + error.getErrorMessage());
            }
        }, Config.apiKey, Config.secretKey);
    }

    public void initLib() {
        FaceSDKManager.getInstance().initialize(context);
    }
}
