package com.raltavik.hymi.bdface;

import android.content.Intent;

import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.raltavik.baselib.T;
import com.raltavik.hymi.bdface.exception.FaceException;

/**
 * Face login: the captured face is looked up in the face set (among the faces of EXTRA_USER_ID
 * only, when given). A match ends with RESULT_USER and the user id as extra "user_info".
 */
public class DetectLoginActivity extends FaceLivenessActivity {
    public static final String EXTRA_USER_ID = "user_id";
    public static final int RESULT_USER = 102;

    @Override
    protected void onLivenessCompletion(String bestImage) {
        if (bestImage == null) {
            T.showShort(this, "未检测到人脸");
            finish();
            return;
        }
        APIService.getInstance().searchUser(bestImage, getIntent().getStringExtra(EXTRA_USER_ID), new OnResultListener<String>() {
            @Override
            public void onResult(String userId) {
                setResult(RESULT_USER, new Intent().putExtra("user_info", userId));
                finish();
            }

            @Override
            public void onError(FaceException error) {
                T.showShort(DetectLoginActivity.this, "人脸识别失败:" + error.getErrorMessage());
                finish();
            }
        });
    }
}
