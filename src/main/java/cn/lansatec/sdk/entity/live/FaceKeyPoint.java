/*
 * Copies landmark points into parallel x and y arrays, keeps the reported count and confidence
 * score, and offers a compact string form.
 */
package cn.lansatec.sdk.entity.live;

import cn.lansatec.agr.KeyPoint;

import java.util.Locale;

public class FaceKeyPoint {
    public final int count;
    public final float score;
    public float[] x;
    public float[] y;

    public FaceKeyPoint(KeyPoint[] points, int count, float score) {
        this.count = count;
        this.score = score;
        // Arrays are sized by points.length, not count; count only gates the copy, so null points
        // or a count of 0 or less leave both arrays null.
        if (null != points && count > 0) {
            this.x = new float[points.length];
            this.y = new float[points.length];
            for (int i = 0; i < points.length; i++) {
                x[i] = points[i].x;
                y[i] = points[i].y;
            }
        }
    }

    public int getCount() {
        return count;
    }

    public String getKeyPointStr() {
        if (null == x || null == y) {
            return "";
        }
        StringBuilder builder1 = new StringBuilder();
        StringBuilder builder2 = new StringBuilder();
        for (int i = 0; i < x.length; i++) {
            builder1.append(x[i]);
            builder1.append(",");
            builder2.append(y[i]);
            builder2.append(",");
        }
        // Gives all x values, then all y values, each followed by a comma, then the score with six
        // decimals: x {1, 2}, y {3, 4} and score 0.9 yield "1.0,2.0,3.0,4.0,0.900000".
        return String.format(Locale.CHINA, "%s%s%f", builder1.toString(), builder2.toString(), score);
    }

    public float getScore() {
        return score;
    }

    public float[] getX() {
        return x;
    }

    public float[] getY() {
        return y;
    }

    @Override
    public String toString() {
        return "FaceKeyPoint{" +
                "count=" + count +
                ", score=" + score +
                ", faceKeyPtXs=" + (x == null ? "空" : x.length) +
                ", faceKeyPtYs=" + (y == null ? "空" : y.length) +
                '}';
    }
}
