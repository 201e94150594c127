/*
 * Stores string values on disk under the app's cache folder, one file per key, each with an expiry
 * time. get hands out one shared instance per folder. put writes a deadline line followed by the
 * value. getKeyTimes reads the deadline back and deletes expired or unreadable files, and
 * getAsString relies on that check before reading the value line. The instance methods are
 * synchronized on the shared instance, so reads and writes of one cache do not interleave.
 */
package com.raltavik.baselib.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的磁盘缓存，每个key一个文件，可设置保存时间
 */
public class ACache {

    /**
     * Keyed by the folder's absolute path and guarded by the class lock that get holds.
     */
    private static final Map<String, ACache> instances = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // The result is not checked; if the folder is missing, put fails to open the file and the
        // IOException is only printed.
        dir.mkdirs();
    }

    /**
     * One instance per cache folder (cacheDir/ACache), shared by every caller of the app.
     */
    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    /**
     * 保存数据
     *
     * @param saveTime 保存时间(秒)
     */
    public synchronized void put(String key, String value, int saveTime) {
        // The file holds the expiry time (epoch ms) on its first line, then the value.
        long deadline = System.currentTimeMillis() + saveTime * 1000L;
        try {
            FileOutputStream out = new FileOutputStream(file(key));
            try {
                // With saveTime 60 and now at 1000000 ms, the file starts with 1060000, then a
                // newline and the value; a saveTime of 0 or below gives an entry that is already
                // expired.
                out.write((deadline + "\n" + value).getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 剩余保存时间(毫秒)，不存在或已过期返回0
     */
    public synchronized long getKeyTimes(String key) {
        File file = file(key);
        if (!file.exists()) {
            return 0;
        }
        long left = 0;
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line = reader.readLine();
            reader.close();
            // An empty file makes readLine return null and trim throw; like a non-number, this is
            // caught, left stays 0 and the file is deleted below.
            left = Long.parseLong(line.trim()) - System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An expired or unreadable entry is removed.
        if (left <= 0) {
            file.delete();
            return 0;
        }
        return left;
    }

    /**
     * 保存的值，不存在或已过期返回null
     */
    public synchronized String getAsString(String key) {
        // This check also deletes an expired file, so the read below only runs on a live entry.
        if (getKeyTimes(key) <= 0) {
            return null;
        }
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file(key)));
            // Skips the deadline line.
            reader.readLine();
            String value = reader.readLine();
            reader.close();
            return value;
        } catch (IOException e) {
            return null;
        }
    }

    private File file(String key) {
        // The file is named after the key's hash code, so the key text itself is not stored.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
