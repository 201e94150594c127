/* Stand-in for QREncode of mylhyl's zxing scanner (com.mylhyl.zxing.scanner.encode), which no registry
   serves: draws a QR code bitmap with the served ZXing core. */
package com.mylhyl.zxing.scanner.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class QREncode {
    private final int size;
    private final int margin;
    private final int color;
    private final String contents;

    private QREncode(Builder builder) {
        size = builder.size;
        margin = builder.margin;
        color = builder.color;
        contents = builder.contents;
    }

    /** A size by size bitmap: the code's modules in the colour on white, or null if it cannot be encoded. */
    public Bitmap encodeAsBitmap() {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static class Builder {
        private int size = 256;
        private int margin = 4;
        private int color = Color.BLACK;
        private String contents;

        public Builder(Context context) {
        }

        /** Width and height in pixels. */
        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        /** The quiet zone round the code, in modules. */
        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /** Only TEXT is asked for, and text is encoded as given. */
        public Builder setParsedResultType(ParsedResultType type) {
            return this;
        }

        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        public QREncode build() {
            return new QREncode(this);
        }
    }
}
