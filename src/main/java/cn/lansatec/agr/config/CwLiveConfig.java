/*
 * Holds the settings for one face liveness session and passes itself to Builder to start an
 * activity or fragment. Callers chain the setters, which store a value (some clamp it or accept it
 * only on certain VersionUtil builds) and return this; the session code reads the values back
 * through the getters. A non-null platformActionSequence takes over from actionList, actionCount
 * and flashType in getActionList, getActionCount, getFlashType and getRandomActionList.
 * getRandomActionList draws the action sequence and may shuffle actionList and lower actionCount
 * in place. clone builds a separate copy, and Java serialization leaves out the transient fields
 * (classes, callbacks, encoder, UI config).
 */
package cn.lansatec.agr.config;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.lansatec.agr.Builder;
import cn.lansatec.agr.VersionUtil;
import cn.lansatec.agr.callback.ErrorDialogRetryCallback;
import cn.lansatec.agr.callback.FaceStageCallback;
import cn.lansatec.agr.callback.FrontDetectCallback;
import cn.lansatec.agr.callback.FrontLiveCallback;
import cn.lansatec.agr.callback.ResultCallBack;
import cn.lansatec.agr.callback.ResultPageCallback;
import cn.lansatec.agr.enc.IEnc;
import cn.lansatec.agr.enc.Base64ImageEncoder;
import cn.lansatec.liveness.live.CwBaseLiveFragment;
import cn.lansatec.sdk.FaceInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Java serialization brings transient fields back as null. Initializers such as those of
 * faceParamsEnc and cwBaseUiConfig do not run on deserialization, because only the no-arg
 * constructor of the first non-serializable superclass, Object, is invoked. Non-transient object
 * fields such as errorConfig must be Serializable or null for writing to succeed.
 */
public class CwLiveConfig implements Serializable {
    public static final long serialVersionUID = 1L;

    /**
     * Values for flashType. Outside the ShanDong and Fantifraud builds, the constructor,
     * flashType(int) and clone all force FLASH_NONE. A FLASH_PREPARE source makes clone set the
     * copy's actionCount to 0.
     */
    public static final int FLASH_NONE = 0;
    public static final int FLASH_PREPARE = 1;
    public static final int FLASH_ACTION = 2;

    /**
     * Set through ui, guideUi and faceTrackClass. Being transient, they are null on a deserialized
     * copy, while clone shares them by reference.
     */
    public transient Class fragmentClass;
    public transient Class guideFragmentClass;
    public transient Class faceTrackClass;

    /**
     * packageLicence(String) sets packageLicence. packageLicence(String[], String) fills
     * multiPackageLicence and the comma-joined multiPackages instead, and leaves packageLicence
     * unchanged.
     */
    public String licence = "";
    //专属包licence
    public String packageLicence = "";

    public String publicKey;
    public String publicKeyIndex;

    /**
     * 是否横屏
     */
    public boolean landscape;
    /**
     * 返回弹窗是否显示
     */
    public boolean enableBackDialog;
    /**
     * 返回弹窗文本
     */
    public String backDialogText;
    public ErrorConfig errorConfig;
    //多包名
    public String multiPackages = "";

    //enterprise package license
    public String multiPackageLicence = "";

    /**
     * 需要做闪光的方式
     */
    public int flashType = FLASH_ACTION;

    /**
     * 动作组次数
     */
    public int actionGroupCount = 1;

    /**
     * 每组做的动作数目
     */
    public int actionCount = 3;

    /**
     * 是否要求必须做眨眼动作
     */
    public boolean mustBlink = VersionUtil.isBOCVersion();

    /**
     * 活体动作序列
     */
    public List<Integer> actionList = new ArrayList<>(defaultActionCodes);

    /**
     * 是否从动作列表中随机选取 actionCount 个动作，否则按顺序选取
     */
    public boolean randomAction = true;

    public boolean returnActionPic = false;

    /**
     * 准备阶段超时时间
     * 默认为0，不限时间
     */
    public int prepareStageTimeout = 0;

    /**
     * 动作阶段超时时间
     * 默认为8s
     */
    public int actionStageTimeout = VersionUtil.isBODGLVersion() ? 0 : 8;

    /**
     * 单个动作检测次数
     */
    public int detectTimesPerAction = 1;

    /**
     * 是否播放声音
     */
    public boolean playSound = true;

    /**
     * 是否显示箭头动画
     */
    public boolean showArrow = false;

    /**
     * 是否回传人脸帧数据
     */
    public volatile boolean pushFrame = true;

    /**
     * 异常攻击监测模式，1 为前端检测
     */
    public int hackMode = FaceInterface.HackMode.CW_LIVE_SERVER_HACK;

    /**
     * 最大注入参数数量
     */
    public int maxHackParamSize = VersionUtil.isBeiJingZhongDunVersion() ? 150 : VersionUtil.isHuaXiaVersion() ? 350 : 500;

    /**
     * 是否显示准备页面
     */
    public boolean showReadyPage = true;

    /**
     * 是否显示成功结果页
     */
    public boolean showSuccessResultPage = true;
    /**
     * 是否显示失败结果页
     */
    public boolean showFailResultPage = true;


    /**
     * 失败结果页是否显示重试按钮
     */
    public boolean showFailRestartButton = true;

    /**
     * 是否检测运行环境
     */
    public boolean checkRuntimeEnvironment = true;

    /**
     * 是否检测busybox
     */
    public boolean checkBusyBox = false;

    /**
     * 是否开启安全模式
     */
    public boolean secureOn = false;


    /**
     * 是否阻断不安全运行环境
     */
    public boolean interceptUnsafeRuntimeEnvironment = true;

    /**
     * 1-前置摄像头 0-后置。默认前置摄像头
     */
    public int facing = 1;

    /**
     * 水印logo存储路径
     */
    public String saveLogoPath = "";

    /**
     * 图片压缩比例，0~100
     */
    public int imageCompressionRatio = VersionUtil.isBeiJingZhongDunVersion() ? 75 : 90;

