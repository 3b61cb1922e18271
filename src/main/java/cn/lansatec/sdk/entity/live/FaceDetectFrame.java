/*
 * Carries one camera frame's raw bytes with the metadata needed to read them: size, format,
 * rotation, mirroring, stage, face limit, optional colour values and a face rectangle. Both
 * constructors store the byte array as given and stamp the frame with a time relative to the
 * inherited timestamp. getPreviewBitmap turns the bytes into a rotated and mirrored Bitmap, and
 * getFaceBitmap crops that Bitmap once setFaceRect has supplied a non-empty rectangle. Each bitmap
 * reflects the field values at the time of the call.
 */
package cn.lansatec.sdk.entity.live;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;

import cn.lansatec.sdk.entity.CwFrame;
import cn.lansatec.util.ImgUtil;

public class FaceDetectFrame extends CwFrame {

    public byte[] data;
    public int dataLength;
    public int width;
    public int height;
    public int mirror;
    public int format;
    public int angle;
    public int ops;
    public int stage;
    public int maxFaceNum;
    /**
     * Null until setFaceRect is called; getFaceBitmap returns null while it is null or empty.
     */
    public FaceRect faceRect;
    /**
     * r, g and b stay 0 unless the longer constructor or their setters supply them.
     */
    public int r;
    public int g;
    public int b;

    public FaceDetectFrame(byte[] data, int dataLength, int width, int height, int mirror, int format, int angle, int ops, int stage, int maxFaceNum) {
        this.data = data;
        // Elapsed milliseconds since the inherited timestamp, reduced modulo 1000000 and shifted
        // by one: a difference of 2500123 gives 500123 + 1 = 500124, and any non-negative
        // difference lands in 1 to 1000000.
        setTimestamp((System.currentTimeMillis() - timestamp) % 1000000L + 1L);
        this.dataLength = dataLength;
        this.width = width;
        this.height = height;
        this.mirror = mirror;
        this.format = format;
        this.angle = angle;
        this.ops = ops;
        this.stage = stage;
        this.maxFaceNum = maxFaceNum;
    }
    public FaceDetectFrame(byte[] data, int dataLength, int width, int height, int mirror, int format, int angle, int ops, int stage, int maxFaceNum, int r, int g, int b) {
        this.data = data;
        setTimestamp((System.currentTimeMillis() - timestamp) % 1000000L + 1L);
        this.dataLength = dataLength;
        this.width = width;
        this.height = height;
        this.mirror = mirror;
        this.format = format;
        this.angle = angle;
        this.ops = ops;
        this.stage = stage;
        this.maxFaceNum = maxFaceNum;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public int getAngle() {
        return angle;
    }

    public int getB() {
        return b;
    }

    public byte[] getData() {
        return data;
    }

    public int getDataLength() {
        return dataLength;
    }

    /**
     * 获取脸部裁剪图片
     */
    public Bitmap getFaceBitmap() {
        if (null != faceRect && !faceRect.isEmpty()) {
            Bitmap previewBitmap = getPreviewBitmap();
            if (previewBitmap == null)
                return null;
            // The rectangle is applied to the rotated and mirrored preview, so its coordinates
            // must be in that space; 1.5 and 1.8 are passed unchanged to cwClipBitmap.
            return ImgUtil.cwClipBitmap(previewBitmap, faceRect.getX(), faceRect.getY(), faceRect.getWidth(), faceRect.getHeight(), 1.5f, 1.8f, null);
        } else {
            return null;
        }
    }

    public FaceRect getFaceRect() {
        return faceRect;
    }

    public int getFormat() {
        return format;
    }

    public int getG() {
        return g;
    }

    public int getHeight() {
        return height;
    }

    public int getMaxFaceNum() {
        return maxFaceNum;
    }

    public int getMirror() {
        return mirror;
    }

    public int getOps() {
        return ops;
    }

    /**
     * 获取预览图片基于输入参数
     */
    public Bitmap getPreviewBitmap() {
        // Decoding always assumes NV21, whatever the format field holds.
        Bitmap image = ImgUtil.yuv2Img(data, ImageFormat.NV21, width, height, 100);
        Matrix matrix = new Matrix();
        // 旋转角度：0/1/2/3 对应 0/90/180/270 度
        switch (angle) {
            // An angle outside 0 to 3 leaves the matrix as identity, so there is no rotation.
            case 0:
                matrix.setRotate(0);
                break;
            case 1:
                matrix.setRotate(90);
                break;
            case 2:
                matrix.setRotate(180);
                break;
            case 3:
                matrix.setRotate(270);
                break;
        }
        // 镜像：1 水平，2 垂直，3 水平加垂直
        switch (mirror) {
            // The flip is post-concatenated, so it acts on the already rotated image; mirror
            // values other than 1 to 3 add no flip.
            case 1:
                matrix.postScale(-1, 1);
                break;
            case 2:
                matrix.postScale(1, -1);
                break;
            case 3:
                matrix.postScale(-1, -1);
                break;
        }
        // createBitmap fits the transformed bounds, so a 90 or 270 degree turn swaps the sides,
        // e.g. 640x480 becomes 480x640; true enables filtering.
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);

        return image;
    }

    public int getR() {
        return r;
    }

    public int getStage() {
        return stage;
    }

    public int getWidth() {
        return width;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setB(int b) {
        this.b = b;
    }

    /**
     * Only the array reference changes; dataLength, width and height must be set separately to
     * match.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    /**
     * Returns this, unlike the other setters, so it can be chained after construction.
     */
    public FaceDetectFrame setFaceRect(FaceRect faceRect) {
        this.faceRect = faceRect;
        return this;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setG(int g) {
        this.g = g;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMaxFaceNum(int maxFaceNum) {
        this.maxFaceNum = maxFaceNum;
    }

    public void setMirror(int mirror) {
        this.mirror = mirror;
    }

    public void setOps(int ops) {
        this.ops = ops;
    }

    public void setR(int r) {
        this.r = r;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // The byte array itself is left out; only its declared length is printed.
        return "FaceDetectFrame{" +
                ", dataLength=" + dataLength +
                ", width=" + width +
                ", height=" + height +
                ", mirror=" + mirror +
                ", format=" + format +
                ", angle=" + angle +
                ", ops=" + ops +
                ", stage=" + stage +
                ", maxFaceNum=" + maxFaceNum +
                ", faceRect=" + faceRect +
                ", r=" + r +
                ", g=" + g +
                ", b=" + b +
                '}';
    }
}
