/*
 * Encodes text with ZXing's QRCodeWriter into a bit matrix and paints each cell as one pixel in
 * the foreground or background colour. An optional logo is then drawn over the centre.
 */
package com.obnolin.qrcde.i;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QrCodeEncoder {

    /**
     * Draws content as a QR code in the two colours, with the logo, when there is one, centred at
     * logoScale of the width. Returns null when the content can't be encoded. The last argument is
     * unused: its only caller passes null.
     */
    public static Bitmap encode(String content, int width, int height, String charset, String errorCorrection,
                                String margin, int foreground, int background, Bitmap logo, float logoScale,
                                Bitmap pattern) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, charset);
        hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        // Pixels are stored row by row, so the cell at column x of row y sits at index y * width +
        // x.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? foreground : background;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            int logoWidth = (int) (width * logoScale);
            // The logo keeps its aspect ratio, and multiplying before dividing keeps integer
            // precision. With width and height 400, scale 0.2 and a 100 by 50 logo, the logo is
            // drawn 80 by 40 at left 160 and top 180.
            int logoHeight = logo.getHeight() * logoWidth / logo.getWidth();
            int left = (width - logoWidth) / 2;
            int top = (height - logoHeight) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        }
        return bitmap;
    }
}
