/*
 * Holds the SDK's liveness settings in one static CwLiveConfig and starts the detection UI from
 * it, either as an activity or as a fragment added to a caller's activity. Every start path stores
 * the passed config into liveConfig and clears serverBestFace before launching, so the activities
 * and presenters that call getCwLiveConfig all read the same object. Instance setters write into
 * that static config and return this for chaining, so a Builder only groups calls, and
 * constructing one replaces the config with a fresh default. Results and custom action sequences
 * go back to the running UI as in-process local broadcasts.
 */
package cn.lansatec.agr;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.lansatec.agr.callback.FrontDetectCallback;
import cn.lansatec.agr.callback.FrontLiveCallback;
import cn.lansatec.agr.callback.ResultCallBack;
import cn.lansatec.agr.config.CwLiveConfig;
import cn.lansatec.agr.entity.ErrorInfo;
import cn.lansatec.liveness.live.CwBaseLiveFragment;
import cn.lansatec.liveness.live.LivePresenter;
import cn.lansatec.sdk.FaceInterface;
import cn.lansatec.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 建造者模式下用来设置LIVE SDK需要的各种参数的属性
 */
public class Builder {
    /**
     * 活体检测通过
     */
    @Deprecated
    public static final int FACE_VERFY_PASS = 1;

    @Deprecated
    /**
     * 活体检测失败
     */
    public static final int FACE_VERFY_FAIL = 2;

    /**
     * 活体检测通过
     */
    public static final int FACE_LIVE_PASS = 1;

    /**
     * 活体检测失败
     */
    public static final int FACE_LIVE_FAIL = 2;

    /**
     * 活体检测手动点击暂停
     */
    public static final int FACE_STOP = 3;

    /**
     * 活体检测手动点击重试
     */
    public static final int FACE_RESTART = 4;


    /**
     * 单例
     */
    public static CwLiveConfig liveConfig = new CwLiveConfig();

    /**
     * Static face data shared across calls; clear, clearFaceInfo and every start method here reset
     * it to null before a new session is launched.
     */
    public static byte[] serverBestFace;

    /**
     * Class chosen by the last start method; getLiveActivityClass falls back to LiveActivity
     * whenever this is null.
     */
    public static Class<?> liveActivityClass = LiveActivity.class;
    /**
     * Intent extra key under which startLiveActivity passes the caller's bundle; LiveActivity
     * reads the same key and LiveResultActivity writes it.
     */
    public static String KEY_LIVE_PARAMS = "bundle";

    /**
     * Runs clear(false), so a new Builder drops any face data and installs a new default
     * CwLiveConfig, discarding settings made earlier through another Builder or setCwLiveConfig.
     */
    public Builder() {
        super();
        clear(false);
    }


    /**
     * Instantiates a class by name through its no-argument constructor. A missing class or a
     * failed construction is swallowed and yields null, so callers must null-check. Because T is
     * erased to CwBaseLiveFragment, a class of another type throws ClassCastException here, and
     * that is not caught.
     */
    public static final <T extends CwBaseLiveFragment> T createFragment(String className) {
        T fragment = null;
        try {
            fragment = (T) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e) {
        }
        return fragment;
    }

    /**
     * Resets both static parts: clear(true) leaves liveConfig null until setCwLiveConfig or a
     * start method stores one, while clear(false) installs a fresh default config.
     */
    public static void clear(boolean clearConfig) {
        clearFaceInfo();
        clearConfig(clearConfig);
    }

    /**
     * 清除CwLiveConfig配置
     * @param clearConfig true清除当前配置，false创建新的默认配置
     */
    public static void clearConfig(boolean clearConfig) {
        // With true, getCwLiveConfig returns null afterwards, so instance setters and
        // startActivity need a config stored first; attachBaseContext in the activities checks for
        // this null.
        liveConfig = clearConfig ? null : new CwLiveConfig();
    }

    /**
     * 清除临时数据
     */
    public static void clearFaceInfo() {
        serverBestFace = null;
    }

