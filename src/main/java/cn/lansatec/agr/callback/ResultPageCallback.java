package cn.lansatec.agr.callback;

/**
 * Tells the host what the user chose on the result page (CwLiveResultFragment).
 */
public interface ResultPageCallback {
    void onResultPageRetry(int resultCode);

    void onResultPageExit(int resultCode);
}
