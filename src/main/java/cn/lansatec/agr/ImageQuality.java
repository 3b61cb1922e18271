/*
 * Serializable bag of one timestamp and seven float image measurements. Each has a getter and
 * setter that pass the value straight through. No constructor is declared, so every field starts
 * at zero. No range is enforced, so callers must agree on the scale of each value themselves.
 */
package cn.lansatec.agr;

import java.io.Serializable;

public class ImageQuality implements Serializable {
    /**
     * Only the timestamp is a long; every measurement is a float, unlike the int quality fields in
     * FaceInfo2.
     */
    public long timestamp;             // 时间戳
    public float brightness;           // 亮度
    public float exposure;             // 曝光度
    public float contrast;             // 对比度
    public float saturation;           // 饱和度
    public float sharpness;            // 清晰度
    public float noise;                // 噪声量
    public float blur;                 // 模糊量

    public float getSharpness() {
        return this.sharpness;
    }

    public void setSharpness(float value) {
        this.sharpness = value;
    }

    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    public float getSaturation() {
        return this.saturation;
    }

    public void setSaturation(float value) {
        this.saturation = value;
    }

    public float getBlur() {
        return this.blur;
    }

    public void setBlur(float value) {
        this.blur = value;
    }

    public float getNoise() {
        return this.noise;
    }

    public void setNoise(float value) {
        this.noise = value;
    }

    public float getExposure() {
        return this.exposure;
    }

    public void setExposure(float value) {
        this.exposure = value;
    }

    public float getContrast() {
        return this.contrast;
    }

    public void setContrast(float value) {
        this.contrast = value;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setBrightness(float value) {
        this.brightness = value;
    }

    public float getBrightness() {
        return this.brightness;
    }
}
