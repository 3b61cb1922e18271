package com.selvetro.openbank.opensdk.common.mvp;

/**
 * Model 层接口
 */
public interface IBaseModel {
    /**
     * 页面销毁时释放资源（如取消未完成的请求）
     */
    void onDettach();
}
