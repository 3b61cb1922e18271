/*
 * Assembles one detected face from a LiveResult, wrapping each part in its own entity object:
 * rectangle, key points, head pose, aligned image, quality and liveness scores. A null result
 * leaves faceId and detected at 0 and every wrapper null.
 */
package cn.lansatec.sdk.entity.live;

import cn.lansatec.agr.LiveResult;

public class FaceInfo {
    public int faceId;//人脸ID
    public int detected;// 检测是否合格
    public FaceRect rect;// 人脸矩形
    public FaceKeyPoint keyPoint;// 检测到的关键点
    public FaceHeadPose headPose;// 获取角度相关参数
    public FaceQuality quality;// 人脸质量分
    public FaceLiveness liveness;// 活体质量分
    public FaceAligned aligned;//人脸矫正切边图片

    public FaceInfo(LiveResult result) {
        if (result != null) {
            this.detected = result.status;
            this.faceId = result.flags;
            this.rect = new FaceRect(result.bounds);
            // For a non-null result only keyPoint can stay null; the other wrappers are always
            // built, and FaceHeadPose and FaceLiveness fall back to zeros when handed null.
            if (result.landmarks != null) {
                this.keyPoint = new FaceKeyPoint(result.landmarks.points, result.landmarks.count, result.landmarks.confidence);
            }
            this.headPose = new FaceHeadPose(result.angles);
            this.aligned = new FaceAligned(result.frame);
            this.quality = new FaceQuality(result.pose);
            this.liveness = new FaceLiveness(result.metrics);
        }
    }

    public FaceAligned getAligned() {
        return aligned;
    }

    public int getDetected() {
        return detected;
    }

    public int getFaceId() {
        return faceId;
    }

    public FaceHeadPose getHeadPose() {
        return headPose;
    }

    public FaceKeyPoint getKeyPoint() {
        return keyPoint;
    }

    public FaceLiveness getLiveness() {
        return liveness;
    }

    public FaceQuality getQuality() {
        return quality;
    }

    public FaceRect getRect() {
        return rect;
    }

    /**
     * Relies on each wrapper's own toString; null parts print as "null".
     */
    @Override
    public String toString() {
        return "FaceInfo{" +
                "detected=" + detected +
                ", faceId=" + faceId +
                ", rect=" + rect +
                ", keyPoint=" + keyPoint +
                ", headPose=" + headPose +
                ", quality=" + quality +
                ", liveness=" + liveness +
                ", aligned=" + aligned +
                '}';
    }
}
