/*
 * Holds a width and height in pixels; toString prints them as WIDTHxHEIGHT, e.g. 640x480.
 */
package cn.lansatec.agr.camera;

/**
 * A width and height in pixels.
 */
public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