    /**
     * 布局宽度(dp)
     * 控制PC端和Pad端 顶部动作提示文字不出现折行
     */
    public int pageWidth;

    /**
     * 语音提示语言
     */
    public Locale locale = Locale.SIMPLIFIED_CHINESE;

    /**
     * 隐藏水印文字
     */
    public String hiddenWatermask;

    /**
     * 底部提示文字
     */
    public String bottomTipsString;

    /**
     * 平台定制的动作列表，如：“E,M,R,U,L,S,C”
     */
    public String platformActionSequence = null;

    /**
     * Passed through unchanged. The setters accept null, which replaces the empty-string defaults.
     */
    public String platformSessionId = "";
    public String platformSceneId = "";
    public String platformFlowId = "";

    /**
     * 附加参数
     */
    public String bizParams = "";

    public String userName = "";

    /**
     * On by default only on the BODGL and BODLL builds.
     */
    public boolean errorDialog = VersionUtil.isBODGLVersion() || VersionUtil.isBODLLVersion();

    /**
     * Starts as the shared static defaultErrorCodes list itself, not a copy, so a change made
     * through one config's list shows in every config still pointing at it. This lasts until clone
     * or errorDialog(boolean, List) replaces the reference.
     */
    public List<Integer> interceptErrorCode = defaultErrorCodes;

    /**
     * 是否检测录屏录屏软件
     */
    public boolean checkScreen = VersionUtil.isShanDongVersion() || VersionUtil.isFantifraudVersion();

    /**
     * 是否开启美颜
     */
    public boolean beauty;
    /**
     * 美颜类型
     */
    public int beautyType = 6;
    public int beautyLevel = 2;

    /**
     * 是否检测多脸，默认false——不检测
     */
    public boolean checkMultiFace;

    /**
     * sdk最终返回的face图片密文格式
     */
    public int encryptType = !VersionUtil.isBeiJingZhongDunVersion() ? 0 : 6;

    /**
     * 是否录制视频，默认true
     */
    public boolean recordVideo = true;

    /**
     * 是否录制音频，默认false
     */
    public boolean recordAudio;

    public int faceMissingMillisecond = 100;

    /**
     * 人脸参数加密
     */
    @SuppressWarnings("all")
    public transient IEnc faceParamsEnc = new Base64ImageEncoder();

    /**
     * Callbacks are transient, and clone copies them by reference, so a config and its clone
     * notify the same objects.
     */
    public transient FrontLiveCallback frontLiveCallback;

    /**
     * 结果回调
     */
    public transient ResultCallBack resultCallBack;

    public transient FrontDetectCallback frontDetectCallback;

    public transient ResultPageCallback resultPageCallback;

    public transient FaceStageCallback faceStageCallback;

    /**
     * 错误弹窗重试回调
     */
    public transient ErrorDialogRetryCallback errorDialogRetryCallback;

    /**
     * Created from CwBaseUiConfig.getDefaultUiConfig() when the object is built. clone shares this
     * same instance instead of copying it.
     */
    public transient CwBaseUiConfig cwBaseUiConfig = CwBaseUiConfig.getDefaultUiConfig();

    /**
     * Fields from here on have no field comment. Their setters store values as given, except
     * timeOutRetryCount, which normalises negatives, and voiceprint, which is gated by build and a
     * class check.
     */
    public boolean showSwitchCamera = false;
    public boolean liveDetectAfterAnim = false;
    public boolean showTimeoutDialog = true;
    public int timeOutRetryCount = -1;
    public boolean openActionDetectConsistent = true;
    public boolean actionDonePlayVoice = true;
    public boolean actionInconsistentInterrupt = false;
    public boolean openLightInterrupt = false;
    public boolean voiceprint;
    public String voiceprintString;
    /**
     * Face size bounds read back by getMinFace and getMaxFace. Neither setter compares the two
     * values.
     */
    public float minFace = 200.0F;
    public float maxFace = 320.0F;
    public int maskBgRes = -1;

    /**
     * The default actions. Each config's actionList starts as its own copy, so its shuffles leave
     * this list alone.
     */
    public static final List<Integer> defaultActionCodes = new ArrayList<>();

    static {
        // parsePlatformActions maps letters onto these same codes (E=8, M=16, L=2, R=4, U=32,
        // S=256), so platform sequences and this default share one code space.
        defaultActionCodes.add(16);
        defaultActionCodes.add(8);
        defaultActionCodes.add(2);
        defaultActionCodes.add(4);
        defaultActionCodes.add(256);
        defaultActionCodes.add(32);
    }

    /**
     * Filled once at class load with codes chosen by build: four on BODLL, ten otherwise.
     * errorDialog(boolean) and the interceptErrorCode default both point at this one list.
     */
    public static final List<Integer> defaultErrorCodes = new ArrayList<>();

    static {
        if (VersionUtil.isBODLLVersion()) {
            defaultErrorCodes.add(704);
            defaultErrorCodes.add(736);
            defaultErrorCodes.add(737);
            defaultErrorCodes.add(735);
        } else {
            defaultErrorCodes.add(700);
            defaultErrorCodes.add(702);
            defaultErrorCodes.add(704);
            defaultErrorCodes.add(736);
            defaultErrorCodes.add(737);
            defaultErrorCodes.add(735);
            defaultErrorCodes.add(708);
            defaultErrorCodes.add(714);
            defaultErrorCodes.add(707);
            defaultErrorCodes.add(705);
        }
    }

    public CwLiveConfig() {
        // Field initializers have already run, so flashType is still FLASH_ACTION here. It stays
        // so only on the ShanDong and Fantifraud builds and becomes FLASH_NONE on others. Since it
        // is never FLASH_PREPARE at this point, the next line keeps actionCount at 3. clone
        // repeats both steps using the source's values.
        this.flashType = (VersionUtil.isShanDongVersion() || VersionUtil.isFantifraudVersion()) ? flashType : FLASH_NONE;
        this.actionCount = flashType == FLASH_PREPARE ? 0 : actionCount;
        // Action-done voice prompts default to off only on the ShanDong build.
        this.actionDonePlayVoice = !VersionUtil.isShanDongVersion();
    }

