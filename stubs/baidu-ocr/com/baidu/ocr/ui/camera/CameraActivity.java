/* Stand-in for the Baidu OCR UI camera (com.baidu.ocr.ui.camera.CameraActivity), not served by any
 * registry. Shows the camera preview and a shutter button; the photo taken (JPEG) is written to the
 * file named by KEY_OUTPUT_FILE_PATH and the screen finishes RESULT_OK with KEY_CONTENT_TYPE handed
 * back. When the camera gives no picture (Robolectric's gives none), the image file named by the system
 * property hymi.camera.image stands in for it, as in the face capture; without either, or without a
 * camera, nothing is written and the result stays RESULT_CANCELED. Must be declared in the manifest. */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class CameraActivity extends Activity implements SurfaceHolder.Callback {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    private Camera camera;
    private SurfaceHolder holder;
    private Button shutter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra(KEY_CONTENT_TYPE);
        FrameLayout root = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        root.addView(preview);
        TextView hint = new TextView(this);
        hint.setText(CONTENT_TYPE_ID_CARD_FRONT.equals(type) ? "请将身份证人像面放入框内"
                : CONTENT_TYPE_ID_CARD_BACK.equals(type) ? "请将身份证国徽面放入框内" : "请将银行卡正面放入框内");
        root.addView(hint, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(v -> takePicture());
        root.addView(shutter, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
    }

    private void startPreview() {
        if (camera == null || holder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Toast.makeText(this, "相机预览失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        shutter.setEnabled(false);
        camera.takePicture(null, null, (data, cam) -> {
            shutter.setEnabled(true);
            if (data == null || data.length == 0) {
                data = suppliedPicture();
            }
            if (data == null || data.length == 0) {
                Toast.makeText(this, "拍照失败，请重试", Toast.LENGTH_SHORT).show();
                cam.startPreview();
                return;
            }
            File out = new File(getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH));
            File dir = out.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (FileOutputStream os = new FileOutputStream(out)) {
                os.write(data);
            } catch (IOException e) {
                Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
                cam.startPreview();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(KEY_CONTENT_TYPE,
                    getIntent().getStringExtra(KEY_CONTENT_TYPE)));
            finish();
        });
    }

    private static byte[] suppliedPicture() {
        String path = System.getProperty("hymi.camera.image");
        try {
            return path == null ? null : Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
