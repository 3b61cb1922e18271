/*
 * Aggregates one liveness detection result: face bounds, landmarks, angles, the frame, pose
 * parameters, image metrics, a flags word and a status code. The constructor pre-creates the six
 * nested objects, so their getters return non-null objects until a setter replaces one.
 */
package cn.lansatec.agr;

import java.io.Serializable;

public class LiveResult implements Serializable {
    // 当前人脸坐标
    public FaceRect2 bounds;
    // 当前人脸轮廓
    public FaceLandmarks landmarks;
    // 当前角度
    public Offset3D angles;
    // 当前帧
    public Frame frame;
    // 姿态矫正
    public CalibrationParams pose;
    // 图像质量
    public ImageQuality metrics;
    // 结果
    public int flags;
    // 检测状态
    public int status;

    /**
     * Only the outer objects are created here; their own array fields, such as landmarks.points
     * and frame.data, stay null until filled.
     */
    public LiveResult() {
        this.bounds = new FaceRect2();
        this.landmarks = new FaceLandmarks();
        this.angles = new Offset3D();
        this.frame = new Frame();
        this.pose = new CalibrationParams();
        this.metrics = new ImageQuality();
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Setters swap the whole reference instead of copying into the existing nested object, so a
     * caller still holding the old object does not see the new data.
     */
    public void setStatus(int value) {
        this.status = value;
    }

    public void setFrame(Frame value) {
        this.frame = value;
    }

    public void setAngles(Offset3D value) {
        this.angles = value;
    }

    public void setLandmarks(FaceLandmarks value) {
        this.landmarks = value;
    }

    public void setMetrics(ImageQuality value) {
        this.metrics = value;
    }

    public void setPose(CalibrationParams value) {
        this.pose = value;
    }

    public void setBounds(FaceRect2 value) {
        this.bounds = value;
    }

    public Frame getFrame() {
        return this.frame;
    }

    public void setFlags(int value) {
        this.flags = value;
    }

    public int getFlags() {
        return this.flags;
    }

    public FaceRect2 getBounds() {
        return this.bounds;
    }

    public Offset3D getAngles() {
        return this.angles;
    }

    public FaceLandmarks getLandmarks() {
        return this.landmarks;
    }

    public ImageQuality getMetrics() {
        return this.metrics;
    }

    public CalibrationParams getPose() {
        return this.pose;
    }
}
