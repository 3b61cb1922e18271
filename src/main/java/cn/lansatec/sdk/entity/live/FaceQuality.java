package cn.lansatec.sdk.entity.live;

import cn.lansatec.agr.CalibrationParams;

/**
 * 人脸质量分: the engine's pose-calibration values for the face, null when it gave none.
 */
public class FaceQuality {
    public CalibrationParams params;

    public FaceQuality(CalibrationParams params) {
        this.params = params;
    }

    public CalibrationParams getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "FaceQuality{params=" + params + '}';
    }
}
