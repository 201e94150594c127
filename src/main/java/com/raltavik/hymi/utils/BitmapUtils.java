/*
 * Bitmap helpers that compose share posters, save images and files into the shared DCIM collection
 * through MediaStore, convert between bitmaps and Base64, and JPEG-compress an image file to a
 * size limit. The poster path fits a background to a fixed 750x1334 canvas, then draws a QR code
 * and a caption at the public coordinate fields, so changing those fields moves every later
 * poster. Both size-limited methods run the same loop: they re-encode at falling JPEG quality, and
 * setSubstractSize picks each step from the current size. Save methods report success by return
 * value and, where enabled, by a toast on the main thread.
 */
package com.raltavik.hymi.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import cn.droidlover.xdroidmvp.log.XLog;

import com.baidu.idl.face.platform.utils.Base64Utils;
import com.raltavik.baselib.T;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * Poster layout in pixels. A 140-pixel QR square at (30, 1168) ends at y=1308, inside the
     * 1334-pixel height. These fields are public and mutable, so any change affects all later
     * poster merges.
     */
    public static int QRCODE_SIZE = 140;
    public static int QRCODE_X = 30;
    public static int QRCODE_Y = 1168;
    public static int IMG_DEFAULT_HEIGHT = 1334;
    public static int IMG_DEFAULT_WIDTH = 750;
    /**
     * The caption baseline at y=1262 lies within the QR's vertical span of 1168 to 1308.
     */
    public static int TEXT_Y = 1262;
    public static int TEXT_CENTER_X = 375;//IMG_DEFAULT_WIDTH/2

    private static final String TAG = "BitmapUtils";

    /**
     * 合并图片
     */
    public static Bitmap mergeBitmap(Context context, Bitmap bgBitmap, Bitmap qrcodeBitmap, String str, int defBg) {
        // When either the background or the QR bitmap is null or recycled, the background is
        // replaced by the defBg drawable resource, so a missing QR also discards a supplied
        // background.
        if (bgBitmap == null || bgBitmap.isRecycled() || qrcodeBitmap == null || qrcodeBitmap.isRecycled()) {
            bgBitmap = BitmapFactory.decodeResource(context.getResources(), defBg);
        }
        bgBitmap = scaleBitmap(bgBitmap, IMG_DEFAULT_WIDTH, IMG_DEFAULT_HEIGHT);//合成图片时将背景图片缩放为默认尺寸
        // RGB_565 更省内存
        Bitmap newBitmap = Bitmap.createBitmap(IMG_DEFAULT_WIDTH, IMG_DEFAULT_HEIGHT, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bgBitmap, 0, 0, null);
        // After the fallback above the QR may still be unusable; the poster is then background
        // plus optional caption only.
        if (qrcodeBitmap != null && !qrcodeBitmap.isRecycled()) {
            canvas.drawBitmap(qrcodeBitmap, QRCODE_X, QRCODE_Y, null);
        }
        if (!TextUtils.isEmpty(str)) {
            Paint color = new Paint();
            // Text size is 20 sp converted with scaledDensity, e.g. 60 px at a scale of 3, so it
            // follows the user's font-size setting.
            color.setTextSize(sp2px(context, 20));
            color.setColor(Color.WHITE);
            color.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(str, TEXT_CENTER_X, TEXT_Y, color);
        }
        return newBitmap;
    }

    /**
     * 合并图片
     */
    public static Bitmap mergeBitmap(Context context, Bitmap firstBitmap, Bitmap secondBitmap, int firstoffsetX, int firstoffsetY, int secondoffsetX, int secondoffsetY) {
        // scaleBitmap with the bitmap's own size uses factors 1 and 1, so this yields a same-size
        // copy, and the canvas below matches the first bitmap's dimensions.
        firstBitmap = scaleBitmap(firstBitmap, firstBitmap.getWidth(), firstBitmap.getHeight());
        Bitmap newBitmap;
        newBitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // The white fill backs any transparent pixels of the first bitmap; the second bitmap, when
        // non-null, is drawn on top at its offset.
        canvas.drawColor(Color.WHITE);
        Matrix matrix = new Matrix();
        matrix.postScale(1,1,firstoffsetX,firstoffsetY);
        canvas.drawBitmap(firstBitmap, matrix, null);
        if (secondBitmap != null) {
            canvas.drawBitmap(secondBitmap, secondoffsetX, secondoffsetY, null);
        }
        return newBitmap;
    }

    /**
     * 合并图片
     */
    public static Bitmap mergeBitmap(String userTell, Bitmap firstBitmap, Bitmap secondBitmap, int firstoffsetX, int firstoffsetY, int secondoffsetX, int secondoffsetY) {
        // The output takes the first bitmap's size and keeps alpha; the draw filter adds
        // anti-aliasing and bitmap filtering for smoother edges and text.
        Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(Color.TRANSPARENT);
        Matrix mBack = new Matrix();
        canvas.drawBitmap(firstBitmap, mBack, null);
        if (secondBitmap != null) {
            canvas.drawBitmap(secondBitmap, secondoffsetX, secondoffsetY, null);
            Paint mPaint = new Paint();
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(40);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.getFontMetrics();
            float textWidth = mPaint.measureText(userTell);
            // userTell is drawn only when secondBitmap exists. It is centered by its measured
            // width, with its baseline 54 px below the second bitmap's bottom edge; e.g. 300 px of
            // text on a 750-px image starts at x=225.
            canvas.drawText(userTell, (firstBitmap.getWidth() - textWidth) / 2,secondoffsetY + secondBitmap.getHeight() + 54, mPaint);
        }
        return bitmap;
    }

    /**
     * 缩放图片
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        // Each axis gets its own factor, so aspect ratio is not kept: 1080x1920 to 750x1334 uses
        // about 0.694 on both axes, but 1000x1000 gets 0.75 and 1.334. A factor stays 1 when that
        // side already matches.
        float scaleW = 1;
        float scaleH = 1;
        if (bitmap.getWidth() != w) {
            scaleW = w * 1.0f / bitmap.getWidth();
        }

        if (bitmap.getHeight() != h) {
            scaleH = h * 1.0f / bitmap.getHeight();
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);
        // Filtering is off (last argument false), so enlarged images are not smoothed.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * Converts sp to pixels with scaledDensity, which includes the user's font scale.
     */
    private static float sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return spValue * scale;
    }


    /**
     * 将图片保存到相册中（DCIM目录）
     */
    public static boolean saveToDCIM(Bitmap bmp, String filename, Context context) {
        // This overload shows a toast on both success and failure.
        return saveToDCIM(bmp, filename, context, true);
    }
    /**
     * 将图片保存到相册中（DCIM目录）
     */
    public static boolean saveToDCIM(Bitmap bmp, String filename, Context context, boolean toast) {
        // Appending the current milliseconds keeps repeated saves with the same prefix from
        // sharing a display name.
        String fileName = filename + System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
        // On API 29 and later the item is placed in DCIM by RELATIVE_PATH; older versions are
        // given the absolute DATA path under external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/");
        } else {
            values.put(MediaStore.Images.Media.DATA, Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName + ".JPEG");
        }
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");

        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream outputStream;
        try {
            // The PNG bytes go through the content resolver into the row just inserted. The
            // finally block closes the stream even when compress or flush throws, and any
            // exception becomes a false return with the failure toast.
            outputStream = context.getContentResolver().openOutputStream(uri);
            try {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            if (toast)
                T.showOnMainThread(context, "保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            if (toast)
                T.showOnMainThread(context, "保存失败");
            return false;
        }
        // The media-scanner broadcast is sent only after a successful write.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * 将file文件保存到相册中（DCIM目录）
     */
    public static boolean saveFileDCIM(Context context, File mFile, String name, String fileType) {
        // The extension comes from substrings of the MIME type, checked in order. gif is tested
        // before image because image/gif contains both, so image/gif gets .gif, image/png gets
        // .jpg, and anything unmatched keeps .jpg.
        String imagePath = ".jpg";
        if (fileType.contains("gif")) {
            imagePath = ".gif";
        } else if (fileType.contains("image")) {
            imagePath = ".jpg";
        } else if (fileType.contains("video")) {
            imagePath = ".mp4";
        } else if (fileType.contains("audio")) {
            imagePath = ".mp3";
        } else if (fileType.contains("pdf")) {
            imagePath = ".pdf";
        }

        ContentValues values = null;
        Uri uri = null;
        OutputStream outputStream = null;
        try {
            String fileName = name + System.currentTimeMillis();
            values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, fileType);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "file" + "_" + fileName + imagePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/");
            } else {
                values.put(MediaStore.Images.Media.DATA, Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName + imagePath);
            }
            // The target collection also depends on the MIME type: images and GIFs go to Images,
            // audio to Audio, and video and PDF to the generic external Files collection.
            if (fileType.contains("image") || fileType.contains("gif")) {
                values.put(MediaStore.Images.Media.MIME_TYPE, fileType);
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else if (fileType.contains("video")) {
                uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
            } else if (fileType.contains("audio")) {
                values.put(MediaStore.Images.Media.MIME_TYPE, fileType);
                uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            } else if (fileType.contains("pdf")) {
                values.put(MediaStore.Images.Media.MIME_TYPE, fileType);
                uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
            }
            outputStream = context.getContentResolver().openOutputStream(uri);
            // The source file is opened through the content resolver and copied 4 KB at a time;
            // read returns -1 at end of stream, which ends the loop.
            InputStream is = context.getContentResolver().openInputStream(Uri.fromFile(mFile));
            int count;
            byte[] buffer = new byte[1024 * 4];
            try {
                while ((count = is.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, count);
                }
                outputStream.flush();
            } finally {
                // Both streams are closed whether or not the copy throws; any failure in the try
                // reaches the catch, which shows a toast and returns false.
                outputStream.close();
                is.close();
            }
            // Unlike saveToDCIM, this method always shows a toast.
            T.showOnMainThread(context, "保存成功");
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            T.showOnMainThread(context, "保存失败");
            return false;
        }
    }


    /**
     * 将base64转换成bitmap
     */
    public static Bitmap base64ToBitmap(String basebitmap) {
        // BitmapFactory returns null when the decoded bytes are not a supported image.
        byte[] bytes = Base64Utils.decode(basebitmap, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The returned bitmap belongs to the view's drawing cache rather than being a separate copy.
     */
    public static Bitmap coverToBitmap(View view) {
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * bitmap 转 base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Returns null for a null bitmap or when the stream throws. Otherwise it returns a
        // quality-100 JPEG encoded with Base64.DEFAULT, which inserts line breaks, unlike the
        // NO_WRAP output of getImageBase64Str.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();
                // toByteArray still works after close, because closing a ByteArrayOutputStream has
                // no effect.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取图片的base64字符串
     */
    public static String getImageBase64Str(String path) {
        // Uses a 300 KB limit.
        return getImageBase64Str(path, 300);
    }

    /**
     * 获取图片的base64字符串
     *
     * @param path
     * @param maxSize 最大Size(KB)
     */
    public static String getImageBase64Str(String path, int maxSize) {
        Log.i(TAG, "图片处理开始..");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds false, the full image is decoded at its stored resolution, not
        // just its bounds.
        options.inJustDecodeBounds = false;

        // Bitmap 可以为null
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            Log.i(TAG, "bitmap 为空");
            return "";
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 100 指的是不压缩
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        Log.i(TAG, "图片分辨率压缩后：" + out.toByteArray().length / 1024 + "KB");

        // 循环判断图片大小决定是否进行压缩
        int quality = 100;
        int subSize = 10;
        // Example with maxSize 300: a 1200 KB first pass gives step 60, so quality becomes 40. If
        // that yields 400 KB the step is 10 and quality becomes 30, and so on. Quality is clamped
        // at 0, where the loop stops, so the result can still exceed maxSize.
        while (out.toByteArray().length > maxSize * 1024 && quality > 0) {
            subSize = setSubstractSize(out.toByteArray().length / 1024);
            out.reset();
            quality = Math.max(quality - subSize, 0);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            Log.i(TAG, "图片压缩后：" + out.toByteArray().length / 1024 + "KB");
        }

        Log.i(TAG, "图片处理完成!" + out.toByteArray().length / 1024 + "KB");
        String result = "";
        try {
            // NO_WRAP yields a single-line string; an empty string is returned on decode failure
            // or encoding error.
            result = new String(Base64.encode(out.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            // The decoded bitmap never leaves this method, so it is recycled here.
            bitmap.recycle();
        }
        return result;

    }

    /**
     * Same loop as getImageBase64Str, writing the bytes to savePath. Returns false when decoding
     * or writing fails. savePath may equal path, since the file is fully decoded before it is
     * overwritten.
     */
    public static boolean compressBitmap(String path, int maxSize, String savePath) {
        XLog.d(TAG, "图片处理开始..");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;

        // Bitmap 可以为null
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            XLog.d(TAG, "bitmap 为空");
            return false;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 100 指的是不压缩
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        XLog.d(TAG, "图片分辨率压缩后：" + out.toByteArray().length / 1024 + "KB");

        // 循环判断图片大小决定是否进行压缩
        int quality = 100;
        int subSize = 10;
        // Same quality loop as getImageBase64Str; the bytes are written even when the limit could
        // not be reached.
        while (out.toByteArray().length > maxSize * 1024 && quality > 0) {
            subSize = setSubstractSize(out.toByteArray().length / 1024);
            out.reset();
            quality = Math.max(quality - subSize, 0);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            XLog.d(TAG, "图片压缩后：" + out.toByteArray().length / 1024 + "KB");
        }

        XLog.d(TAG, "图片处理完成!" + out.toByteArray().length / 1024 + "KB");

        try {
            // Creating the FileOutputStream creates or truncates savePath. The finally block
            // closes it even if write throws, and the catch recycles the bitmap before returning
            // false.
            FileOutputStream fos = new FileOutputStream(new File(savePath));
            try {
                fos.write(out.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap.recycle();
            return false;
        }

        if (bitmap != null) {
            bitmap.recycle();
        }
        return true;
    }

    /**
     * Maps the current size in KB to a quality step: above 1000 gives 60, above 750 gives 40,
     * above 500 gives 20, otherwise 10; e.g. 800 KB lowers quality by 40.
     */
    private static int setSubstractSize(int size) {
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
