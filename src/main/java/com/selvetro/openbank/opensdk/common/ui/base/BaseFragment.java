/*
 * Base fragment that loads data lazily: loadData runs once, as soon as the view has been created
 * and the fragment has been marked visible. setUserVisibleHint and onViewCreated each call
 * lazyLoad, so the two may arrive in either order. isUIVisible only turns true through
 * setUserVisibleHint, so a host that never calls it with true never triggers loading. Presenters
 * registered here are detached on destroy.
 */
package com.selvetro.openbank.opensdk.common.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selvetro.openbank.opensdk.common.mvp.BasePresenter;
import com.selvetro.openbank.opensdk.common.mvp.IBaseView;
import com.selvetro.openbank.opensdk.common.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 基类，在 View 创建完成且对用户可见时懒加载数据
 */
public abstract class BaseFragment extends Fragment implements IBaseView {
    public static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * 统一管理Presenter
     */
    public List<BasePresenter> mPresenters = new ArrayList<>();

    //是否对用户可见
    public boolean isUIVisible;
    //View是否准备（创建）完成
    public boolean isViewCreated;
    //是否加载过数据
    public boolean isLoadData;
    public View mRootView;

    public View mNotNetView;


    /**
     * getActivity is null while the fragment is not attached, so this returns null then.
     */
    public BaseActivity getBaseActivity() {
        return ((BaseActivity) getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = initView(inflater, container);
        return mRootView;
    }

    /**
     * 作 用 ：setUserVisibleHint的调用在生命周期方法之前
     * 时 机 ：首次时 setUserVisibleHint 会被调用 ；Activity的oncreate之前
     * 原 因 ：因为这个时候调用我们对用户是否可见，后续我们会根据对用户是否可见来执行我们的数据加载逻辑。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super stores it and is used as the visibility flag.
        if (getUserVisibleHint()) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    private void lazyLoad() {
        // All three conditions must hold: view created, visible, and not yet loaded.
        if (!isViewCreated || !isUIVisible || isLoadData) {
            return;
        }
        // Nothing here resets this flag, so loadData runs at most once per fragment instance, even
        // after the view is recreated.
        isLoadData = true;
        loadData();
    }

    public abstract void loadData();


    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void refreshFinish() {

    }

    @Override
    public void loadDataFail() {

    }

    @Override
    public void onDestroyView() {
        //解决ViewPager + fragment 重新创建页面，
        // 报错java.lang.IllegalStateException当fragment被回收后，不要调用getView方法
        if (mNotNetView != null && !NetworkUtils.isConnected()) {
            ((ViewGroup) mRootView).removeView(mNotNetView);
        }
        // Cleared so a later visibility change does not load into a destroyed view.
        isViewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        //presenter退出 释放资源
        super.onDestroy();
        // Same teardown as BaseActivity: detach each registered presenter, then forget them.
        for (BasePresenter p : mPresenters) {
            p.onDettach();
        }
        mPresenters.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    public void regesterPresenter(BasePresenter presenter) {
        mPresenters.add(presenter);
    }
}