    /**
     * Creates a short-lived AlgorithmVersionHelper for the anti-fraud live type, reads its version
     * and releases it before returning. Concatenating with an empty string turns a null version
     * into the text "null" instead of returning null.
     */
    public static String getAlgorithmVersion(Context context, String licence, String deviceGuid, String appid, String appKey) {
        String algorithmVersion = "";
        AlgorithmVersionHelper algorithmVersionHelper = new AlgorithmVersionHelper();
        algorithmVersionHelper.init(context, licence, deviceGuid, appKey, appid, BuildConfig.LIVE_TYPE_FANTIFRAUD, false);
        algorithmVersion = algorithmVersionHelper.getVersion();
        algorithmVersionHelper.release();
        return algorithmVersion + "";
    }

    /**
     * 获取当前单例参数
     */
    public static CwLiveConfig getCwLiveConfig() {
        return liveConfig;
    }

    public static Class getLiveActivityClass() {
        // Null arises, for example, after startLiveActivity is given a null readyActivityClass
        // while the ready page is shown.
        return liveActivityClass == null ? LiveActivity.class : liveActivityClass;
    }

    public static String getSdkVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Masks the size bits of screenLayout; LARGE and XLARGE screens count as pads, SMALL and
     * NORMAL do not. The activities repeat this test to allow sensor orientation instead of
     * portrait.
     */
    public static boolean isPad(Context ctx) {
        return (ctx.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 自定义活体执行动作序列
     *
     * @param actions 自定义动作序列
     */

    public static void setAntiSpoofingActionSequence(Context context, String actions) {
        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // for ACTION_BROADCAST_LIVE_ANTI get the sequence, under the "actions" extra.
        Intent broadcastIntent = new Intent(Constants.ACTION_BROADCAST_LIVE_ANTI);
        broadcastIntent.setClassName(context.getPackageName(), "LiveAntiBroadcastReceiver");
        broadcastIntent.putExtra("actions", actions);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(broadcastIntent);
    }

    /**
     * 设置当前单例参数
     *
     * @param config 设置好的单例
     */
    public static void setCwLiveConfig(CwLiveConfig config) {
        // Replaces the shared config that the activities and presenters read through
        // getCwLiveConfig.
        liveConfig = Util.checkNotNull(config);
    }

    /**
     * 设置活体检测结果
     *
     * @param context    上下文
     * @param resultCode {@link #FACE_LIVE_FAIL} or {@link #FACE_LIVE_PASS} or {@link #FACE_STOP} or {@link #FACE_RESTART}
     */
    public static void setFaceResult(Context context, int resultCode) {
        // Delivered in-process through LocalBroadcastManager under ACTION_BROADCAST_LIVE; the code
        // travels in the "resultCode" extra to whichever receiver registered for that action.
        Intent broadcastIntent = new Intent(Constants.ACTION_BROADCAST_LIVE);
        broadcastIntent.setClassName(context.getPackageName(), "LiveBroadcastReceiver");
        broadcastIntent.putExtra("resultCode", resultCode);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(broadcastIntent);
    }

    /**
     * 启动LiveActivity
     *
     * @param context
     */
    public static void startActivity(Context context, Class<?> cls) {
        // Passes the current static liveConfig, which startLiveActivty stores back into itself;
        // cls is replaced whenever that config hides the ready page.
        clearFaceInfo();
        startLiveActivty(context, liveConfig, cls);
    }

    /**
     * A null fragmentClass falls back to the default UI class. A class that cannot be instantiated
     * is reported as 717, as LiveActivity does, and nothing is added.
     */
    public static void startFragment(int layoutId, FragmentActivity activity, Class<? extends CwBaseLiveFragment> fragmentClass, CwLiveConfig config) {
        CwBaseLiveFragment fragment = null;
        // An explicit class is instantiated directly; reflection errors are swallowed and leave
        // fragment null, which is then reported below.
        if (fragmentClass != null) {
            try {
                fragment = fragmentClass.newInstance();
            } catch (IllegalAccessException e) {
            } catch (InstantiationException e) {
            } catch (ClassCastException ce) {
            }
        } else {
            fragment = createFragment(LiveActivity.FRAGMENT_CLASS_NAME);
        }
        // The config is stored and face data cleared before the null check, so even a failed start
        // replaces the shared config.
        liveConfig = Util.checkNotNull(config);
        clearFaceInfo();
        // Reported only through the passed config's FrontDetectCallback; without a callback the
        // failure produces no signal and nothing is added.
        if (fragment == null) {
            if (config.getFrontDetectCallback() != null)
                config.getFrontDetectCallback().onLivenessFail(new ErrorInfo(717, 607));
            return;
        }

        // The presenter is built with the config just stored and the fragment, before the fragment
        // is attached to the activity.
        new LivePresenter(activity, Builder.getCwLiveConfig(), fragment);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(layoutId, fragment);
        fragmentTransaction.show(fragment);
        // Commits synchronously while ignoring saved state, so the fragment is attached when this
        // returns even after the activity has saved its state; it is added without a tag.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    /**
     * @param context
     */
    public static void startLiveActivity(Context context, CwLiveConfig config, Class<?> cls, Class<?> readyActivityClass, Bundle bundle) {
        // Unlike startLiveActivty, this also records readyActivityClass and forwards the caller's
        // bundle under KEY_LIVE_PARAMS.
        liveConfig = Util.checkNotNull(config);
        // Without a ready page the passed cls is ignored: a landscape config launches
        // LiveActivityLandscape, otherwise LiveActivity, and that class is recorded. With a ready
        // page, cls is launched while readyActivityClass becomes what getLiveActivityClass
        // returns.
        if (!liveConfig.isShowReadyPage()) {
            cls = liveConfig.isLandscape() ? LiveActivityLandscape.class : LiveActivity.class;
            liveActivityClass = cls;
        } else {
            liveActivityClass = readyActivityClass;
        }
        clearFaceInfo();
        Intent intent = new Intent(context, cls);
        intent.putExtra(KEY_LIVE_PARAMS, bundle);
        // Activities are ContextThemeWrapper subclasses; any other context, such as an Application
        // or Service, needs FLAG_ACTIVITY_NEW_TASK because Android refuses to start an activity
        // without a task to put it in.
        if (!(context instanceof ContextThemeWrapper) && !(context instanceof androidx.appcompat.view.ContextThemeWrapper)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 启动LiveActivty
     *
     * @param context
     * @param config
     * @param cls     启动的Activity
     */
    public static void startLiveActivty(Context context, CwLiveConfig config, Class cls) {
        // Same class selection as startLiveActivity, but when the ready page is shown
        // liveActivityClass keeps its old value and no bundle extra is added.
        liveConfig = Util.checkNotNull(config);
        if (!liveConfig.isShowReadyPage()) {
            cls = liveConfig.isLandscape() ? LiveActivityLandscape.class : LiveActivity.class;
            liveActivityClass = cls;
        }
        clearFaceInfo();
        Intent intent = new Intent(context, cls);
        if (!(context instanceof ContextThemeWrapper) && !(context instanceof androidx.appcompat.view.ContextThemeWrapper)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * 设置防攻击类型
     *
     * @param isFrontHack true：前端，false：服务端
     * @return
     */
    @Deprecated
    public Builder isFrontHack(boolean isFrontHack) {
        // True selects front-end and false server-side hack mode; isServerLive maps the same two
        // modes the opposite way round.
        liveConfig.hackMode(isFrontHack ? FaceInterface.HackMode.CW_LIVE_FRONT_HACK : FaceInterface.HackMode.CW_LIVE_SERVER_HACK);
        return this;
    }

    /**
     * 设置活体检测是否返回结果页
     *
     * @param isResultPage true：返回，false：不返回
     * @return
     */
    @Deprecated
    public Builder isResultPage(boolean isResultPage) {
        // One flag drives both the success and the fail result page.
        liveConfig.showSuccessResultPage(isResultPage);
        liveConfig.showFailResultPage(isResultPage);
        return this;
    }

    /**
     * 设置是否是服务端防攻击SDK
     *
     * @param isServerLive
     * @return
     */
    @Deprecated
    public Builder isServerLive(boolean isServerLive) {
        liveConfig.hackMode(isServerLive ? FaceInterface.HackMode.CW_LIVE_SERVER_HACK : FaceInterface.HackMode.CW_LIVE_FRONT_HACK);
        return this;
    }

    /**
     * 设置防攻击类型
     *
     * @param hackMethod
     * @return
     */
    @Deprecated
    public Builder setAntiHackMethod(int hackMethod) {
        // The raw int goes to hackMode without any range check here.
        liveConfig.hackMode(hackMethod);
        return this;
    }


    /**
     * 设置是否显示引导页
     *
     * @param isEnterGuidePage true：显示，false：不显示
     * @return
     */
    @Deprecated
    public Builder setEnterGuidePage(boolean isEnterGuidePage) {
        // Sets isShowReadyPage, which decides in the start methods whether the caller's activity
        // class is launched or replaced by LiveActivity.
        liveConfig.showReadyPage(isEnterGuidePage);
        return this;
    }


    /**
     * 设置活体检测结果
     *
     * @param context
     * @param resultCode {@link #FACE_LIVE_PASS} or {@link #FACE_LIVE_FAIL}
     */
    @Deprecated
    public void setFaceLiveResult(Context context, int livePager, int resultCode) {
        // Only resultCode reaches the broadcast; livePager is not sent.
        setFaceResult(context, resultCode);
    }

    /**
     * 设置活体检测结果
     *
     * @param context    上下文
     * @param resultCode {@link #FACE_LIVE_FAIL} or {@link #FACE_LIVE_PASS} or {@link #FACE_STOP} or {@link #FACE_RESTART}
     */
    @Deprecated
    public void setFaceResult(Context context, int resultCode, double score, String verifyRet, String verifyData) {
        // Only resultCode is broadcast; the score and verify strings are not carried.
        setFaceResult(context, resultCode);
    }

    @Deprecated
    public Builder setFrontDetectCallback(FrontDetectCallback callBack) {
        liveConfig.frontDetectCallback(callBack);
        return this;
    }

    /**
     * 设置活体检测结果CallBack
     *
     * @param frontLiveCallback
     * @return
     */
    @Deprecated
    public Builder setFrontLiveFace(FrontLiveCallback frontLiveCallback) {
        liveConfig.frontLiveCallback(frontLiveCallback);
        return this;
    }

    /**
     * 设置激活码
     *
     * @param licence
     * @return
     */
    @Deprecated
    public Builder setLicence(String licence) {
        liveConfig.licence(licence);
        return this;
    }

    /**
     * 设置活体检测次数
     *
     * @param livesCount 活体检测次数
     * @return
     */
    @Deprecated
    public Builder setLiveCount(int livesCount) {
        liveConfig.actionCount(livesCount);
        return this;
    }

    /**
     * 设置活体检测动作序列
     *
     * @param liveList
     * @return
     */
    @Deprecated
    public Builder setLiveList(ArrayList<Integer> liveList) {
        liveConfig.actionList(liveList);
        return this;
    }

    /**
     * 设置单个动作超时时间
     *
     * @param timeout
     * @return
     */
    @Deprecated
    public Builder setLiveTime(int timeout) {
        liveConfig.actionStageTimeout(timeout);
        return this;
    }

    @Deprecated
    public Builder setLives(List<Integer> actionList, int actionCount, boolean isRandomAction, boolean returnActionPic, int recordSecondTime) {
       // Uses the config's own chained setters, so the four values land in the shared static
       // config.
       liveConfig
                .actionList(actionList)
                .actionCount(actionCount)
                .randomAction(isRandomAction)
                .returnActionPic(returnActionPic);
        return this;
    }

    /**
     * 是否返回活体截图
     *
     * @param livesPicReturn 活体截图
     * @return
     */
    @Deprecated
    public Builder setLivesPicReturn(boolean livesPicReturn) {
        liveConfig.returnActionPic(livesPicReturn);
        return this;
    }

    /**
     * 设置log图片路径
     *
     * @param LogImagePath
     * @return
     */
    @Deprecated
    public Builder setLogImagePath(String LogImagePath) {
        liveConfig.saveLogoPath(LogImagePath);
        return this;
    }

    /**
     * 重设置是否允许活体检测过程中播放提示音
     *
     * @param playSound
     * @return
     */
    @Deprecated
    public Builder setPlaySound(boolean playSound) {
        liveConfig.playSound(playSound);
        return this;
    }

    @Deprecated
    public Builder setResultCallBack(ResultCallBack callBack) {
        liveConfig.resultCallBack(callBack);
        return this;
    }
}
