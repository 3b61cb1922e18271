// Stand-in for the face engine (the Java side of the vendor's native liveness library, which
// cannot be had). Its licence check always refuses: init and checkLicence return the licence error
// 720, so a live screen reports that failure. It detects nothing and never calls its detect
// callback; what a licensed engine would report is fed through LivePresenter.onFaceDetect.
// The rest keeps what it is given: the parameters, the frames pushed while detection is on (the
// last one gives the best face), and a result string built from them.
package cn.lansatec.agr;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceLivingImg;
import lansatec.live.define.CwFaceErrcode;

public class AlgorithmVersionHelper {
    public static final int LICENCE_REFUSED = 720;
    public static final String VERSION = "stand-in-0";

    public final Map<String, Float> params = new LinkedHashMap<>();
    public LiveEngineCallback detectCallback;
    public SdkStatusListener statusListener;
    public boolean detectEnabled;
    public String logPath;
    public FaceDetectFrame lastFrame;
    public int frameCount;

    public int init(Context context, String licence, String packageLicence, String multiPackages,
                    String multiPackageLicence, int liveType, boolean actionDetectConsistent) {
        return LICENCE_REFUSED;
    }

    public int checkLicence(String hostPackage, String packageName, String licence, String newFlowEncLicence) {
        return LICENCE_REFUSED;
    }

    public String getVersion() {
        return VERSION;
    }

    public void release() {
        detectCallback = null;
        statusListener = null;
        detectEnabled = false;
        lastFrame = null;
    }

    public void reset() {
        lastFrame = null;
        frameCount = 0;
    }

    public void setParam(String key, float value) {
        params.put(key, value);
    }

    public void pushFrame(FaceDetectFrame frame) {
        if (detectEnabled) {
            lastFrame = frame;
            frameCount++;
        }
    }

    public CwFaceErrcode screenImagesCheck(List<ImageInfo> images, BooleanHolder passed) {
        passed.value = false;
        return new CwFaceErrcode(LICENCE_REFUSED);
    }

    public void setDetectCallback(LiveEngineCallback callback) {
        this.detectCallback = callback;
    }

    public void setDetectEnabled(boolean enabled) {
        this.detectEnabled = enabled;
    }

    public void setStatusListener(SdkStatusListener listener) {
        this.statusListener = listener;
    }

    public void setLogPath(String path) {
        this.logPath = path;
    }

    public FaceLivingImg getBestFaceImage(int index, int quality, int encryptType) {
        return lastFrame == null ? null : new FaceLivingImg(lastFrame, quality);
    }

    // Nothing here can tell a live face from a spoof, so the local verdict is never "safe".
    public boolean checkFrontHack() {
        return false;
    }

    public String buildResult(CwFaceErrcode status, int encryptType, int riskScore, String bizParams, int flags) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", status.getValue());
            result.put("encryptType", encryptType);
            result.put("riskScore", riskScore);
            result.put("bizParams", bizParams);
            result.put("frames", frameCount);
            result.put("params", new JSONObject(params));
        } catch (JSONException e) {
            return "";
        }
        return result.toString();
    }
}
