/*
 * Holds seven scores and a timestamp taken from one ImageQuality. The constructor only copies
 * values, without scaling, checking or combining them, and a null argument leaves every field at
 * 0. The getters return the stored fields unchanged.
 */
package cn.lansatec.sdk.entity.live;

import cn.lansatec.agr.ImageQuality;

public class FaceLiveness {
    public long timeStamp;
    public float videoAttackScore;//视频攻击分数
    public float papreAttackScore;//照片攻击分数
    public float borderAttackScore;//边框攻击分数
    public float maskAttackScore;//面具攻击分数
    public float cardAttackScore;
    public float mask3dAttackScore;
    public float confidenceScore;

    public FaceLiveness(ImageQuality metrics) {
        if (metrics != null) {
            // Each copy is one-to-one, but the ImageQuality field names differ from the score
            // names here, e.g. videoAttackScore comes from brightness and confidenceScore from
            // blur, so follow this mapping rather than the names when tracing a value back.
            this.timeStamp = metrics.timestamp;
            this.videoAttackScore = metrics.brightness;
            this.papreAttackScore = metrics.contrast;
            this.borderAttackScore = metrics.sharpness;
            this.maskAttackScore = metrics.noise;
            this.cardAttackScore = metrics.saturation;
            this.mask3dAttackScore = metrics.exposure;
            this.confidenceScore = metrics.blur;
        }
    }

    public float getBorderAttackScore() {
        return borderAttackScore;
    }

    public float getCardAttackScore() {
        return cardAttackScore;
    }

    public float getConfidenceScore() {
        return confidenceScore;
    }

    public float getMask3dAttackScore() {
        return mask3dAttackScore;
    }

    public float getMaskAttackScore() {
        return maskAttackScore;
    }

    public float getPapreAttackScore() {
        return papreAttackScore;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public float getVideoAttackScore() {
        return videoAttackScore;
    }

    @Override
    public String toString() {
        return "FaceLiveness{" +
                ", timeStamp=" + timeStamp +
                ", videoAttackScore=" + videoAttackScore +
                ", papreAttackScore=" + papreAttackScore +
                ", borderAttackScore=" + borderAttackScore +
                ", maskAttackScore=" + maskAttackScore +
                ", cardAttackScore=" + cardAttackScore +
                ", mask3dAttackScore=" + mask3dAttackScore +
                ", confidenceScore=" + confidenceScore +
                '}';
    }
}
