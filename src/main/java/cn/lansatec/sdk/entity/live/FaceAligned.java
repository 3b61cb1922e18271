/*
 * Copies the size, format and pixel buffer of an engine Frame into plain fields; a null frame
 * leaves zero sizes and a null buffer.
 */
package cn.lansatec.sdk.entity.live;

import cn.lansatec.agr.Frame;

/**
 * 人脸矫正切边图片: the aligned face image from the engine; empty when it gave none.
 */
public class FaceAligned {
    public int width;
    public int height;
    public int format;
    public byte[] data;

    public FaceAligned(Frame frame) {
        if (frame != null) {
            this.width = frame.width;
            this.height = frame.height;
            this.format = frame.format;
            // The array reference is kept, not copied, so later writes to frame.data show through
            // here.
            this.data = frame.data;
        }
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "FaceAligned{width=" + width + ", height=" + height + ", format=" + format
                + ", dataLength=" + (data == null ? 0 : data.length) + '}';
    }
}
