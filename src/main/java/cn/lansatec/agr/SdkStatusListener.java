package cn.lansatec.agr;

/**
 * Errors reported by the engine's native side.
 */
public interface SdkStatusListener {
    void onNativeError(int soType, int nativeMethodErrorCode, String jniMethodName, String soMethodName);
}
