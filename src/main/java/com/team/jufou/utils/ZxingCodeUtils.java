/*
 * Builds QR code bitmaps with ZXing, optionally stamping a logo in the centre, and writes bitmaps
 * as JPEG files. Files go either to an app folder on external storage or into the shared image
 * collection through MediaStore. createQRCodeBitmap encodes the text into a bit matrix, copies it
 * to an ARGB pixel array and passes the result to addLogo when a logo is given. Both save methods
 * take a fresh random name from generateFileName. saveBitmap reports back with a path string,
 * while saveBitmap2file returns a content Uri and shows a toast.
 */
package com.team.jufou.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.team.jufou.base.MApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.UUID;

public class ZxingCodeUtils {

    /**
     * Returns null for empty content, a non-positive size or an encoding failure; otherwise a
     * width-by-height bitmap with dark modules in opaque black and the rest in opaque white.
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, Bitmap logoBm) {

        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (width <= 0 || height <= 0) { //宽和高可能没有值
            return null;
        }
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Level H keeps the most redundancy of the QR levels, which lets the code still scan
            // with its centre hidden under the logo added further down.
            hints.put(EncodeHintType.ERROR_CORRECTION, "H");
            hints.put(EncodeHintType.MARGIN, "1");  //设置外边距
            QRCodeWriter qRCodeWriter = new QRCodeWriter();
            BitMatrix encode = qRCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major buffer: the module at x=j, y=i lands at i*width+j, so x=5, y=2 in a
            // 200-wide code is index 405.
            int[] pixels = new int[width * height];
            //绘画二维码黑色或者白色
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (encode.get(j, i)) {
                        pixels[i * width + j] = 0xff000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // The stride equals width because the buffer has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logoBm != null) {
                // The logo spans 20% of each side of the code.
                bitmap = addLogo(bitmap, logoBm, 0.2f);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Draws the code onto a new bitmap of the same size and overlays the logo, centred and scaled
     * to span percent of the code's width and height. A percent outside 0..1 falls back to 0.2. A
     * null code gives null, and a null logo returns the code unchanged.
     */
    private static Bitmap addLogo(Bitmap bitmap, Bitmap logoBm, float percent) {
        if (bitmap == null) {
            return null;
        }
        if (logoBm == null) {
            return bitmap;
        }
        if (percent < 0 || percent > 1) {
            percent = 0.2f;
        }
        int bmWidth = bitmap.getWidth();
        int bmHeight = bitmap.getHeight();
        int logoWidth = logoBm.getWidth();
        int logoHeight = logoBm.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(bmWidth, bmHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        int centerX = bmWidth / 2;
        int centerY = bmHeight / 2;
        float scaleWidth = bmWidth * percent / logoWidth;
        float scaleHeight = bmHeight * percent / logoHeight;
        // Scaling about the centre lets the logo, drawn centred at its native size next, end up
        // centred at the target size: a 500px code, a 50px logo and 0.2 give scale 2, so the logo
        // drawn at 225..275 covers 200..300.
        canvas.scale(scaleWidth, scaleHeight, centerX, centerY);
        canvas.drawBitmap(logoBm, centerX - logoWidth / 2, centerY - logoHeight / 2, null);
        return newBitmap;
    }

    /**
     * Folder name under the public Pictures directory used by saveBitmap2file.
     */
    public final static String PIC_DIR_NAME = "download";
    /**
     * App folder on the external storage root used by saveBitmap; it ends with a slash so a file
     * name can be appended directly.
     */
    private final static String SD_IMG_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/jufou/img/";
    private static File mPicDir = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            PIC_DIR_NAME);

    /**
     * A random UUID, so each save gets its own name.
     */
    private static String generateFileName() {
        return UUID.randomUUID().toString();
    }

    //将bitmap以jpeg格式存储到手机内存中，并返回了存储后文件对应的路径
    public static String saveBitmap(Bitmap bitmap) {
        String fileName = ZxingCodeUtils.generateFileName() + ".JPEG";
        File file = new File(SD_IMG_PATH + fileName);
        try {
            // A fresh UUID name normally does not exist yet, so the parent folders and an empty
            // file are created before writing.
            if (!file.exists()) {
                file.getParentFile().mkdirs();//设置图片文件的存储路径
                file.createNewFile();//设置此路径中创建文件
            }
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the top JPEG setting; an IOException is only logged, and the path
            // string is returned either way.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return SD_IMG_PATH + fileName;
    }

    //保存image
    public static Uri saveBitmap2file(Bitmap bmp, Context context) {
        Uri url;
        ContentValues values;
        OutputStream outStream = null;
        String fileName = ZxingCodeUtils.generateFileName() + ".JPEG";
        values = new ContentValues();
        try {
            // This first compression goes into memory only, to learn the encoded byte count for
            // the SIZE column; the buffer starts with 3600*1024 bytes of capacity.
            ByteArrayOutputStream stream = new ByteArrayOutputStream(3600 * 1024);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            long picSize = stream.size();
            stream.close();
            // Creates Pictures/download if it is absent; the image bytes go through the content
            // Uri, and this path is only recorded in the DATA column.
            mPicDir.mkdirs();
            File file = new File(mPicDir, fileName);
            String fileAbsolutePath = file.getAbsolutePath();
            ContentResolver resolver = context.getContentResolver();

            values.put(MediaStore.Images.ImageColumns.DATA, fileAbsolutePath);
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            // The MediaStore date columns take seconds, hence the division by 1000.
            long now = System.currentTimeMillis() / 1000;
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, now);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, now);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, now);
            values.put(MediaStore.Images.ImageColumns.SIZE, picSize);
            values.put(MediaStore.Images.ImageColumns.WIDTH, bmp.getWidth());
            values.put(MediaStore.Images.ImageColumns.HEIGHT, bmp.getHeight());
            url = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);

            if (url == null) {
                return null;
            }

            outStream = resolver.openOutputStream(url);
            // Compresses the bitmap a second time, now into the stream opened for the new entry.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            // The toasts use the application context held by MApplication, not the context passed
            // in.
            Toast.makeText(MApplication.context, "图片保存成功！", Toast.LENGTH_SHORT).show();
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(MApplication.context, "图片保存失败！", Toast.LENGTH_SHORT).show();
            return null;
        } finally {
            // The stream is null when the insert returned no Uri or something threw before it was
            // opened; otherwise it is flushed and closed whether or not compression succeeded.
            if (outStream != null) {
                try {
                    outStream.flush();
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
