package cn.lansatec.agr.callback;

/**
 * Host callback held by the config; the SDK calls none of its members in this build.
 */
public interface FrontLiveCallback {
}
