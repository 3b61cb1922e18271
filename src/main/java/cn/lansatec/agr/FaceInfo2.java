/*
 * Carries one detected face together with the image it came from: image bytes and size, a bounding
 * box as four edge coordinates, a score, pitch/yaw/roll angles, quality readings, tracking status,
 * total face count, a label, landmarks and calibration parameters. Every field is public and each
 * accessor only reads or writes its own field, so nothing keeps the fields consistent with one
 * another. Reference fields stay null until set, and numbers start at zero.
 */
package cn.lansatec.agr;

import java.io.Serializable;

public class FaceInfo2 implements Serializable {
    // 特征向量维度
    public static final int FEATURE_DIM = 3;
    // 模板图像长度
    public static final int TEMPLATE_LENGTH = 680;

    // 图像数据
    public byte[] image;

    // 图像宽度
    public int width;

    // 图像高度
    public int height;

    // 检测结果
    public int type;

    // 缩放系数
    public float scale;

    /**
     * The box edges are independent ints. Nothing checks left ≤ right or top ≤ bottom, or that the
     * box lies inside width by height.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;
    public float score;

    /**
     * Angles are stored exactly as given; no unit or range is enforced here.
     */
    public float pitch;
    public float yaw;
    public float roll;

    /**
     * These quality readings are ints, while ImageQuality keeps the same kinds of values as
     * floats, so copying from ImageQuality needs an explicit cast.
     */
    public int sharpness;
    public int brightness;
    public int contrast;
    public int occlusion;  // 是否有遮挡

    public long timestamp; // 时间戳
    /**
     * Null until setCalibration is called; unlike LiveResult, no constructor here creates one.
     */
    public CalibrationParams calibration;

    // 跟踪状态
    public int status;

    // 图像中总人脸数量
    public int faceCount;

    // 跟踪者Id
    public String label;

    // 特征点
    public KeyPoint[] landmarks;

    public float getScale() {
        return this.scale;
    }

    public void setScale(float value) {
        this.scale = value;
    }

    public void setFaceCount(int value) {
        this.faceCount = value;
    }

    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    public void setCalibration(CalibrationParams value) {
        this.calibration = value;
    }

    /**
     * Stores the caller's array itself, so later writes to that array show through getImage.
     * setLandmarks keeps its array the same way.
     */
    public void setImage(byte[] value) {
        this.image = value;
    }

    public void setLandmarks(KeyPoint[] value) {
        this.landmarks = value;
    }

    public int getFaceCount() {
        return this.faceCount;
    }

    public void setScore(float value) {
        this.score = value;
    }

    public void setLeft(int value) {
        this.left = value;
    }

    public void setYaw(float value) {
        this.yaw = value;
    }

    public void setOcclusion(int value) {
        this.occlusion = value;
    }

    public byte[] getImage() {
        return this.image;
    }

    public int getLeft() {
        return this.left;
    }

    public void setRoll(float value) {
        this.roll = value;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getOcclusion() {
        return this.occlusion;
    }

    public void setPitch(float value) {
        this.pitch = value;
    }

    public void setStatus(int value) {
        this.status = value;
    }

    public int getWidth() {
        return this.width;
    }

    public void setSharpness(int value) {
        this.sharpness = value;
    }

    public float getScore() {
        return this.score;
    }

    public void setBrightness(int value) {
        this.brightness = value;
    }

    public void setBottom(int value) {
        this.bottom = value;
    }

    public KeyPoint[] getLandmarks() {
        return this.landmarks;
    }

    public int getStatus() {
        return this.status;
    }

    public void setTop(int value) {
        this.top = value;
    }

    public float getYaw() {
        return this.yaw;
    }

    public void setRight(int value) {
        this.right = value;
    }

    public CalibrationParams getCalibration() {
        return this.calibration;
    }

    public void setContrast(int value) {
        this.contrast = value;
    }

    public int getSharpness() {
        return this.sharpness;
    }

    public void setType(int value) {
        this.type = value;
    }

    public int getBrightness() {
        return this.brightness;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public int getBottom() {
        return this.bottom;
    }

    public int getTop() {
        return this.top;
    }

    public int getRight() {
        return this.right;
    }

    public float getRoll() {
        return this.roll;
    }

    public int getContrast() {
        return this.contrast;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getType() {
        return this.type;
    }

    public float getPitch() {
        return this.pitch;
    }

    public int getHeight() {
        return this.height;
    }
}
