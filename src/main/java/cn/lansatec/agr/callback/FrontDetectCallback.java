package cn.lansatec.agr.callback;

import cn.lansatec.agr.entity.ErrorInfo;

/**
 * Tells the host that liveness detection was cancelled or failed.
 */
public interface FrontDetectCallback {
    void onLivenessCancel(int code);

    void onLivenessFail(ErrorInfo errorInfo);
}
