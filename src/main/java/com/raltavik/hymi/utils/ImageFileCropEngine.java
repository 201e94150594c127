package com.raltavik.hymi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector crop step. No crop screen is on the class path (uCrop is not served), so the
 * picture is handed back as it is: copied to the destination PictureSelector asks for and
 * reported to the selector as the crop result, the way a crop screen would.
 */
public class ImageFileCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(final Fragment fragment, final Uri srcUri, final Uri destinationUri,
                            ArrayList<String> dataSource, final int requestCode) {
        // Posted, so the result arrives after the selector has finished starting the crop.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fragment.getContext() == null) {
                    return;
                }
                Intent data = new Intent();
                try {
                    copy(fragment.getContext(), srcUri, destinationUri);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(destinationUri.getPath(), options);
                    data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
                    data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, options.outWidth);
                    data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, options.outHeight);
                    fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
                } catch (IOException e) {
                    data.putExtra(Crop.EXTRA_ERROR, e);
                    fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, data);
                }
            }
        });
    }

    private static void copy(Context context, Uri src, Uri dest) throws IOException {
        if ("file".equals(dest.getScheme()) && dest.getPath() != null) {
            File parent = new File(dest.getPath()).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }
        try (InputStream in = context.getContentResolver().openInputStream(src);
             OutputStream out = context.getContentResolver().openOutputStream(dest)) {
            if (in == null || out == null) {
                throw new IOException("cannot open " + src + " or " + dest);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
