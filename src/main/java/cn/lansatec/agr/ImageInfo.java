/*
 * Describes one image buffer and its place in a sequence: size, stride, pixel bytes, format,
 * rotation angle, mirroring, color depth, timestamp, frame id, index within the batch, batch
 * count, quality and scale. Accessors only read or write the public fields, so any consistency
 * between them is up to the caller.
 */
package cn.lansatec.agr;

import lansatec.live.define.CwImageAngle;
import lansatec.live.define.CwImageFormat;
import lansatec.live.define.CwImageMirror;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public int width;          // 图像宽度
    public int height;         // 图像高度
    /**
     * stride is stored apart from width. Nothing here derives one from the other or checks that
     * stride ≥ width.
     */
    public int stride;         // 图像行宽

    public byte[] data;        // 图像数据

    public CwImageFormat format;  // 图像格式
    public CwImageAngle angle;    // 旋转角度
    public CwImageMirror mirror;  // 镜像

    public int depth;          // 色彩深度
    public long timestamp;     // 时间戳

    // 元数据
    public int frameId;       // 帧编号
    /**
     * index and count are stored independently; nothing checks that index < count.
     */
    public int index;         // 当前帧索引
    public int count;         // 当前帧总数量
    public int quality;       // 图像质量

    public float scale;       // 缩放系数


    /**
     * The three enum-like fields are created with code 0, so their getters return objects rather
     * than null right after construction. setFormat, setAngle and setMirror can still replace them
     * with null.
     */
    public ImageInfo() {
        this.format = new CwImageFormat(0);
        this.angle = new CwImageAngle(0);
        this.mirror = new CwImageMirror(0);
    }

    public float getScale() {
        return this.scale;
    }

    public void setScale(float value) {
        this.scale = value;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    public void setAngle(CwImageAngle value) {
        this.angle = value;
    }

    public void setFormat(CwImageFormat value) {
        this.format = value;
    }

    public void setMirror(CwImageMirror value) {
        this.mirror = value;
    }

    /**
     * Keeps the caller's array itself. data is null until set, and its size is not checked against
     * stride and height.
     */
    public void setData(byte[] value) {
        this.data = value;
    }

    public CwImageAngle getAngle() {
        return this.angle;
    }

    public void setQuality(int value) {
        this.quality = value;
    }

    public int getCount() {
        return this.count;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getQuality() {
        return this.quality;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public void setStride(int value) {
        this.stride = value;
    }

    public byte[] getData() {
        return this.data;
    }

    public int getWidth() {
        return this.width;
    }

    public void setFrameId(int value) {
        this.frameId = value;
    }

    public CwImageFormat getFormat() {
        return this.format;
    }

    public void setDepth(int value) {
        this.depth = value;
    }

    public int getIndex() {
        return this.index;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public int getStride() {
        return this.stride;
    }

    public CwImageMirror getMirror() {
        return this.mirror;
    }

    public int getFrameId() {
        return this.frameId;
    }

    public int getDepth() {
        return this.depth;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getHeight() {
        return this.height;
    }
}
