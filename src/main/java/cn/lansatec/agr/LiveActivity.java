/*
 * Hosts the liveness detection fragment. onCreate fixes orientation, reads the caller's bundle,
 * removes any CwBaseLiveFragment left from restored state, forces full brightness and keeps the
 * screen on, then builds the fragment from the config held by Builder and pairs it with a
 * LivePresenter. A UI that cannot be built, and permissions the user refuses, are reported through
 * the config's FrontDetectCallback before the activity finishes. Back and restart events go to the
 * fragment.
 */
package cn.lansatec.agr;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.lansatec.agr.base.CwBaseActivity;
import cn.lansatec.agr.callback.FrontDetectCallback;
import cn.lansatec.agr.entity.ErrorInfo;
import cn.lansatec.liveness.live.CwBaseLiveFragment;
import cn.lansatec.liveness.live.LiveContract;
import cn.lansatec.liveness.live.LivePresenter;
import cn.lansatec.util.LoggerUtil;

import java.util.List;

/**
 * 活体检测界面Activity
 */
public class LiveActivity extends CwBaseActivity {
    /**
     * Default UI created by reflection when the config names no fragment class;
     * Builder.startFragment falls back to it as well.
     */
    public static final String FRAGMENT_CLASS_NAME = "cn.lansatec.ui.CwLiveFragment";
    public static final String FRAGMENT_TAG = "CwLiveFragment";
    /**
     * Large and extra-large screens follow the sensor; all others are held in portrait.
     */
    public static boolean isPad(Context ctx) {
        return (ctx.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Bundle passed under Builder.KEY_LIVE_PARAMS, or null; handed on as the fragment's arguments.
     */
    public Bundle bundle;
    /**
     * Permission state sampled in each onResume; onRestart runs before onResume, so it sees the
     * value from the previous resume.
     */
    public boolean isRequestPermission;
    public CwBaseLiveFragment cwBaseLiveFragment;
    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // 移除已存在的活体Fragment
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                // Each removed fragment still gets a new presenter built with the current config.
                if (fragment instanceof CwBaseLiveFragment) {
                    fragmentTransaction.remove(fragment);
                    new LivePresenter(getContext(), Builder.getCwLiveConfig(), (LiveContract.LiveView) fragment);//创建Presenter
                }
            }
            fragmentTransaction.commit();
        }

        // A class set in the config takes precedence over the default name; any reflection failure
        // leaves cwBaseLiveFragment null.
        Class fragmentClass = Builder.getCwLiveConfig().getFragmentClass();
        if (fragmentClass != null) {
            try {
                cwBaseLiveFragment = (CwBaseLiveFragment) fragmentClass.newInstance();
            } catch (IllegalAccessException e) {
            } catch (InstantiationException e) {
            } catch (ClassCastException ce) {
            }
        } else {
            cwBaseLiveFragment = (CwBaseLiveFragment) createFragment(FRAGMENT_CLASS_NAME);
        }
        // The same 717/607 error that Builder.startFragment reports; here it is also logged and
        // the activity finishes without adding a fragment.
        if (cwBaseLiveFragment == null) {
            if (Builder.getCwLiveConfig().getFrontDetectCallback() != null)
                Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessFail(new ErrorInfo(717, 607));
            LoggerUtil.e("LiveActivity.onCreate：使用了不受支持的UI");
            finish();
            return;
        }
        // Arguments are set before the add, while the fragment is not yet attached.
        cwBaseLiveFragment.setArguments(bundle);
        new LivePresenter(getContext(), Builder.getCwLiveConfig(), cwBaseLiveFragment);//创建Presenter
        // Added under FRAGMENT_TAG; the commit is asynchronous and tolerates state already saved.
        getSupportFragmentManager().beginTransaction().add(R.id.cwFragmentLayout, cwBaseLiveFragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }


    /**
     * Overrides brightness for this window only; 1f is the maximum, and the system setting is
     * untouched.
     */
    private void setScreenBrightness(float value) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();//获得窗口当前的参数值
        lp.screenBrightness = value;
        getWindow().setAttributes(lp);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The config may be null here after Builder.clear(true); only a configured locale makes
        // the base context pass through updateLanguage.
        super.attachBaseContext(
                (Builder.getCwLiveConfig() != null && Builder.getCwLiveConfig().getLocale() != null) ?
                        updateLanguage(newBase, Builder.getCwLiveConfig().getLocale()) : newBase);
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }

    @Override
    public void forbidPermissions() {
        super.forbidPermissions();
        // Reports cancel code 743 when the user refuses permissions, then finishes.
        FrontDetectCallback callback = Builder.getCwLiveConfig().getFrontDetectCallback();
        if(callback != null)
            callback.onLivenessCancel(743);
        finish();
    }

    @Override
    public void onBackPressed() {
        // With a fragment present, the activity's default back handling is not run; the fragment
        // decides.
        if (cwBaseLiveFragment != null) {
            cwBaseLiveFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate; LiveActivityLandscape inherits this same pad-or-portrait
        // choice.
        setRequestedOrientation(isPad(this)?ActivityInfo.SCREEN_ORIENTATION_SENSOR: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The bundle is only logged here and used later by initFragment.
        if ((bundle = getIntent().getBundleExtra(Builder.KEY_LIVE_PARAMS)) != null ) {
            LoggerUtil.i("LiveActivity.onCreate:接收到参数：" + bundle.toString());
        }
        super.onCreate(savedInstanceState);

        /* 移除已存在的活体Fragment */
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment instanceof CwBaseLiveFragment) {
                    fragmentTransaction.remove(fragment);
                    new LivePresenter(getContext(), Builder.getCwLiveConfig(), (LiveContract.LiveView) fragment);//创建Presenter
                }
            }
            fragmentTransaction.commit();
        }


        setScreenBrightness(1f);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout must exist before initFragment, which adds the fragment into
        // R.id.cwFragmentLayout.
        setContentView(R.layout.cw_activity_live);
        // Finishes without any callback only when no licence is set and permissions are missing;
        // with a licence it goes on to requestPermissions.
        if (TextUtils.isEmpty(Builder.getCwLiveConfig().getLicence()) && !checkPermissions()) {
            finish();
            return;
        }
        checkRoot();
        requestPermissions();
        initFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reduces to: a fragment exists and permissions were granted at the last onResume. If
        // isRequestPermission is false the whole condition is false, whatever isErrorDialog
        // returns.
        if (cwBaseLiveFragment != null && isRequestPermission && (Builder.getCwLiveConfig().isErrorDialog() || isRequestPermission)) {
            cwBaseLiveFragment.onActivityRestart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取最新的权限状态
        isRequestPermission = checkPermissions();
    }

    @Override
    public void passPermissions() {
        super.passPermissions();
    }

    private void checkRoot() {
    }
}
