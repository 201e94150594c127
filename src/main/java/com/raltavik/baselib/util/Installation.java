/*
 * Creates a file named INSTALLATION in the app's files directory holding a random UUID on the
 * first id call, then reads it back and caches it in a static field. Both public methods are
 * synchronized on the class, so two concurrent first id calls run one after the other and only the
 * first writes the file.
 */
package com.raltavik.baselib.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class Installation {
    private static String sID = null;
    private static final String INSTALLATION = "INSTALLATION";

    /**
     * 获取app唯一标志id (每次安装app变化)
     */
    public synchronized static String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                //如果不存在即第一次进入应用，并写入installation文件
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                sID = readInstallationFile(installation);
            } catch (Exception e) {
                // Failures return "" without caching, so the next call tries the read again.
                return "";
            }
        }
        return sID;
    }

    /**
     * 判断app是不是首次启动（每次安装只有第一次启动判断为true）
     *
     * @return true或者false
     */
    public synchronized static boolean isExist(Context context) {
        try {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            // True means the file is absent, meaning id has not yet written it; an exception also
            // yields true.
            return !installation.exists();
        } catch (Exception e) {
            return true;
        }
    }

    //读取文件
    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // The buffer is sized to the file length, so the whole UUID text is read back in one
        // readFully.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    //写入文件
    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        try {
            out.write(id.getBytes());
        } finally {
            out.close();
        }
    }


}
