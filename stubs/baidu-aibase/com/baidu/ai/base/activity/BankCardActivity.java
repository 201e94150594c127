/* Stand-in for the Baidu bank-card quality SDK's scan screen (com.baidu.ai.base.activity.BankCardActivity),
 * not served by any registry. Reads its parameters from the Bundle extra "extra" (bankCardKey,
 * noEdit), shows the subclass's top view, the camera preview and a hint line, and hands each
 * preview frame (NV21, turned into an ARGB bitmap) to onPictureProcess on a worker thread until the
 * subclass sets collectFinishFlag. callBackResult() writes frontBitmap as JPEG to the cache folder and
 * finishes RESULT_OK with its path in extra "filePath". The "拍照" button calls
 * detect2TakePhotoListener. The subclass sets up its detector in initMode(). */
package com.baidu.ai.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.ai.base.listener.Detect2TakePhotoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BankCardActivity extends Activity implements SurfaceHolder.Callback {
    public static class Parameter {
        private final String bankCardKey;
        private final int noEdit;

        Parameter(Bundle extras) {
            bankCardKey = extras == null ? null : extras.getString("bankCardKey");
            noEdit = extras == null ? 0 : extras.getInt("noEdit");
        }

        public String getBankCardKey() {
            return bankCardKey;
        }

        public int getNoEdit() {
            return noEdit;
        }
    }

    protected Context mContext;
    protected Parameter parameter;
    protected Detect2TakePhotoListener detect2TakePhotoListener;
    protected volatile boolean collectFinishFlag;
    protected Bitmap frontOrigin;
    protected Bitmap frontBitmap;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile boolean processing;
    private Camera camera;
    private SurfaceHolder holder;
    private TextView hint;

    protected abstract void initMode();

    protected abstract void onPictureProcess(Bitmap bitmap, Bitmap showBitmap, boolean isCrop);

    protected void onDispatchCreate(Bundle savedInstanceState) {
    }

    protected View getCustomizedTopView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        parameter = new Parameter(getIntent().getBundleExtra("extra"));
        onDispatchCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View top = getCustomizedTopView();
        if (top != null) {
            root.addView(top);
        }
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        root.addView(preview, new LinearLayout.LayoutParams(-1, 0, 1));
        hint = new TextView(this);
        root.addView(hint);
        Button take = new Button(this);
        take.setText("拍照");
        take.setOnClickListener(v -> {
            if (detect2TakePhotoListener != null) {
                detect2TakePhotoListener.detect2TakePhoto();
            }
        });
        root.addView(take, new LinearLayout.LayoutParams(-1, -2));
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
            setTextOnUiThread("无法打开相机");
            return;
        }
        camera.setPreviewCallback(this::onFrame);
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        worker.shutdown();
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
            setTextOnUiThread("相机预览失败");
        }
    }

    /** One preview frame; frames that come while the last is still being checked are dropped. */
    private void onFrame(final byte[] nv21, Camera cam) {
        final Camera.Size size = cam.getParameters().getPreviewSize();
        if (processing || collectFinishFlag || nv21 == null || nv21.length < size.width * size.height * 3 / 2) {
            return;
        }
        processing = true;
        worker.execute(() -> {
            Bitmap bitmap = Bitmap.createBitmap(toArgb(nv21, size.width, size.height),
                    size.width, size.height, Bitmap.Config.ARGB_8888);
            onPictureProcess(bitmap, bitmap, false);
            processing = false;
        });
    }

    private static int[] toArgb(byte[] nv21, int w, int h) {
        int[] out = new int[w * h];
        for (int j = 0; j < h; j++) {
            int uv = w * h + (j >> 1) * w;
            for (int i = 0; i < w; i++) {
                float y = 1.164f * Math.max(0, (nv21[j * w + i] & 0xff) - 16);
                int v = (nv21[uv + (i & ~1)] & 0xff) - 128;
                int u = (nv21[uv + (i & ~1) + 1] & 0xff) - 128;
                out[j * w + i] = 0xff000000 | clamp(y + 1.596f * v) << 16
                        | clamp(y - 0.813f * v - 0.391f * u) << 8 | clamp(y + 2.018f * u);
            }
        }
        return out;
    }

    private static int clamp(float c) {
        return Math.max(0, Math.min(255, (int) c));
    }

    protected void setTextOnUiThread(final String text) {
        runOnUiThread(() -> hint.setText(text));
    }

    protected void callBackResult() {
        File out = new File(getCacheDir(), "bank_card_front.jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            frontBitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            setTextOnUiThread("照片保存失败");
            return;
        }
        runOnUiThread(() -> {
            setResult(RESULT_OK, new Intent().putExtra("filePath", out.getPath()));
            finish();
        });
    }
}
