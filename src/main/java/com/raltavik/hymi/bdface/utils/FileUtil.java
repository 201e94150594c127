package com.raltavik.hymi.bdface.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * The picture file of one kind (the OCR camera's contentType: "IDCardFront", "IDCardBack",
     * "bankCard") in the app's files folder. The OCR camera writes it and the screens read it back.
     */
    public static File getSaveFile(Context context, String name) {
        return new File(context.getFilesDir(), name + ".jpg");
    }
}
