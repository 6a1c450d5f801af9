/*
 * Reads the text of a QR code from a Bitmap with ZXing. The pixels become a luminance source,
 * which is binarized and decoded once normally; if that throws, it is decoded again as a pure
 * barcode. null covers both a missing bitmap and a failed decode.
 */
package com.team.jufou.utils;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * 识别图片中的二维码
 */
public class QRHelper {

    /**
     * @return 二维码内容，图片为空或不含二维码时返回 null
     */
    public static String getReult(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Allocates one ARGB int per pixel, so a 1080x1920 bitmap needs 2,073,600 ints, about 8
        // MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER gives up speed for more thorough searching; the UTF-8 hint sets how the
        // payload bytes are read as text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // HybridBinarizer picks black and white using local thresholds, which copes with uneven
        // lighting.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(image, hints).getText();
        } catch (Exception e) {
            // 保存下来的二维码图片（无透视、无噪点）有时找不到定位图案，按纯二维码再识别一次
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            try {
                return new QRCodeReader().decode(image, hints).getText();
            } catch (Exception pureFailed) {
                // Any exception on the second attempt is reported as no code found.
                return null;
            }
        }
    }
}
