/* Stand-in for the Baidu face SDK's liveness capture screen (com.baidu.idl.face.platform.ui
 * .FaceLivenessActivity), not served by any registry. There is no camera or face model here: the
 * picture is read from the image file named by the system property hymi.camera.image (what the test or
 * phone supplies), scaled to at most 640 px a side and handed to onLivenessCompletion once, as Base64
 * (NO_WRAP) JPEG. Without the property, when the file is no image, or before FaceSDKManager.initialize,
 * onLivenessCompletion gets null (no face). The screen shows a hint line meanwhile. */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;

import java.io.ByteArrayOutputStream;

public abstract class FaceLivenessActivity extends Activity {
    public static final String CAMERA_IMAGE = "hymi.camera.image";

    /** bestImage: the face picture as Base64 JPEG, or null when no face was captured. */
    protected abstract void onLivenessCompletion(String bestImage);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("请正对手机，保持光线充足");
        setContentView(hint);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isFinishing()) {
                onLivenessCompletion(capture());
            }
        });
    }

    private static String capture() {
        String path = System.getProperty(CAMERA_IMAGE);
        if (!FaceSDKManager.getInstance().isInitialized() || TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 640) {
            o.inSampleSize *= 2;
        }
        o.inJustDecodeBounds = false;
        Bitmap b = o.outWidth > 0 ? BitmapFactory.decodeFile(path, o) : null;
        if (b == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
