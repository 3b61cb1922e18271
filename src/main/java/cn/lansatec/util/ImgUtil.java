package cn.lansatec.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

/**
 * Camera frames to bitmaps, and the face crop.
 */
public class ImgUtil {

    /**
     * A YUV frame (NV21 or YUY2) through JPEG at the given quality to a bitmap. Where the platform
     * has no YUV encoder an NV21 frame is converted pixel by pixel instead; null when neither works.
     */
    public static Bitmap yuv2Img(byte[] data, int imageFormat, int width, int height, int quality) {
        if (data == null || width <= 0 || height <= 0) {
            return null;
        }
        YuvImage image = new YuvImage(data, imageFormat, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (image.compressToJpeg(new Rect(0, 0, width, height), quality, out)) {
            byte[] jpeg = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            if (bitmap != null) {
                return bitmap;
            }
        }
        return imageFormat == ImageFormat.NV21 && data.length >= width * height * 3 / 2
                ? nv21ToBitmap(data, width, height) : null;
    }

    /**
     * NV21 (Y plane, then interleaved V/U at half resolution) to ARGB with the BT.601 equations.
     */
    public static Bitmap nv21ToBitmap(byte[] data, int width, int height) {
        int[] pixels = new int[width * height];
        for (int j = 0; j < height; j++) {
            int uvRow = width * height + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                int y = Math.max(0, (data[j * width + i] & 0xFF) - 16);
                int v = (data[uvRow + (i & ~1)] & 0xFF) - 128;
                int u = (data[uvRow + (i & ~1) + 1] & 0xFF) - 128;
                int r = clamp((int) (1.164f * y + 1.596f * v));
                int g = clamp((int) (1.164f * y - 0.813f * v - 0.391f * u));
                int b = clamp((int) (1.164f * y + 2.018f * u));
                pixels[j * width + i] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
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
