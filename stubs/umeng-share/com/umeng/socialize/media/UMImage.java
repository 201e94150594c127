/* Stand-in for Umeng share (com.umeng.socialize.media.UMImage), not served by any registry: an image
 * to share, given as a bitmap, a drawable resource, or a web address or file path. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class UMImage {
    private final Context context;
    private final Object source;

    public UMImage(Context context, Bitmap bitmap) {
        this(context, (Object) bitmap);
    }

    public UMImage(Context context, String urlOrPath) {
        this(context, (Object) urlOrPath);
    }

    public UMImage(Context context, int resId) {
        this(context, (Object) resId);
    }

    private UMImage(Context context, Object source) {
        this.context = context.getApplicationContext();
        this.source = source;
    }

    /** The picture, or null when it cannot be read. May download, so call it off the main thread. */
    public Bitmap asBitmap() {
        if (source instanceof Bitmap) {
            return (Bitmap) source;
        }
        if (source instanceof Integer) {
            return BitmapFactory.decodeResource(context.getResources(), (Integer) source);
        }
        String s = (String) source;
        if (s == null) {
            return null;
        }
        try (InputStream in = s.startsWith("http") ? open(s) : new FileInputStream(s)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static InputStream open(String url) throws IOException {
        URLConnection c = new URL(url).openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(15000);
        return c.getInputStream();
    }
}
