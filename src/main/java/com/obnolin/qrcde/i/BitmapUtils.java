/*
 * Turns a view into a bitmap of its current drawing and writes bitmaps as PNG files to the shared
 * Pictures folder. The two calls are independent of each other.
 */
package com.obnolin.qrcde.i;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * A picture of the view as it is drawn now, or null when it has no size yet.
     */
    public static Bitmap captureView(View view) {
        // A view that has not been laid out yet has zero width or height, and a bitmap of that
        // size can't be created.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG file into the public Pictures folder and returns that file, or
     * null when it can't be written.
     */
    public static File saveToAlbum(Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond timestamp gives each save its own name, so earlier pictures are not
        // overwritten.
        File file = new File(dir, "qrcode_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
