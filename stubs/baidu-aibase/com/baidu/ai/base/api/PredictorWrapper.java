/* Stand-in for the Baidu bank-card quality SDK (com.baidu.ai.base.api.PredictorWrapper), not served
 * by any registry; its on-device model is not available. initLicense() accepts a non-empty key (no
 * licence server is reached) and initModel() needs it. processQualitybankid() looks for the card in
 * a frame of RGBA pixels: a card is taken to be a QR code found there (ZXing core), reported as type
 * 6 with the code's corners and full confidences; without one it reports type 0 and zero
 * confidences. Before initModel(), or after unint(), it returns null. */
package com.baidu.ai.base.api;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.vis.qualitybankid.QualityResponse;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.detector.FinderPattern;

public class PredictorWrapper {
    private volatile boolean licensed;
    private volatile boolean loaded;

    public boolean initLicense(Context context, String key) {
        licensed = !TextUtils.isEmpty(key);
        return licensed;
    }

    public boolean initModel(Context context) {
        loaded = licensed;
        return loaded;
    }

    /** rgba: 4 bytes a pixel, row by row; format and rotation are not used. */
    public QualityResponse processQualitybankid(byte[] rgba, int format, int width, int height, int rotation) {
        if (!loaded || rgba == null || rgba.length < width * height * 4) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | (rgba[4 * i] & 0xff) << 16 | (rgba[4 * i + 1] & 0xff) << 8 | (rgba[4 * i + 2] & 0xff);
        }
        QualityResponse r = new QualityResponse();
        ResultPoint[] points;
        try {
            points = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getResultPoints();
        } catch (ReaderException e) {
            return r;
        }
        float minX = width, minY = height, maxX = 0, maxY = 0, margin = 0;
        for (ResultPoint p : points) {
            minX = Math.min(minX, p.getX());
            minY = Math.min(minY, p.getY());
            maxX = Math.max(maxX, p.getX());
            maxY = Math.max(maxY, p.getY());
            if (p instanceof FinderPattern) {
                // finder pattern centres lie 3.5 modules inside the code's edge
                margin = 3.5f * ((FinderPattern) p).getEstimatedModuleSize();
            }
        }
        minX = Math.max(0, minX - margin);
        minY = Math.max(0, minY - margin);
        maxX = Math.min(width, maxX + margin);
        maxY = Math.min(height, maxY + margin);
        r.coords = new float[]{minX, minY, maxX, minY, maxX, maxY, minX, maxY};
        r.types = 6;
        r.clearConfidence = 1f;
        r.intConfidence = 1f;
        r.coverConfidence = 1f;
        return r;
    }

    public void unint() {
        loaded = false;
    }
}
