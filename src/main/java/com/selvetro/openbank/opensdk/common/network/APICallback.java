/*
 * Callback contract for presenters: exactly one of onSuccess or onFailure per result, with
 * optional hooks at subscription and at finish.
 */
package com.selvetro.openbank.opensdk.common.network;

import io.reactivex.disposables.Disposable;

/**
 * 所有的presenter的 回调 都替换为本类
 */
public abstract class APICallback<T> {
    public abstract void onFailure(APIResult<T> errorResult);

    public abstract void onSuccess(T data);

    public void onSubscribe(Disposable d) {

    }
    public void onFinish() {

    }
}
