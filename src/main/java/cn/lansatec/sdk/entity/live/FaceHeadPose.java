/*
 * Holds a head orientation copied from an Offset3D, mapping offsetX to pitch, offsetY to yaw and
 * offsetZ to roll; a null pose leaves all three at 0.
 */
package cn.lansatec.sdk.entity.live;

import cn.lansatec.agr.Offset3D;

import java.util.Locale;

/**
 * @des 人脸角度
 */
public class FaceHeadPose {
    public float pitch;//俯仰角
    public float yaw;//偏航角
    public float roll;//翻滚角

    public FaceHeadPose(Offset3D pose) {
        if (pose != null) {
            this.pitch = pose.offsetX;
            this.roll = pose.offsetZ;
            this.yaw = pose.offsetY;
        }
    }

    /**
     * 获取参数（逗号分割）
     */
    public String getHeadPoseStr() {
        // %s prints each float with its own toString, e.g. "1.5,-3.0,0.25".
        return String.format(Locale.CHINA, "%s,%s,%s", pitch, yaw, roll);
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    public float getYaw() {
        return yaw;
    }

    @Override
    public String toString() {
        return "FaceHeadPose{" +
                "pitch=" + pitch +
                ", yaw=" + yaw +
                ", roll=" + roll +
                '}';
    }
}
