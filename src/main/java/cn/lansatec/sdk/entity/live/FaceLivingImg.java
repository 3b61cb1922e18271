package cn.lansatec.sdk.entity.live;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import cn.lansatec.util.Base64Util;

/**
 * The best face picture of a session: the frame as JPEG, that JPEG in Base64 (NO_WRAP), and the
 * face cut out of it.
 */
public class FaceLivingImg {
    public final FaceDetectFrame frame;
    public final byte[] data;

    public FaceLivingImg(FaceDetectFrame frame, int quality) {
        this.frame = frame;
        this.data = toJpeg(frame.getPreviewBitmap(), quality);
    }

    public byte[] getData() {
        return data;
    }

    public String getEncData() {
        return data == null ? null : Base64Util.encode(data, Base64.NO_WRAP);
    }

    /**
     * The face crop as JPEG; the whole frame when no face rect is known.
     */
    public byte[] getClipFaceData(int quality) {
        Bitmap face = frame.getFaceBitmap();
        return face == null ? data : toJpeg(face, quality);
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
