package com.raltavik.hymi.bdface.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.baidu.idl.face.platform.utils.Base64Utils;
import com.raltavik.baselib.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageSaveUtil {

    /**
     * Writes a face picture, Base64 JPEG as the face capture hands it, to the app's files folder
     * under fileName. Returns its path, or "" when it cannot be written.
     */
    public static String saveCameraImage(Context context, String base64, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(Base64Utils.decode(base64, Base64.NO_WRAP));
            return file.getAbsolutePath();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Path of the picture saveCameraImage wrote under fileName, or "" when there is none.
     */
    public static String loadCameraBitmapPath(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        return file.isFile() ? file.getAbsolutePath() : "";
    }

    /**
     * Saves the bitmap to the phone's album (Pictures) in the given format and quality and shows
     * the outcome. With recycle the bitmap is freed afterwards.
     */
    public static void saveAlbum(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        boolean png = format == Bitmap.CompressFormat.PNG;
        String name = "IMG_" + System.currentTimeMillis() + (png ? ".png" : ".jpg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
        // From Android Q the row is placed by RELATIVE_PATH; older versions take an absolute path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            values.put(MediaStore.Images.Media.DATA, new File(dir, name).getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        boolean saved = false;
        try {
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null && bitmap != null) {
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    saved = bitmap.compress(format, quality, out);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        T.showShort(context, saved ? "保存成功" : "保存失败");
        if (recycle && bitmap != null) {
            bitmap.recycle();
        }
    }
}
