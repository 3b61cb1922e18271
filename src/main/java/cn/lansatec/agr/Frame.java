/*
 * Raw image frame: width, height, an int format code and the pixel bytes, all public with
 * pass-through accessors.
 */
package cn.lansatec.agr;

import java.io.Serializable;

public class Frame implements Serializable {
    public static final int BUFFER_SIZE = 128;
    public static final int CHANNEL_COUNT = 3;

    public int width;         // 图像宽度
    public int height;        // 图像高度
    public int format;        // 图像格式
    public byte[] data;       // 图像数据

    public void setHeight(int value) {
        this.height = value;
    }

    /**
     * Stores the caller's array without copying. Nothing checks its length against width, height
     * or CHANNEL_COUNT.
     */
    public void setData(byte[] value) {
        this.data = value;
    }

    public byte[] getData() {
        return this.data;
    }

    public int getHeight() {
        return this.height;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getWidth() {
        return this.width;
    }

    public void setFormat(int value) {
        this.format = value;
    }

    public int getFormat() {
        return this.format;
    }
}
