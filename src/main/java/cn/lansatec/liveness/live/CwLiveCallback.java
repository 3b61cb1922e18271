/*
 * Single-method listener that is told the action type each time a liveness action finishes.
 */
package cn.lansatec.liveness.live;

public interface CwLiveCallback {
    void onActionFinished(int actionType);
}
