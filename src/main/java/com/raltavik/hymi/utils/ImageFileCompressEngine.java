/*
 * Compression engine for the picture selector. Luban first compresses each selected image; a
 * second pass then re-encodes the result as JPEG at falling quality until it is at most maxSizeKB,
 * overwriting the Luban output file. Each source gets its result through the key-value callback,
 * where null means failure. The private compressBitmap and setSubtractSize repeat the quality loop
 * used in BitmapUtils.
 */
package com.raltavik.hymi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class ImageFileCompressEngine implements CompressFileEngine {
    private static final String TAG = "CompressEngine ";
    /**
     * Limit in KB for the second pass; 300 means 307200 bytes.
     */
    private int maxSizeKB = 300;

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // ignoreBy(100) tells Luban to leave images below 100 KB uncompressed.
        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String source, File compressFile) {
                if (call != null) {
                    // Recompresses the Luban output in place, when above maxSizeKB, until it fits.
                    // The boolean result is ignored; the callback gets the same path, or null if the
                    // file was removed after a failed write. This pass is skipped
                    // entirely when call is null.
                    compressBitmap(compressFile.getAbsolutePath(), maxSizeKB, compressFile.getAbsolutePath());    // 二次压缩
                    call.onCallback(source, compressFile.exists() ? compressFile.getAbsolutePath() : null);
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                // On a Luban error the source is mapped to null, so the caller still gets one
                // answer per image.
                if (call != null) {
                    call.onCallback(source, null);
                }
            }
        }).launch();
    }

    /**
     * 压缩图片
     *
     * @param path    图片地址
     * @param maxSize 最大Size(KB)
     */
    private boolean compressBitmap(String path, int maxSize, String savePath) {
        Log.i(TAG, "图片处理开始..");
        // Files already within the limit are left as they are, without decoding; e.g. a 250 KB
        // file against 300 returns true at once. The 1024L keeps the product in long.
        if (new File(path).length() <= maxSize * 1024L) {
            return true;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;

        // Bitmap 可以为null
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            Log.i(TAG, "bitmap 为空");
            return false;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 100 指的是不压缩
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        Log.i(TAG, "图片分辨率压缩后：" + out.toByteArray().length / 1024 + "KB");

        // 循环判断图片大小决定是否进行压缩
        int quality = 100;
        int subSize = 10;
        // Example: a 1100 KB encode gives step 60, so quality becomes 40. Quality never drops
        // below 0, where the loop ends even if the size is still over maxSize.
        while (out.toByteArray().length > maxSize * 1024 && quality > 0) {
            subSize = setSubtractSize(out.toByteArray().length / 1024);
            out.reset();
            quality = Math.max(quality - subSize, 0);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            Log.i(TAG, "图片压缩后：" + out.toByteArray().length / 1024 + "KB");
        }

        Log.i(TAG, "图片处理完成!" + out.toByteArray().length / 1024 + "KB");

        // try-with-resources closes the stream before the catch runs. On failure the partly
        // written file is deleted, so the callback reports null rather than a broken path.
        try (FileOutputStream fos = new FileOutputStream(new File(savePath))) {
            fos.write(out.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            bitmap.recycle();
            new File(savePath).delete();
            return false;
        }

        if (bitmap != null) {
            bitmap.recycle();
        }
        // Returns false when decoding or writing fails.
        return true;
    }

    /**
     * Same step table as in BitmapUtils: e.g. 600 KB gives 20 and 1100 KB gives 60.
     */
    private int setSubtractSize(int size) {
        if (size > 1000) {
            return 60;
        } else if (size > 750) {
            return 40;
        } else if (size > 500) {
            return 20;
        }
        return 10;
    }
}
