/*
 * Holds a set of face key points with a confidence value and a point count; POINT_COUNT is 68.
 */
package cn.lansatec.agr;

import java.io.Serializable;

public class FaceLandmarks implements Serializable {
    public static final int POINT_COUNT = 68;

    public float confidence;  // 置信度

    /**
     * count is set separately from points, so setCount and setPoints must be kept in step by hand.
     * Nothing ties count to points.length.
     */
    public int count;         // 特征点个数
    public KeyPoint[] points; // 关键点

    public float getConfidence() {
        return this.confidence;
    }

    public void setConfidence(float value) {
        this.confidence = value;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public void setPoints(KeyPoint[] value) {
        this.points = value;
    }

    public int getCount() {
        return this.count;
    }

    public KeyPoint[] getPoints() {
        return this.points;
    }
}
