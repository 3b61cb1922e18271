package cn.lansatec.agr.base;

/**
 * Presenter base: brings the engine up and releases it.
 */
public interface CwBasePresenter {
    /**
     * Returns 0 when the engine is ready, otherwise its error code.
     */
    int initSdk();

    void releaseSdk();
}
