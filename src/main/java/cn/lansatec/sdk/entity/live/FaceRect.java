/*
 * Converts the engine's edge-based rectangle into corner-plus-size form; the getters read the
 * fields, and isEmpty tells callers whether the result has any area.
 */
package cn.lansatec.sdk.entity.live;

import cn.lansatec.agr.FaceRect2;

/**
 * 人脸矩形: left/top corner plus width and height, from the engine's edges.
 */
public class FaceRect {
    public int x;
    public int y;
    public int width;
    public int height;

    /**
     * A null rect gives an empty one.
     */
    public FaceRect(FaceRect2 rect) {
        if (rect != null) {
            this.x = rect.left;
            this.y = rect.top;
            // Width and height are edge differences: left 40 and right 140 give width 100, while
            // reversed edges give a negative size that isEmpty reports as empty.
            this.width = rect.right - rect.left;
            this.height = rect.bottom - rect.top;
        }
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }

    @Override
    public String toString() {
        return "FaceRect{x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + '}';
    }
}
