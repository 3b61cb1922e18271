/*
 * Supplies Rx transformers that run upstream work on the io scheduler and deliver results on the
 * Android main thread. The activity variant also shows the activity's loading dialog at
 * subscription time, or a no-network toast when offline, and dismisses the dialog when the stream
 * terminates.
 */
package com.selvetro.openbank.opensdk.common.network;

import com.selvetro.openbank.opensdk.common.R;
import com.selvetro.openbank.opensdk.common.ui.base.BaseActivity;
import com.selvetro.openbank.opensdk.common.util.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 封装一层，统一处理线程切换以及加载框
 */
public class RxSchedulers {
    /**
     * Thread switching only, with no dialog or toast; for calls that have no activity at hand.
     */
    public static <T> ObservableTransformer<T, T> compose() {

            return new ObservableTransformer<T, T>() {
                    @Override
                    public ObservableSource<T> apply(Observable<T> upstream) {
                            return upstream.subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread());
                    }
            };
    }

    /**
     * The activity is captured strongly for the stream's lifetime.
     */
    public static <T> ObservableTransformer<T, T> compose(final BaseActivity activity) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // When offline, only the toast is shown and the stream still
                                // subscribes.
                                if (NetworkUtils.isConnected()) {
                                    activity.showLoadingDialog();
                                } else {
                                    activity.showToast(R.string.label_no_net);
                                }
                            }
                        }).doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        activity.dismissLoadingDialog();
                    }
                });
            }
        };
    }
}
