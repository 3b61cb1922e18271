package com.selvetro.openbank.opensdk.common.mvp;

/**
 * View 层接口，presenter 通过它回调页面
 */
public interface IBaseView {
    /**
     * 刷新完成
     */
    void refreshFinish();

    /**
     * 加载数据失败
     */
    void loadDataFail();
}
