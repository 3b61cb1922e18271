/*
 * Hosts the liveness UI as a single fragment. attachBaseContext applies a configured locale.
 * onCreate then sets the window style and orientation, requests permissions, clears any fragments
 * left in the manager, and adds one built from a fixed class name into cwFragmentLayout.
 * forbidPermissions and a failed fragment build both end the activity after notifying the
 * configured front-detect callback, if one is set. Back presses, including the left toolbar click,
 * are handed to that fragment.
 */
package cn.lansatec.agr;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.lansatec.agr.base.CwBaseActivity;
import cn.lansatec.agr.base.CwBaseFragment;
import cn.lansatec.agr.entity.ErrorInfo;
import cn.lansatec.agr.util.TranslucentStatusUtil;
import cn.lansatec.util.LoggerUtil;

import java.util.List;

public class LiveStartActivity extends CwBaseActivity {

    public static final String FRAGMENT_CLASS_NAME = "cn.lansatec.ui.CwLiveStartFragment";
    public CwBaseFragment fragment;

    @Override
    public boolean hasActionBar() {
        return false;
    }

    @Override
    public void forbidPermissions() {
        // The callback is optional; when present it gets cancel code 743 before finish.
        if (Builder.getCwLiveConfig().getFrontDetectCallback() != null) {
            Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessCancel(743);
        }
        finish();
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void passPermissions() {
        super.passPermissions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView below, since Android rejects window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //修改黑色样式
        TranslucentStatusUtil.translucentStatusBar(this, true);
        TranslucentStatusUtil.setTextDark(this, true);

        // Large and extra-large screens follow the sensor; all others are locked to portrait. This
        // is set before super.onCreate and before the layout is inflated.
        setRequestedOrientation(isPad(this) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_live);

        // initFragment runs right after the request, without waiting for its outcome.
        requestPermissions();

        initFragment();
    }

    private void initFragment() {
        //Fragment框架
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // After recreation, super.onCreate restores earlier fragments. Removing them first keeps a
        // second copy from sitting beside the new one.
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            transaction.commit();
        }

        // 替换业务逻辑fragment
        fragment = createFragment(FRAGMENT_CLASS_NAME);
        // A null fragment is reported to the callback with ErrorInfo(717, 607), logged, and the
        // activity finishes. The return stops any further setup.
        if (fragment == null) {
            if (Builder.getCwLiveConfig().getFrontDetectCallback() != null) {
                Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessFail(new ErrorInfo(717, 607));
            }
            LoggerUtil.e("LiveStartActivity.onCreate：使用了不受支持的UI");
            finish();
            return;

        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.cwFragmentLayout, fragment).commit();
        }

    }

    public static boolean isPad(Context context) {
        // Masks out the size bits of screenLayout. LARGE and XLARGE count as a pad, while SMALL
        // and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Context context = newBase;
        // attachBaseContext runs before onCreate. A null config or null locale leaves the base
        // context unchanged.
        if (Builder.getCwLiveConfig() != null && Builder.getCwLiveConfig().getLocale() != null) {
            context =  updateLanguage(newBase, Builder.getCwLiveConfig().getLocale());
        }
        super.attachBaseContext(context);
    }

    @Override
    public void onBackPressed() {
        // fragment is null only when initFragment failed; default back handling then applies.
        if (fragment != null) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
