/*
 * Stand-in for BGAQRCode's BGAQRCodeUtil (cn.bingoogolapple.qrcode.core): the one helper the app
 * calls, loading a picture file scaled down to a size that a QR decoder handles quickly.
 */
package cn.bingoogolapple.qrcode.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BGAQRCodeUtil {
    private static final int MAX_SIDE = 800;

    /** The picture at picturePath, sampled down to at most about 800 px a side; null if unreadable. */
    public static Bitmap getDecodeAbleBitmap(String picturePath) {
        if (picturePath == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(picturePath, options);
    }
}
