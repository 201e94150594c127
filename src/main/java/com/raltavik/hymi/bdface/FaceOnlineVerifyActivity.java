/*
 * After liveness capture, the best face is saved as "verify_tmp.jpg" and sent with the extras
 * "username" and "idnumber" to APIService.policeVerify. The answer comes back on the main thread
 * and decides whether the screen finishes with RESULT_OK. Both answer paths end in done, which
 * deletes the temporary picture and closes the screen.
 */
package com.raltavik.hymi.bdface;

import android.text.TextUtils;

import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.raltavik.baselib.T;
import com.raltavik.hymi.bdface.exception.FaceException;
import com.raltavik.hymi.bdface.model.LivenessVsIdcardResult;
import com.raltavik.hymi.bdface.utils.ImageSaveUtil;

import java.io.File;

/**
 * Online identity check: the captured face is compared with the ID photo of extras "username" and
 * "idnumber" (police verification). A score of 80 or more passes and ends with RESULT_OK.
 */
public class FaceOnlineVerifyActivity extends FaceLivenessActivity {

    @Override
    protected void onLivenessCompletion(String bestImage) {
        // A missing face and a picture that could not be written both give "", so the screen
        // closes with no result set and the caller sees RESULT_CANCELED.
        final String path = bestImage == null ? "" : ImageSaveUtil.saveCameraImage(this, bestImage, "verify_tmp.jpg");
        if (TextUtils.isEmpty(path)) {
            T.showShort(this, "未检测到人脸");
            finish();
            return;
        }
        APIService.getInstance().policeVerify(getIntent().getStringExtra("username"),
                getIntent().getStringExtra("idnumber"), path, new OnResultListener<LivenessVsIdcardResult>() {
                    @Override
                    public void onResult(LivenessVsIdcardResult result) {
                        // A score of 80 passes; 79.9 fails and leaves the result unset.
                        if (result.getScore() >= 80) {
                            T.showShort(FaceOnlineVerifyActivity.this, "人证核验通过");
                            setResult(RESULT_OK);
                        } else {
                            T.showShort(FaceOnlineVerifyActivity.this, "人证验证失败");
                        }
                        done(path);
                    }

                    @Override
                    public void onError(FaceException error) {
                        // Network, parse and service failures all arrive here.
                        T.showLong(FaceOnlineVerifyActivity.this, "公安身份核实失败:" + error.getMessage());
                        done(path);
                    }
                });
    }

    /**
     * Whether the delete succeeds is ignored; the screen finishes either way.
     */
    private void done(String path) {
        new File(path).delete();
        finish();
    }
}
