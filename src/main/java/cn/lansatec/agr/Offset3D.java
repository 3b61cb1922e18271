/*
 * Three float offsets along x, y and z with pass-through accessors; LiveResult uses one as its
 * angles.
 */
package cn.lansatec.agr;

import java.io.Serializable;

public class Offset3D implements Serializable {
    public float offsetX;
    public float offsetY;
    public float offsetZ;

    public float getOffsetX() {
        return this.offsetX;
    }

    public void setOffsetX(float value) {
        this.offsetX = value;
    }

    public float getOffsetZ() {
        return this.offsetZ;
    }

    public void setOffsetZ(float value) {
        this.offsetZ = value;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public void setOffsetY(float value) {
        this.offsetY = value;
    }
}
