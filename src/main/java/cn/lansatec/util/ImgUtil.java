package cn.lansatec.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

/**
 * Camera frames to bitmaps, and the face crop.
 */
public class ImgUtil {

    /**
     * A YUV frame (NV21 or YUY2) through JPEG at the given quality to a bitmap; null when it cannot
     * be decoded.
     */
    public static Bitmap yuv2Img(byte[] data, int imageFormat, int width, int height, int quality) {
        if (data == null || width <= 0 || height <= 0) {
            return null;
        }
        YuvImage image = new YuvImage(data, imageFormat, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!image.compressToJpeg(new Rect(0, 0, width, height), quality, out)) {
            return null;
        }
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /**
     * The rect (x, y, w, h) grown to scaleW x scaleH around its centre, clipped to the bitmap, cut
     * out into out (or a new bitmap when out is null or of another size).
     */
    public static Bitmap cwClipBitmap(Bitmap src, int x, int y, int w, int h, float scaleW, float scaleH, Bitmap out) {
        float cx = x + w / 2f;
        float cy = y + h / 2f;
        int left = Math.max(0, Math.round(cx - w * scaleW / 2));
        int top = Math.max(0, Math.round(cy - h * scaleH / 2));
        int right = Math.min(src.getWidth(), Math.round(cx + w * scaleW / 2));
        int bottom = Math.min(src.getHeight(), Math.round(cy + h * scaleH / 2));
        if (right <= left || bottom <= top) {
            return null;
        }
        Bitmap clip = Bitmap.createBitmap(src, left, top, right - left, bottom - top);
        if (out != null && out.getWidth() == clip.getWidth() && out.getHeight() == clip.getHeight() && out.isMutable()) {
            new android.graphics.Canvas(out).drawBitmap(clip, 0, 0, null);
            return out;
        }
        return clip;
    }
}
