/*
 * Listener that receives a progress value together with two time figures, the current time and the
 * video time.
 */
package cn.lansatec.liveness.live;

public interface ProgressCallback {
    void onProgress(int progress, int time, int videoTime);
}
