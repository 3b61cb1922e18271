package cn.lansatec.agr;

import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;

/**
 * The engine's answer for one detected frame.
 */
public interface LiveEngineCallback {
    void onFaceDetect(int tipCode, int cwStatus, int count, FaceInfo[] faceInfos, FaceDetectFrame frame);
}
