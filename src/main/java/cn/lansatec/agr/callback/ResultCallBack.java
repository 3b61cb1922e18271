package cn.lansatec.agr.callback;

import cn.lansatec.agr.entity.LiveInfo;

/**
 * 结果回调: receives the collected result once every action is done.
 */
public interface ResultCallBack {
    void onLivenessSuccess(LiveInfo liveInfo);
}
