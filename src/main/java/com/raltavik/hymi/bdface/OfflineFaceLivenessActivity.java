package com.raltavik.hymi.bdface;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.raltavik.baselib.T;
import com.raltavik.hymi.bdface.utils.ImageSaveUtil;

/**
 * Liveness capture. The best face picture is saved as "head_tmp.jpg" (ImageSaveUtil) and its path
 * returned as extra "bestimage_path" with RESULT_OK; without a face the result is RESULT_NO_FACE.
 */
public class OfflineFaceLivenessActivity extends FaceLivenessActivity {
    public static final int RESULT_NO_FACE = 104;

    @Override
    protected void onLivenessCompletion(String bestImage) {
        String path = bestImage == null ? "" : ImageSaveUtil.saveCameraImage(this, bestImage, "head_tmp.jpg");
        if (TextUtils.isEmpty(path)) {
            T.showShort(this, "未检测到人脸");
            setResult(RESULT_NO_FACE);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("bestimage_path", path));
        }
        finish();
    }
}
