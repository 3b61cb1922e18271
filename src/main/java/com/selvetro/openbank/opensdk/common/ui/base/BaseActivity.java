/*
 * Base activity for the MVP pages. setContentView first adapts screen density to a 750-unit design
 * width using millimetre subunits, then inflates the layout and wires an optional toolbar with its
 * title and back button. The class owns a shared, non-cancelable loading dialog used by
 * RxSchedulers, keeps the presenters registered by subclasses, and on destroy dismisses the dialog
 * and detaches every presenter. It also offers helpers for starting activities, toasts, titles and
 * hiding the keyboard.
 */
package com.selvetro.openbank.opensdk.common.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvetro.openbank.opensdk.common.R;
import com.selvetro.openbank.opensdk.common.mvp.BasePresenter;
import com.selvetro.openbank.opensdk.common.mvp.IBaseView;
import com.selvetro.openbank.opensdk.common.ui.autosize.Subunits;
import com.selvetro.openbank.opensdk.common.ui.autosize.TouTiaoAdapter;
import com.selvetro.openbank.opensdk.common.ui.loadingview.CommonProgressDialog;
import com.selvetro.openbank.opensdk.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity  extends AppCompatActivity implements IBaseView {
    public static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * 统一管理Presenter
     */
    public List<BasePresenter> mPresenters = new ArrayList<>();

    public RelativeLayout mToolBar = null;
    public TextView mTxtTitle = null;

    public RelativeLayout getToolBar() {
        return mToolBar;
    }

    public TextView getToolBarTitle() {
        return mTxtTitle;
    }

    public Dialog mLoadingDialog = null;


    /**
     * A null toolbar leaves mTxtTitle null. When a toolbar is found, the layout must also contain
     * toolbar_title and toolbar_back, as both are dereferenced.
     */
    public void initToolbar(RelativeLayout toolbar) {
        mToolBar = toolbar;
        if (mToolBar == null) {
            return;
        }

        mTxtTitle = findViewById(R.id.toolbar_title);
        mTxtTitle.setText(getTitle());
        findViewById(R.id.toolbar_back).setOnClickListener(v -> onBackPressed());
    }

    public abstract void loadData();

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentView(int layoutResID) {
        // 头条适配：以 750 为设计稿宽度，关闭 dp/sp，使用 MM 作为副单位
        TouTiaoAdapter.getInstance(this).getmUnitsManager().setSupportDP(false)
                .setSupportSP(false)
                .setSupportSubunits(Subunits.MM);
        // Density is converted before inflation, so the layout's dimensions are measured against
        // the 750-unit design width.
        TouTiaoAdapter.getInstance(getApplication()).autoConvertDensity(this,750.0F,true);


        super.setContentView(layoutResID);
        // Runs after inflation, because the toolbar lookup needs the inflated view tree.
        initToolbar(findViewById(R.id.toolbar));
    }

    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    public void openWebActivity(String url) {
        Bundle bundle = new Bundle();
        // Only the URL is passed, so BaseWebActivity receives a null title.
        bundle.putString(BaseWebActivity.BUNDLE_URL, url);
        openActivity(BaseWebActivity.class, bundle);
    }


    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        //presenter退出 释放资源
        super.onDestroy();
        //解决请求框架 没有处理dialog的问题
        dismissLoadingDialog();
        // The dialog is dismissed first, then each registered presenter is detached; clearing the
        // list afterwards keeps a presenter from being detached twice.
        for (BasePresenter p : mPresenters) {
            p.onDettach();
        }
        mPresenters.clear();
    }

    public void registerPresenter(BasePresenter presenter) {
        mPresenters.add(presenter);
    }

    /**
     * 刷新完成
     */
    @Override
    public void refreshFinish() {

    }

    @Override
    public void loadDataFail() {

    }

    /**
     * 显示通用等待框
     */
    public void showLoadingDialog() {
        // Created on first use and reused until dismissLoadingDialog nulls it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new CommonProgressDialog(this, null);
            mLoadingDialog.setCancelable(false);
        }
        // Repeated calls while the dialog is visible do not show it again.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏通用等待框
     */
    public void dismissLoadingDialog() {
        // Nulling the dialog means the next show builds a new one bound to this activity.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    public void setTitleCenter(int titleID) {
        setToolBarTitle(getString(titleID));
    }

    /**
     * 显示Toast
     */

    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    public void showToast(int message) {
        ToastUtils.showShort(message);
    }
    public void showLongToast(String message) {
        ToastUtils.showLong(message);
    }

    public void showLongToast(int message) {
        ToastUtils.showLong(message);
    }

    /**
     * 设置 Activity Title
     */
    public void setToolBarTitle(CharSequence title) {
        // Without a toolbar the system title is used instead.
        if (mToolBar == null) {
            setTitle(title);
        } else {
            if (mTxtTitle != null) {
                // A title equal to the app name, ignoring case, is shown as blank; for example, a
                // page whose title is still the default app label gets an empty toolbar title.
                title = getString(R.string.app_name).equalsIgnoreCase(title.toString()) ? "" : title;
                mTxtTitle.setText(title);
            }
        }
    }




    public void hideSoftKeyboard() {
        View currentFocus = getCurrentFocus();
        // Without a focused view there is no window token, so nothing is hidden.
        if (currentFocus == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }
}
