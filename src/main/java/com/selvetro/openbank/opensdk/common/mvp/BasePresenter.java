/*
 * Binds a presenter to its model and view. attachModelView holds the view only through a weak
 * reference and puts a dynamic proxy in mView, so presenter code can call view methods without
 * keeping the page alive, and calls made after the page is gone return null. getBaseActivity finds
 * the hosting activity from either an activity or a fragment view. onDettach, which the base
 * activity and fragment call on destroy, clears the reference and releases the model, so
 * attachModelView must run first.
 */
package com.selvetro.openbank.opensdk.common.mvp;

import android.app.Activity;

import com.selvetro.openbank.opensdk.common.ui.base.BaseActivity;
import com.selvetro.openbank.opensdk.common.ui.base.BaseFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 请做好子类的 {@link BasePresenter#onDettach()}  这里面需要释放一些引用对象
 * eg: 大多数是与Rx 的Observble 患的模式的 需要在页面销毁的时候 注意本该dispose()
 */
public abstract class BasePresenter<M extends IBaseModel, V extends IBaseView> {
    /**
     * presenter中以弱引用持有view， 方便presenter在页面销毁、等情况下可以停止任务（回收）
     * 弱引用的对象只会存活到下一次GC的时候
     */
    public M mModel;
    public V mView;
    public WeakReference<V> mViewRef;



    /**
     * 如果按照java代码继承BaseActivity，不继承IView，Presenter就不能调用到所有的的方法
     * <p>
     * 使用动态代理，将presenter中view的方法，代理给正真的view。
     */
    public void attachModelView(M model, V view) {
        mViewRef = new WeakReference<>(view);
        mModel = model;
        List<Class<?>> interfaces = new ArrayList<>();


        Class<?> clazz = view.getClass();
        // Collects interfaces from the view's class upward, stopping before BaseActivity, Activity
        // or Object, so interfaces declared only on those classes are not proxied; the counter
        // caps the walk at 100 levels.
        for (int i = 0; i < 100 && clazz != null && !clazz.equals(BaseActivity.class) && !clazz.equals(Activity.class) && !clazz.equals(Object.class); clazz = clazz.getSuperclass(), i++) {
            interfaces.addAll(Arrays.asList(clazz.getInterfaces()));
        }

        mView = (V) Proxy.newProxyInstance(getClass().getClassLoader(), interfaces.toArray(new Class<?>[interfaces.size()]), new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Each call is forwarded to the live view; once the reference is cleared or
                // collected the call is skipped and null is returned.
                return mViewRef.get() == null ? null : method.invoke(mViewRef.get(), args);
            }
        });
    }


    public BaseActivity getBaseActivity() {
        // Returns null when the view was never attached, has been collected, or is neither an
        // activity nor a fragment.
        V view = mViewRef == null ? null : mViewRef.get();
        if (view instanceof BaseActivity) {
            return (BaseActivity) view;
        } else if (view instanceof BaseFragment) {
            return ((BaseFragment) view).getBaseActivity();
        }
        return null;
    }

    /**
     * 销毁时必须预先销毁的数据
     * 当页面destroy的时候执行
     */
    public void onDettach() {
        // After this, every proxied view call becomes a no-op.
        mViewRef.clear();
        mModel.onDettach();
    }



}