    /**
     * Static pass-through to Builder.setFaceResult; it reads no config state.
     */
    public static void setFaceResult(Context context, int faceResult) {
        Builder.setFaceResult(context, faceResult);
    }

    /**
     * 是否回传动作图片
     */
    public CwLiveConfig returnActionPic(boolean returnActionPic) {
        this.returnActionPic = returnActionPic;
        return this;
    }

    public CwLiveConfig randomAction(boolean randomAction) {
        this.randomAction = randomAction;
        return this;
    }

    public CwLiveConfig detectTimesPerAction(int detectTimesPerAction) {
        this.detectTimesPerAction = detectTimesPerAction;
        return this;
    }

    /**
     * 是否播放声音
     */
    public CwLiveConfig playSound(boolean playSound) {
        this.playSound = playSound;
        return this;
    }

    public CwLiveConfig showArrow(boolean showArrow) {
        this.showArrow = showArrow;
        return this;
    }

    public CwLiveConfig pageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
        return this;
    }

    /**
     * pushFrame is volatile, so a value written here is visible to other threads calling
     * isPushFrame without extra locking.
     */
    public CwLiveConfig pushFrame(boolean pushFrame) {
        this.pushFrame = pushFrame;
        return this;
    }

    public CwLiveConfig ui(Class fragmentClass) {
        this.fragmentClass = fragmentClass;
        return this;
    }

    public CwLiveConfig faceTrackClass(Class faceTrackClass) {
        this.faceTrackClass = faceTrackClass;
        return this;
    }

    public CwLiveConfig actionList(List<Integer> actions) {
        // Null and empty lists are ignored, so this setter never leaves actionList empty. The
        // caller's list is stored by reference, not copied, so getRandomActionList's shuffles
        // reorder the caller's own list. Collections.shuffle needs that list to support set:
        // Arrays.asList does, Collections.unmodifiableList does not.
        if (actions != null && !actions.isEmpty()) {
            this.actionList = actions;
        }
        return this;
    }

    public CwLiveConfig actionCount(int count) {
        // Stored without a range check. getRandomActionList lowers it to the action list size (5
        // with three actions becomes 3) and treats 0 as no actions. A negative value reaches
        // subList there and throws IndexOutOfBoundsException.
        this.actionCount = count;
        return this;
    }

    public CwLiveConfig actionGroupCount(int count) {
        // Honoured only on the BODLL build, where values below 1 become 1, for example 0 gives 1.
        // On every other build the call leaves actionGroupCount unchanged.
        if (VersionUtil.isBODLLVersion()) {
            this.actionGroupCount = Math.max(1, count);
        }
        return this;
    }

    /**
     * 是否强制要求眨眼动作
     */
    public CwLiveConfig mustBlink(boolean mustBlink) {
        this.mustBlink = mustBlink;
        return this;
    }

    public CwLiveConfig licence(String secretKey) {
        this.licence = secretKey;
        return this;
    }

    public CwLiveConfig hiddenWatermask(String hiddenWatermask) {
        this.hiddenWatermask = hiddenWatermask;
        return this;
    }

    public CwLiveConfig bottomTipsString(String bottomTipsString) {
        this.bottomTipsString = bottomTipsString;
        return this;
    }

    public CwLiveConfig prepareStageTimeout(int time) {
        // Negative timeouts are stored as 0, for example -3 gives 0.
        this.prepareStageTimeout = Math.max(time, 0);
        return this;
    }

    public CwLiveConfig actionStageTimeout(int time) {
        // On the CEBGVL build, a value of 0 or less is replaced by 8, so -1 gives 8. Other builds
        // store the value as given, including 0 or negatives.
        this.actionStageTimeout = (time <= 0 && VersionUtil.isCEBGVLVersion()) ? 8 : time;
        return this;
    }

    /**
     * Any non-null string, even an empty one, switches the getters to platform mode. Passing null
     * returns them to actionList, actionCount and flashType.
     */
    public CwLiveConfig platformActionSequence(String platformActionSequence) {
        this.platformActionSequence = platformActionSequence;
        return this;
    }

    public String getPlatformActionSequence() {
        return this.platformActionSequence;
    }

    public CwLiveConfig platformSessionId (String sessionId) {
        this.platformSessionId = sessionId;
        return this;
    }

    public CwLiveConfig platformSceneId (String platformSceneId) {
        this.platformSceneId = platformSceneId;
        return this;
    }

    public CwLiveConfig platformFlowId (String platformFlowId) {
        this.platformFlowId = platformFlowId;
        return this;
    }

    public CwLiveConfig setBizParams(String bizParams) {
        this.bizParams = bizParams;
        return this;
    }

    public CwLiveConfig userName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * Stored as given, but clone raises the copy's value to at least 300.
     */
    public CwLiveConfig maxHackParamSize(int maxHackParamSize) {
        this.maxHackParamSize = maxHackParamSize;
        return this;
    }

    /**
     * isFrontHack compares this value with FaceInterface.HackMode.CW_LIVE_FRONT_HACK; the default
     * is CW_LIVE_SERVER_HACK.
     */
    public CwLiveConfig hackMode(int hackMode) {
        this.hackMode = hackMode;
        return this;
    }

    public CwLiveConfig showReadyPage(boolean show) {
        this.showReadyPage = show;
        return this;
    }

    public CwLiveConfig showSuccessResultPage(boolean show) {
        this.showSuccessResultPage = show;
        return this;
    }

    public CwLiveConfig showFailResultPage(boolean show) {
        this.showFailResultPage = show;
        this.showFailResultPage = false;
        return this;
    }

    public CwLiveConfig showFailRestartButton(boolean show) {
        this.showFailRestartButton = show;
        return this;
    }

    public CwLiveConfig checkRuntimeEnvironment(boolean checkEnv, boolean interceptUnsafeRunningEvn) {
        this.checkRuntimeEnvironment = checkEnv;
        this.interceptUnsafeRuntimeEnvironment = interceptUnsafeRunningEvn;
        return this;
    }

    public CwLiveConfig checkBusyBox(boolean check) {
        this.checkBusyBox = check;
        return this;
    }

    public CwLiveConfig secureOn(boolean secureOn) {
        this.secureOn = secureOn;
        return this;
    }

    public CwLiveConfig flashType(int type) {
        // Accepted only on the ShanDong and Fantifraud builds; other builds store FLASH_NONE
        // whatever type is given. Unlike the constructor and clone, this setter does not touch
        // actionCount. FLASH_PREPARE therefore zeroes the count only in a clone made afterwards.
        this.flashType = (VersionUtil.isShanDongVersion() || VersionUtil.isFantifraudVersion()) ? type : FLASH_NONE;
        return this;
    }

    public CwLiveConfig facing(int facing) {
        this.facing = facing;
        return this;
    }

    public CwLiveConfig saveLogoPath(String saveLogoPath) {
        this.saveLogoPath = saveLogoPath;
        return this;
    }

    public CwLiveConfig imageCompressionRatio(int ratio) {
        this.imageCompressionRatio = ratio;
        return this;
    }

    public CwLiveConfig locale(Locale locale) {
        this.locale = locale;
        return this;
    }

    public CwLiveConfig errorDialog(boolean show) {
        // Uses the shared static defaultErrorCodes list itself as the intercept list.
        return errorDialog(show, defaultErrorCodes);
    }

    public CwLiveConfig errorDialog(boolean show, List<Integer> interceptCode) {
        this.errorDialog = show;
        // The list is stored by reference. A null list is accepted here, but clone then throws
        // NullPointerException when it copies it with new ArrayList.
        this.interceptErrorCode = interceptCode;
        return this;
    }

    public CwLiveConfig checkScreen(boolean checkScreen) {
        this.checkScreen = checkScreen;
        return this;
    }

    public CwLiveConfig beauty(boolean beauty) {
        this.beauty = beauty;
        return this;
    }

    public CwLiveConfig beautyLevel(int level) {
        this.beautyLevel = level;
        return this;
    }

    public CwLiveConfig beautyType(int type) {
        this.beautyType = type;
        return this;
    }

    public CwLiveConfig checkMultiFace(boolean checkMultiFace) {
        this.checkMultiFace = checkMultiFace;
        return this;
    }

    public CwLiveConfig encryptType(int encryptType) {
        this.encryptType = encryptType;
        return this;
    }

    public CwLiveConfig recordVideo(boolean recordVideo) {
        this.recordVideo = recordVideo;
        return this;
    }

    public CwLiveConfig faceMissingMillisecond(int time) {
        this.faceMissingMillisecond = time;
        return this;
    }

    @Deprecated
    public CwLiveConfig faceParamsEnc(IEnc enc) {
        this.faceParamsEnc = enc;
        return this;
    }

    public CwLiveConfig liveUiConfig(CwBaseUiConfig cwBaseUiConfig) {
        this.cwBaseUiConfig = cwBaseUiConfig;
        return this;
    }

    public CwLiveConfig guideUi(Class fragmentClass) {
        this.guideFragmentClass = fragmentClass;
        return this;
    }

    public CwLiveConfig frontLiveCallback(FrontLiveCallback frontLiveCallback) {
        this.frontLiveCallback = frontLiveCallback;
        return this;
    }

    public CwLiveConfig resultCallBack(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
        return this;
    }

    public CwLiveConfig frontDetectCallback(FrontDetectCallback frontDetectCallback) {
        this.frontDetectCallback = frontDetectCallback;
        return this;
    }

    public CwLiveConfig resultPageCallback(ResultPageCallback resultPageCallback) {
        this.resultPageCallback = resultPageCallback;
        return this;
    }

    public CwLiveConfig faceStageCallback(FaceStageCallback faceStageCallback) {
        this.faceStageCallback = faceStageCallback;
        return this;
    }

    public CwLiveConfig errorDialogRetryCallback(ErrorDialogRetryCallback callback) {
        this.errorDialogRetryCallback = callback;
        return this;
    }

    /**
     * 启动activity
     */
    public void startActivty(Context context, Class<?> activtiy) {
        // Passes this instance itself to Builder along with the activity class to launch.
        Builder.startLiveActivty(context, this, activtiy);
    }

    /**
     * 启动fragment
     */
    public void startFragment(FragmentActivity activity, int containViewId, Class<? extends CwBaseLiveFragment> fragmentClass) {
        // Passes the container view id, host activity, fragment class and this instance to
        // Builder.startFragment.
        Builder.startFragment(containViewId, activity, fragmentClass, this);
    }

    /**
     * 启动activity
     */
    public void startActivty(Context activity, Class guideFragmentClass, Class faceTrackClass, Bundle bundle) {
        Builder.startLiveActivity(activity, this, guideFragmentClass, faceTrackClass, bundle);
    }

    public CwBaseUiConfig getCwBaseUiConfig() {
        return cwBaseUiConfig;
    }

    public String getLicence() {
        return licence;
    }

    public String getPackageLicence() {
        return packageLicence;
    }

    public String getMultiPackageLicence() {
        return multiPackageLicence;
    }

    public String getMultiPackages() {
        return multiPackages;
    }

    public int getFlashType() {
        // Without a platform sequence this returns the stored flashType. With one, it returns
        // FLASH_ACTION when the string contains a 'C' anywhere and FLASH_NONE otherwise: "E,M,C"
        // gives FLASH_ACTION and "" gives FLASH_NONE. The build check applied to the stored
        // flashType plays no part on this path.
        return isActionSequenceNull() ? flashType : hasFlashAction() ? FLASH_ACTION : FLASH_NONE;
    }

    public int getActionGroupCount() {
        return actionGroupCount;
    }

    public int getActionCount() {
        // In platform mode this is the number of recognised letters. "E,M,C" gives 2 because C
        // adds no code, and unknown or space-padded tokens are not counted.
        return isActionSequenceNull() ? actionCount : parsePlatformActions().size();
    }

    public boolean isMustBlink() {
        return mustBlink;
    }

    public List<Integer> getActionList() {
        // Platform mode builds a fresh list on each call. Otherwise this returns the field itself,
        // whose order getRandomActionList may have shuffled.
        return isActionSequenceNull() ? actionList : parsePlatformActions();
    }

    public List<Integer> getRandomActionList() {

        // Platform mode returns the parsed codes in their given order with 1 in front, so "E,R"
        // gives [1, 8, 4]. randomAction, actionCount and mustBlink are not applied on this path.
        if (!isActionSequenceNull()) {
            ArrayList<Integer> actions = parsePlatformActions();
            ArrayList<Integer> randomActions = new ArrayList<>(actions);
            randomActions.add(0, 1);
            return randomActions;
        }

        if (actionList == null) {
            // A null list is swapped for an immutable empty one. That list takes the early return
            // below and is never shuffled.
            actionList = Collections.emptyList();
        }
        boolean needDetectActions = actionCount != 0 && !actionList.isEmpty();

        ArrayList<Integer> actions = new ArrayList<>(8);

        // With actionCount 0 or no actions, the whole sequence is just [1].
        if (!needDetectActions) {
            actions.add(0, 1);
            return actions;
        }

        // The clamp is written back into the field, so the config keeps the lowered count: 3
        // requested with two actions leaves actionCount at 2.
        actionCount = Math.min(actionList.size(), actionCount);

        if (!isRandomAction()) {
            // Ordered mode takes the first actionCount entries. The default list with count 3
            // gives [16, 8, 2], which already holds 8, so the result is [1, 16, 8, 2].
            actions.addAll(actionList.subList(0, actionCount));
            /**
             * must blink && not contains blink: remove first item and add blink to first
             */
            if (isMustBlink() && !actions.contains(8)) {
                // Example with mustBlink and actions [2, 4]: the first entry is replaced to give
                // [8, 4], and the method returns [1, 8, 4].
                actions.remove(0);
                actions.add(0, 8);
            }
            actions.add(0, 1);
            return actions;
        }

        boolean randomActionCombioned = false;
        // Fixed combinations are tried first. For a count of 4, the result is always a shuffle of
        // 8, 16, 2 and 4, whatever actionList holds.
        if (actionCount == 4) {
            ArrayList<Integer> tempActions = new ArrayList<>(8);
            tempActions.add(8);
            tempActions.add(16);
            tempActions.add(2);
            tempActions.add(4);

            Collections.shuffle(tempActions);
            actions = tempActions;
            randomActionCombioned = true;
        } else if (actionCount == 3 && actionList.contains(16) && actionList.contains(8)) {
            // For a count of 3 with 16 and 8 available, the pick is 8, 16 and one of 2 or 4,
            // chosen with even odds when both exist. If either is missing, three entries are drawn
            // from a shuffled copy of actionList instead, which leaves actionList's own order
            // alone.
            ArrayList<Integer> tempActions = new ArrayList<>(8);
            tempActions.add(8);
            tempActions.add(16);
            if (actionList.contains(2) && actionList.contains(4)) {
                tempActions.add(Math.random() <= 0.5 ? 2 : 4);
            } else {
                tempActions.clear();
                tempActions.addAll(actionList);
            }
            Collections.shuffle(tempActions);
            actions = new ArrayList<>(tempActions.subList(0, actionCount));
            randomActionCombioned = true;
        }

        /**
         * 随机策略：动作库中随机选择
         */

        if (actionCount == 2 || (!randomActionCombioned && actionCount > 1)) {

            // Reached for a count of 2, or any count above 1 that no fixed combination handled,
            // such as 3 without both 16 and 8, or 5. Each loop below reshuffles actionList in
            // place and takes its first actionCount entries. It repeats until the pick holds at
            // least one code from each group actionList offers, the {2, 4} group and the {8, 16}
            // group. With the count at least 2 a qualifying pick always exists, so each loop ends
            // with probability 1.
            boolean onNod = false;
            boolean oneBlink = false;
            if (actionList.contains(4) || actionList.contains(2)) {
                onNod = true;
            }
            if (actionList.contains(16) || actionList.contains(8)) {
                oneBlink = true;
            }

            //同时存在2个组的变量
            if (onNod && oneBlink) {
                boolean get_random = false;
                while (!get_random) {
                    // Example: count 2 from the default list might first draw [256, 32], which
                    // holds neither group and is retried, and later [4, 8], which is kept.
                    Collections.shuffle(actionList);
                    actions = new ArrayList<>(actionList.subList(0, actionCount));
                    if ((!actions.contains(2) && !actions.contains(4)) || (!actions.contains(16) && !actions.contains(8))) {
                        continue;
                    } else {
                        get_random = true;
                    }
                }
            } else {
                //存在点头组
                if (onNod) {
                    boolean get_random = false;
                    while (!get_random) {
                        Collections.shuffle(actionList);
                        actions = new ArrayList<>(actionList.subList(0, actionCount));
                        if ((!actions.contains(2) && !actions.contains(4))) {
                            continue;
                        } else {
                            get_random = true;
                        }
                    }
                } else if (oneBlink) {
                    //存在嘴巴组
                    boolean get_random = false;
                    while (!get_random) {
                        Collections.shuffle(actionList);
                        actions = new ArrayList<>(actionList.subList(0, actionCount));
                        if ((!actions.contains(16) && !actions.contains(8))) {
                            continue;
                        } else {
                            get_random = true;
                        }
                    }
                } else {
                    //另外的状态顺序
                    Collections.shuffle(actionList);
                    // Neither group is present, so one shuffle decides and the first actionCount
                    // entries are taken as they fall.
                    actions = new ArrayList<>(actionList.subList(0, actionCount));
                }
            }
        } else if (!randomActionCombioned) {
            // Only a count of 1 arrives here. actionList is shuffled in place and its first entry
            // taken.
            Collections.shuffle(actionList);
            actions = new ArrayList<>(actionList.subList(0, actionCount));
        }

        if (actions == null) {
            actions = new ArrayList<>();
        }
        /**
         * must blink && not contains blink: replace first item with blink, then shuffle
         */
        if (isMustBlink() && !actions.contains(8)) {
            // Example: [2, 4, 32] becomes [8, 4, 32] and is then shuffled, so 8 can end up at any
            // position.
            actions.remove(0);
            actions.add(0, 8);
            Collections.shuffle(actions);
        }
        // Every path of this method puts 1 at index 0, so the drawn actions start at index 1.
        actions.add(0, 1);
        return actions;
    }

    public ResultCallBack getResultCallBack() {
        return resultCallBack;
    }

    public FrontLiveCallback getFrontLiveCallback() {
        return frontLiveCallback;
    }

    public int getPrepareStageTimeout() {
        return prepareStageTimeout;
    }

    public int getActionStageTimeout() {
        return actionStageTimeout;
    }

    public int getDetectTimesPerAction() {
        // Values below 1, including 0 and negatives, are read back as 1.
        return Math.max(detectTimesPerAction, 1);
    }

    public boolean isPlaySound() {
        return playSound;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public boolean isPushFrame() {
        return pushFrame;
    }

    public int getHackMode() {
        return hackMode;
    }

    public int getMaxHackParamSize() {
        return maxHackParamSize;
    }

    public boolean isShowReadyPage() {
        return showReadyPage;
    }

    public boolean isShowSuccessResultPage() {
        return showSuccessResultPage;
    }

    public boolean isShowFailResultPage() {
        showFailResultPage = false;
        return showFailResultPage;
    }

    public boolean isShowFailRestartButton() {
        return showFailRestartButton;
    }

    public boolean isCheckRuntimeEnvironment() {
        return checkRuntimeEnvironment;
    }

    public boolean isCheckBusyBox() {
        return checkBusyBox;
    }

    public boolean isSecureOn() {
        return secureOn;
    }

    public boolean isInterceptUnsafeRuntimeEnvironment() {
        return interceptUnsafeRuntimeEnvironment;
    }

    public Class getFragmentClass() {
        return fragmentClass;
    }

    public Class getGuideFragmentClass() {
        return guideFragmentClass;
    }

    public Class getFaceTrackClass() {
        return faceTrackClass;
    }

    public boolean isRandomAction() {
        return randomAction;
    }

    public boolean isReturnActionPic() {
        return returnActionPic;
    }

    public boolean isFrontHack() {
        return getHackMode() == FaceInterface.HackMode.CW_LIVE_FRONT_HACK;
    }

    public int getFacing() {
        return facing;
    }

    public String getSaveLogoPath() {
        return saveLogoPath;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public int getImageCompressionRatio() {
        return imageCompressionRatio;
    }

    public ResultPageCallback getResultPageCallback() {
        return resultPageCallback;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getHiddenWatermask() {
        return hiddenWatermask;
    }

    public String getBottomTipsString() {
        return bottomTipsString;
    }

    public String getPlatformSessionId() {
        return platformSessionId;
    }

    public String getPlatformSceneId() {
        return platformSceneId;
    }

    public String getPlatformFlowId() {
        return platformFlowId;
    }

    public String getBizParams() {
        return bizParams;
    }

    public boolean isErrorDialog() {
        return errorDialog;
    }

    public List<Integer> getInterceptErrorCode() {
        return interceptErrorCode;
    }

    public boolean isCheckScreen() {
        return checkScreen;
    }

    public boolean isBeauty() {
        return beauty;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public int getBeautyType() {
        return beautyType;
    }

    public boolean isCheckMultiFace() {
        return checkMultiFace;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public boolean isRecordVideo() {
        return recordVideo;
    }

    public boolean isRecordAudio() {
        return recordAudio;
    }

    public int getFaceMissingMillisecond() {
        return faceMissingMillisecond;
    }

    public FaceStageCallback getFaceStageCallback() {
        return faceStageCallback;
    }

    public ErrorDialogRetryCallback getErrorDialogRetryCallback() {
        return errorDialogRetryCallback;
    }

    public FrontDetectCallback getFrontDetectCallback() {
        return frontDetectCallback;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPublicKeyIndex() {
        return publicKeyIndex;
    }

    public String getBackDialogText() {
        return backDialogText;
    }

    public boolean isEnableBackDialog() {
        return enableBackDialog;
    }

    public IEnc getFaceParamsEnc() {
        return faceParamsEnc;
    }

    @Override
    public CwLiveConfig clone() {
        // Builds the copy through the constructor and then copies the fields one by one, so it
        // does not depend on Cloneable or super.clone. actionList and interceptErrorCode get new
        // lists, so shuffling the copy leaves the original alone. Callbacks, classes, the encoder,
        // the UI config and errorConfig are shared by reference.
        CwLiveConfig c = new CwLiveConfig();
        c.licence = licence;
        c.packageLicence = packageLicence;
        c.multiPackageLicence = multiPackageLicence;
        c.multiPackages = multiPackages;
        c.checkRuntimeEnvironment = checkRuntimeEnvironment;
        c.interceptUnsafeRuntimeEnvironment = interceptUnsafeRuntimeEnvironment;
        c.checkBusyBox = checkBusyBox;
        c.showTimeoutDialog = showTimeoutDialog;
        c.secureOn = secureOn;
        // flashType and actionCount are derived again from the source's values. On other builds
        // flashType becomes FLASH_NONE, and a FLASH_PREPARE source gives the copy an actionCount
        // of 0.
        c.flashType = (VersionUtil.isShanDongVersion() || VersionUtil.isFantifraudVersion()) ? flashType : FLASH_NONE;
        c.actionGroupCount = actionGroupCount;
        c.actionCount = flashType == FLASH_PREPARE ? 0 : actionCount;
        c.mustBlink = mustBlink;
        c.actionList = new ArrayList<>(actionList);
        c.randomAction = randomAction;
        c.returnActionPic = returnActionPic;
        c.prepareStageTimeout = prepareStageTimeout;
        c.actionStageTimeout = actionStageTimeout;
        c.detectTimesPerAction = detectTimesPerAction;
        c.playSound = playSound;
        c.showArrow = showArrow;
        c.pushFrame = pushFrame;
        c.hackMode = hackMode;
        // The copy's limit is raised to at least 300: 150 becomes 300, while 350 and 500 are kept.
        c.maxHackParamSize = Math.max(maxHackParamSize, 300);
        c.showReadyPage = showReadyPage;
        c.showSuccessResultPage = showSuccessResultPage;
        c.showFailResultPage = showFailResultPage;
        c.showFailRestartButton = showFailRestartButton;
        c.facing = facing;
        c.saveLogoPath = saveLogoPath;
        c.imageCompressionRatio = imageCompressionRatio;
        c.pageWidth = pageWidth;
        c.locale = locale;
        c.hiddenWatermask = hiddenWatermask;
        c.bottomTipsString = bottomTipsString;
        c.platformActionSequence = platformActionSequence;
        c.platformSceneId = platformSceneId;
        c.platformSessionId = platformSessionId;
        c.platformFlowId = platformFlowId;
        c.errorDialog = errorDialog;
        // The copy gets its own list, even when the source still points at the shared
        // defaultErrorCodes.
        c.interceptErrorCode = new ArrayList<>(interceptErrorCode);
        c.checkScreen = checkScreen;
        c.beauty = beauty;
        c.beautyType = beautyType;
        c.beautyLevel = beautyLevel;
        c.checkMultiFace = checkMultiFace;
        c.encryptType = encryptType;
        c.recordVideo = recordVideo;
        c.recordAudio = recordAudio;
        c.faceMissingMillisecond = faceMissingMillisecond;
        c.fragmentClass = fragmentClass;
        c.guideFragmentClass = guideFragmentClass;
        c.faceTrackClass = faceTrackClass;
        c.faceParamsEnc = faceParamsEnc;
        c.frontLiveCallback = frontLiveCallback;
        c.resultCallBack = resultCallBack;
        c.frontDetectCallback = frontDetectCallback;
        c.resultPageCallback = resultPageCallback;
        c.faceStageCallback = faceStageCallback;
        c.errorDialogRetryCallback = errorDialogRetryCallback;
        c.cwBaseUiConfig = cwBaseUiConfig;
        c.publicKey = publicKey;
        c.publicKeyIndex = publicKeyIndex;
        c.voiceprint = voiceprint;
        c.voiceprintString = voiceprintString;
        c.showSwitchCamera = showSwitchCamera;
        c.liveDetectAfterAnim = liveDetectAfterAnim;
        c.timeOutRetryCount = timeOutRetryCount;
        c.openActionDetectConsistent = openActionDetectConsistent;
        c.actionDonePlayVoice = actionDonePlayVoice;
        c.actionInconsistentInterrupt = actionInconsistentInterrupt;
        c.openLightInterrupt = openLightInterrupt;
        c.backDialogText = backDialogText;
        c.enableBackDialog = enableBackDialog;
        c.errorConfig = errorConfig;
        c.maskBgRes = maskBgRes;
        c.minFace = minFace;
        c.maxFace = maxFace;
        c.userName = userName;
        c.bizParams = bizParams;
        c.landscape = landscape;
        return c;
    }

    public CwLiveConfig backDialog(boolean show, String text) {
        this.enableBackDialog = show;
        this.backDialogText = text;
        return this;
    }

    public CwLiveConfig publicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    public CwLiveConfig publicKeyIndex(String publicKeyIndex) {
        this.publicKeyIndex = publicKeyIndex;
        return this;
    }

    public CwLiveConfig landscape(boolean landscape, Context context) {
        // Landscape is stored as true only when it is requested and Builder.isPad reports true for
        // the context; otherwise false is stored.
        this.landscape = landscape && Builder.isPad(context);
        return this;
    }

    public boolean isVoiceprint() {
        return voiceprint;
    }

    public String getVoiceprintString() {
        return voiceprintString;
    }

    public CwLiveConfig voiceprint(boolean voiceprint) {
        // Delegates with an empty voiceprint string.
        return voiceprint(voiceprint, "");
    }

    public CwLiveConfig voiceprint(boolean voiceprint, String voiceprintString) {
        this.voiceprintString = voiceprintString;
        // The flag ends true only on the BOXAL build, and only when
        // com.dear.audiotools.AudioRecorder can be loaded. The class lookup runs on every build,
        // and a failed lookup forces the flag to false. voiceprintString is stored either way.
        try {
            this.voiceprint = voiceprint && VersionUtil.isBOXALVersion();
            Class.forName("com.dear.audiotools.AudioRecorder");
        } catch (ClassNotFoundException e) {
            this.voiceprint = false;
        }

        return this;
    }

    public CwLiveConfig packageLicence(String packageLicence) {
        this.packageLicence = packageLicence;
        return this;
    }

    public CwLiveConfig packageLicence(String[] packageLicence, String multiPackageLicence) {
        this.multiPackageLicence = multiPackageLicence;
        // Joins the array with commas into multiPackages. ["a", "b"] gives "a,b," and then "a,b"
        // once the trailing comma is cut, and a null element is appended as "null". A null or
        // empty array clears multiPackages.
        if (packageLicence != null && packageLicence.length > 0) {
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < packageLicence.length; i++) {
                sb.append(packageLicence[i]).append(",");
            }

            String pLicence = sb.toString();
            if (!TextUtils.isEmpty(sb.toString())) {//去掉逗号
                multiPackages = pLicence.substring(0, pLicence.length() - 1);
            }
        } else {
            multiPackages = "";
        }
        return this;
    }

    public boolean isShowSwitchCamera() {
        return showSwitchCamera;
    }

    public CwLiveConfig showSwitchCamera(boolean show) {
        this.showSwitchCamera = show;
        return this;
    }

    public boolean isLiveDetectAfterAnim() {
        return liveDetectAfterAnim;
    }

    public CwLiveConfig setLiveDetectAfterAnim(boolean liveDetectAfterAnim) {
        this.liveDetectAfterAnim = liveDetectAfterAnim;
        return this;
    }

    public boolean isShowTimeoutDialog() {
        return showTimeoutDialog;
    }

    public CwLiveConfig showTimeoutDialog(boolean showTimeoutDialog) {
        this.showTimeoutDialog = showTimeoutDialog;
        return this;
    }

    public int getTimeOutRetryCount() {
        return timeOutRetryCount;
    }

    public CwLiveConfig timeOutRetryCount(int timeOutRetryCount) {
        // Any negative value is stored as -1, so -5 becomes -1; 0 and positive values are kept.
        this.timeOutRetryCount = timeOutRetryCount < 0 ? -1 : timeOutRetryCount;
        return this;
    }

    public CwLiveConfig errorConfig(ErrorConfig errorConfig) {
        this.errorConfig = errorConfig;
        return this;
    }

    public boolean isActionSequenceNull() {
        // TextUtils.equals with null is true only for a null sequence. An empty string therefore
        // counts as a platform sequence with no actions: getActionCount then gives 0 and
        // getFlashType gives FLASH_NONE.
        return TextUtils.equals(platformActionSequence, null);
    }

    private boolean hasFlashAction() {
        // Looks for a 'C' anywhere in the string, not only as a whole token.
        return !TextUtils.isEmpty(platformActionSequence) && platformActionSequence.contains("C");
    }

    private ArrayList<Integer> parsePlatformActions() {
        ArrayList<Integer> actions = new ArrayList<>();
        if (TextUtils.isEmpty(platformActionSequence)) {
            return actions;
        }

        // Splits on commas without trimming, so tokens must be single upper-case letters with no
        // spaces: "E, M" yields only [8], because " M" matches no case. Unknown tokens leave
        // action at -1 and are skipped, while duplicates are kept in order.
        String[] codes = platformActionSequence.split(",");
        for (int i = 0; i < codes.length; i++) {
            String str = codes[i];
            int action = -1;
            switch (str) {
                case "E":
                    action = 8;
                    break;
                case "M":
                    action = 16;
                    break;
                case "L":
                    action = 2;
                    break;
                case "R":
                    action = 4;
                    break;
                case "U":
                    action = 32;
                    break;
                case "S":
                    // S has no break of its own and falls into the C case's break, which keeps
                    // action at 256. C itself leaves action at -1, so it adds nothing.
                    action = 256;
                case "C":
                    //由单独的参数控制，无需放到list中
                    break;
            }
            if (action > 0) {
                actions.add(action);
            }
        }

        return actions;
    }

    public String getUserName() {
        return this.userName;
    }

    public boolean isActionDonePlayVoice() {
        return actionDonePlayVoice;
    }

    public CwLiveConfig actionDonePlayVoice(boolean actionDonePlayVoice) {
        this.actionDonePlayVoice = actionDonePlayVoice;
        return this;
    }

    public boolean isOpenActionDetectConsistent() {
        return openActionDetectConsistent;
    }

    public CwLiveConfig openActionDetectConsistent(boolean openActionDetectConsistent) {
        this.openActionDetectConsistent = openActionDetectConsistent;
        return this;
    }

    public boolean isActionInconsistentInterrupt() {
        return actionInconsistentInterrupt;
    }

    public CwLiveConfig actionInconsistentInterrupt(boolean actionInconsistentInterrupt) {
        this.actionInconsistentInterrupt = actionInconsistentInterrupt;
        return this;
    }

    public boolean isOpenLightInterrupt() {
        return openLightInterrupt;
    }

    public CwLiveConfig openLightInterrupt(boolean openLightInterrupt) {
        this.openLightInterrupt = openLightInterrupt;
        return this;
    }

    public float getMinFace() {
        return minFace;
    }

    public CwLiveConfig minFace(float minFace) {
        this.minFace = minFace;
        return this;
    }

    public float getMaxFace() {
        return maxFace;
    }

    public CwLiveConfig maxFace(float maxFace) {
        this.maxFace = maxFace;
        return this;
    }

    public int getMaskBgRes() {
        return maskBgRes;
    }

    public ErrorConfig getErrorConfig() {
        return errorConfig;
    }

    public CwLiveConfig maskBgRes(int maskBgRes) {
        this.maskBgRes = maskBgRes;
        return this;
    }

    @Override
    public String toString() {
        // Lists only some fields, including the full licence string; callbacks, keys and platform
        // fields are left out.
        return "CwLiveConfig{licence='" + licence + "', actionCount=" + actionCount + ", actionList=" + actionList
                + ", randomAction=" + randomAction + ", returnActionPic=" + returnActionPic
                + ", prepareStageTimeout=" + prepareStageTimeout + ", actionStageTimeout=" + actionStageTimeout
                + ", detectTimesPerAction=" + detectTimesPerAction + ", playSound=" + playSound
                + ", showArrow=" + showArrow + ", pushFrame=" + pushFrame + ", hackMode=" + hackMode
                + ", showReadyPage=" + showReadyPage + ", showResultPage=" + showSuccessResultPage
                + ", showFailResultPage=" + showFailResultPage + ", facing=" + facing
                + ", saveLogoPath='" + saveLogoPath + "', imageCompressionRatio=" + imageCompressionRatio
                + ", showSwitchCamera=" + showSwitchCamera + ", isLiveDetectAfterAnim=" + liveDetectAfterAnim
                + ", showTimeoutDialog=" + showTimeoutDialog + ", timeOutRetryCount=" + timeOutRetryCount
                + ", isOpenActionDetectConsistent=" + openActionDetectConsistent
                + ", isActionDonePlayVoice=" + actionDonePlayVoice
                + ", isActionInconsistentInterrupt=" + actionInconsistentInterrupt
                + ", isOpenLightInterrupt=" + openLightInterrupt + "}";
    }
}
