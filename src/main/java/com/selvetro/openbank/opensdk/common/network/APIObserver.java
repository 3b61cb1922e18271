/*
 * Adapts an Rx stream of APIResult to an APICallback. onSubscribe stores and forwards the
 * subscription, shows a non-cancelable loading dialog when the network is up or a no-network toast
 * otherwise, and hides the soft keyboard. onNext passes only the result's data to onSuccess.
 * onError maps the throwable through APIException into a failed APIResult, then runs onComplete,
 * which calls onFinish and dismisses the dialog. The activity is held weakly, so no dialog is
 * shown once it has been collected.
 */
package com.selvetro.openbank.opensdk.common.network;

import android.app.Activity;
import android.app.Dialog;

import com.selvetro.openbank.opensdk.common.R;
import com.selvetro.openbank.opensdk.common.ui.base.BaseActivity;
import com.selvetro.openbank.opensdk.common.ui.loadingview.CommonProgressDialog;
import com.selvetro.openbank.opensdk.common.util.NetworkUtils;
import com.selvetro.openbank.opensdk.common.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * 在Rx 中 衔接apiCallback 和 View
 */
public class APIObserver<T> implements Observer<APIResult<T>> {

    public static final String TAG = APIObserver.class.getSimpleName();

    public WeakReference<Activity> mWeakReference;
    public APICallback<T> mCallback;
    //加载框可自己定义
    public Dialog mLoadingDialog;
    public String mLoadingMessage;
    public Disposable mDisposable;
    public boolean mNeedLoadingDialog;

    public APIObserver(Activity activity, APICallback<T> myCallback) {
        // Defaults to showing the loading dialog with a null message.
        this(activity, true, null, myCallback);
    }

    public APIObserver(Activity activity, boolean needLoadingDialog, String message, APICallback<T> myCallback) {
        mNeedLoadingDialog = needLoadingDialog;
        mLoadingMessage = message;
        mWeakReference = new WeakReference<>(activity);
        mCallback = myCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        mCallback.onSubscribe(d);
        // When offline only a toast is shown; the request itself still proceeds.
        if (NetworkUtils.isConnected()) {
            if (mNeedLoadingDialog) {
                if (mWeakReference.get() != null) {
                    // Created lazily; onComplete nulls it, so the next subscribe builds a new
                    // dialog.
                    if (mLoadingDialog == null) {
                        mLoadingDialog = new CommonProgressDialog(mWeakReference.get(), mLoadingMessage);
                        mLoadingDialog.setCancelable(false);
                    }
                    mLoadingDialog.show();
                }
            }
        } else {

            ToastUtils.showShort(R.string.label_no_net);
        }
        if (mWeakReference.get() != null && mWeakReference.get() instanceof BaseActivity) {
            //db net post 输入锁定隐藏输入框
            ((BaseActivity) mWeakReference.get()).hideSoftKeyboard();
        }
    }

    @Override
    public void onNext(APIResult<T> value) {

        // Only the payload reaches the callback; nothing else carried by the result is passed on.
        mCallback.onSuccess(value.getData());
    }

    @Override
    public void onError(Throwable e) {

        e.printStackTrace();
        APIResult.APIError err = APIException.handleException(e);
        // Rx delivers either onError or onComplete, never both, so a failed request finishes
        // and dismisses its non-cancelable dialog here too.
        mCallback.onFailure(new APIResult<T>(err.getCode(), err.getMessage()));
        onComplete();
    }

    @Override
    public void onComplete() {
        mCallback.onFinish();
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
        mLoadingDialog = null;
        mDisposable = null;
    }
}
