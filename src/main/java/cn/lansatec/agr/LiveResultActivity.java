/*
 * Shows the liveness result page. A static starter packs the result code, hack mode and best-face
 * bytes into an intent, choosing the landscape subclass when the shared config is landscape.
 * onCreate then sets orientation and layout, and initFragment copies those extras into the
 * arguments of a result fragment created by reflection. If that fragment cannot be created, the
 * failure is reported through the config's FrontDetectCallback and the activity finishes.
 */
package cn.lansatec.agr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.lansatec.agr.base.CwBaseActivity;
import cn.lansatec.agr.base.CwBaseFragment;
import cn.lansatec.agr.entity.ErrorInfo;
import cn.lansatec.util.LoggerUtil;

import java.util.List;

/**
 * 活体检测结果页
 */

public class LiveResultActivity extends CwBaseActivity {
    public static final String FRAGMENT_CLASS_NAME = "cn.lansatec.ui.CwLiveResultFragment";

    /**
     * These keys name both the intent extras and the fragment arguments, so the values pass
     * through unchanged.
     */
    public static final String KEY_RESULT_CODE = "result_code";
    public static final String KEY_BEST_FACE = "best_face";
    public static final String KEY_HACK_MODE = "hack_mode";
    public CwBaseFragment fragment;

    public static boolean isPad(Context ctx) {
        return (ctx.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 启动LiveResultActivity
     *
     * @param context
     */
    public static void start2LiveFrontResultActivity(Context context, int result_code, boolean hack_mode, byte[] byteArray) {
        // Reads the shared config, so it must not be null; no FLAG_ACTIVITY_NEW_TASK is added, so
        // context should be an Activity.
        Intent intent = new Intent(context, Builder.getCwLiveConfig().isLandscape() ? LiveResultActivityLandscape.class : LiveResultActivity.class);
        intent.putExtra(KEY_RESULT_CODE, result_code);
        intent.putExtra(KEY_HACK_MODE, hack_mode);
        intent.putExtra(KEY_BEST_FACE, byteArray);
        context.startActivity(intent);
    }

    /**
     * 启动LiveResultActivity
     *
     * @param context
     */
    public static void start2LiveFrontResultActivity(Context context, int result_code, boolean hack_mode, byte[] byteArray, Bundle bundle) {
        Intent intent = new Intent(context, Builder.getCwLiveConfig().isLandscape() ? LiveResultActivityLandscape.class : LiveResultActivity.class);
        intent.putExtra(KEY_RESULT_CODE, result_code);
        intent.putExtra(KEY_HACK_MODE, hack_mode);
        intent.putExtra(KEY_BEST_FACE, byteArray);
        // The only difference from the first overload is this bundle extra.
        intent.putExtra(Builder.KEY_LIVE_PARAMS, bundle);
        context.startActivity(intent);
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // 移除已存在的Fragment
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Unlike LiveActivity, removes every attached fragment, not only liveness fragments.
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commit();
        }

        Intent intent = getIntent();
        fragment = createFragment(FRAGMENT_CLASS_NAME);
        // Logged, reported as 717/607 if a callback is set, and the activity finishes with nothing
        // added.
        if (fragment == null) {
            LoggerUtil.e("LiveResultActivity.onCreate：使用了不受支持的UI");
            if (Builder.getCwLiveConfig().getFrontDetectCallback() != null)
                Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessFail(new ErrorInfo(717, 607));
            finish();
            return;
        }
        Bundle args = new Bundle();
        // Missing extras get defaults: result code 706 and hack mode true; a missing face array
        // stays null.
        args.putInt(KEY_RESULT_CODE, intent.getIntExtra(KEY_RESULT_CODE, 706));
        args.putBoolean(KEY_HACK_MODE, intent.getBooleanExtra(KEY_HACK_MODE, true));
        args.putByteArray(KEY_BEST_FACE, intent.getByteArrayExtra(KEY_BEST_FACE));
        fragment.setArguments(args);
        // Added without a tag; the commit is asynchronous.
        getSupportFragmentManager().beginTransaction().add(R.id.cwFragmentLayout, fragment).commit();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(
                (Builder.getCwLiveConfig() != null && Builder.getCwLiveConfig().getLocale() != null) ?
                        updateLanguage(newBase, Builder.getCwLiveConfig().getLocale()) : newBase);
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first and the fragment is told afterwards, whereas
        // LiveActivity hands back presses to the fragment alone.
        super.onBackPressed();
        if (fragment != null) {
            fragment.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is set after super.onCreate here, while LiveActivity sets it before.
        setRequestedOrientation(isPad(this) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.cw_activity_live);
        initFragment();
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }
}
