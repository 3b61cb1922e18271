/*
 * Runs one liveness session on a camera page. The first onCameraOpened starts the engine through
 * the presenter (initSdk, then beginLive). startActionDetect then builds the step list, and
 * startStep runs each step with a countdown driven by MESSAGE_STAGE_TICK messages. The presenter's
 * calls (tips, attacks, flash colours, finished actions, verification) are posted to handler
 * before they touch the screen. The verdict comes from the local check or from a broadcast.
 * isSetResult marks the end of the session; after it is set, frames, new steps and later failures
 * are ignored. The subclass draws the page by overriding the empty hook methods.
 */
package cn.lansatec.liveness.live;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import cn.lansatec.agr.Builder;
import cn.lansatec.agr.Constants;
import cn.lansatec.agr.MainHandler;
import cn.lansatec.agr.R;
import cn.lansatec.agr.base.CwBaseFragment;
import cn.lansatec.agr.callback.FrontDetectCallback;
import cn.lansatec.agr.callback.ResultCallBack;
import cn.lansatec.agr.camera.CwCameraView;
import cn.lansatec.agr.camera.Size;
import cn.lansatec.agr.config.CwLiveConfig;
import cn.lansatec.agr.entity.ColorInfo;
import cn.lansatec.agr.entity.ErrorInfo;
import cn.lansatec.agr.entity.LiveInfo;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;
import cn.lansatec.util.LoggerUtil;

/**
 * The live screen's core. It owns the camera view and feeds its frames to the presenter, brings
 * the engine up once the camera is open, runs the steps (the ready step 1, the configured actions
 * and the flash step 512) with their timers, turns the engine's answers into tips, failures and the
 * result, waits for the server's verdict (broadcast action.broadcast.live) when the anti-attack
 * check is the server's, and reports to the config's callbacks. Engine callbacks may come on any
 * thread; the screen work is posted to the main thread.
 */
public abstract class CwBaseLiveFragment extends CwBaseFragment implements LiveContract.LiveView, CwCameraView.Callback {
    /**
     * The once-a-second countdown message; it is removed whenever a stage ends or the session
     * stops.
     */
    public static final int MESSAGE_STAGE_TICK = 2001;
    public static final int STEP_NONE = 0;
    /**
     * Phases reported by getCurrentStep: the ready step, an action or flash step, and the
     * verification after the last step.
     */
    public static final int STEP_PREPARE = 1;
    public static final int STEP_ACTION = 2;
    public static final int STEP_VERIFY = 3;
    /**
     * Action code of the flash step; during it, currentColor picks the colour by lightIndex
     * instead of entry 0.
     */
    public static final int ACTION_LIGHT = 512;
    /**
     * Voice cue passed to startTipsVoice once a step is done.
     */
    public static final int TIPS_ACTION_DONE = 6;

    public View rootView;
    public CwLiveConfig mConfig;
    public CwCameraView cwCameraView;
    public LiveContract.LivePresenter mPresenter;
    /**
     * Every message goes to dispatchHandleMessage; returning true marks it as handled.
     */
    public final Handler handler = new MainHandler(msg -> {
        dispatchHandleMessage(msg);
        return true;
    });
    /**
     * Sent as the second value of the ErrorInfo for a 703 timeout; it starts at 730.
     */
    public int lastNoZeroTipsInfo = 730;
    /**
     * Set once the session ends with a result, a failure or a cancel; most entry points return
     * early while it is true.
     */
    public volatile boolean isSetResult;
    /**
     * True only when the session ended with 618.
     */
    public boolean isStartActivity;
    /**
     * Records a pause while the engine was running and there was no result yet.
     */
    public boolean isInterruptedLive;
    public List<ColorInfo> colorInfos;

    public List<Integer> actionSteps = new ArrayList<>();
    /**
     * Index in actionSteps of the step that is running.
     */
    public int stepIndex;
    /**
     * Action code of the running step; currentColor and the posted callbacks compare against it.
     */
    public volatile int currentAction;
    public volatile int currentStep = STEP_NONE;
    /**
     * Seconds left in the stage; each tick lowers it by one.
     */
    public int remainingSeconds;
    /**
     * Timeout-dialog retries, compared with getTimeOutRetryCount.
     */
    public int timeoutRetries;
    /**
     * Index in colorInfos of the flash colour on screen; the first flash colour is 1, since 0 is
     * the default.
     */
    public volatile int lightIndex;
    /**
     * Becomes true when onLightFinish is called at the last colour; the presenter reads it through
     * isAllLightColor.
     */
    public volatile boolean allLightColor;
    public boolean sdkReady;
    /**
     * True while the host's verdict broadcast is awaited; pass and fail broadcasts count only
     * while it is set.
     */
    public boolean waitingServer;
    public LiveInfo liveInfo;
    public Dialog timeoutDialog;
    public LiveBroadcastReceiver liveBroadcastReceiver;
    public LocalBroadcastManager liveBroadcastManager;
    /**
     * A single Runnable instance, so stopLive can remove a delayed start of the next step.
     */
    public final Runnable nextStep = this::startStep;

    public abstract void tryAgain();

    public abstract ColorInfo getDefaultColor();

    public abstract void updateTipsView(String tips);

    @Override
    public void setPresenter(LiveContract.LivePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setLiveConfig(CwLiveConfig config) {
        this.mConfig = config;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A config set through setLiveConfig before attaching takes precedence over the Builder's.
        if (mConfig == null) {
            mConfig = Builder.getCwLiveConfig();
        }
        liveBroadcastManager = LocalBroadcastManager.getInstance(context);
        liveBroadcastReceiver = new LiveBroadcastReceiver();
        // Registered on attach and removed on detach, so verdicts are heard for as long as the
        // fragment is attached.
        liveBroadcastManager.registerReceiver(liveBroadcastReceiver, new IntentFilter(Constants.ACTION_BROADCAST_LIVE));
    }

    /**
     * The subclass inflates rootView and finds cwCameraView before calling this.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The callback is set only if the subclass found a camera view.
        if (cwCameraView != null) {
            cwCameraView.setCallback(this);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera opens only when the permission is granted and there is no result yet; onPause
        // closes it again.
        if (!isSetResult && cwCameraView != null
                && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cwCameraView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records a pause during a running session; the camera is closed in either case.
        if (!isSetResult && sdkReady) {
            isInterruptedLive = true;
        }
        if (cwCameraView != null) {
            cwCameraView.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timers and detection before the engine is released.
        stopLive();
        // Drops posted tips, colour changes and steps, so none of them runs after destroy.
        handler.removeCallbacksAndMessages(null);
        if (mPresenter != null) {
            mPresenter.releaseSdk();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (liveBroadcastManager != null && liveBroadcastReceiver != null) {
            liveBroadcastManager.unregisterReceiver(liveBroadcastReceiver);
            liveBroadcastReceiver = null;
        }
    }

    // ---- camera

    @Override
    public void onCameraOpened(Size previewSize) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Passes the screen size in pixels and the current orientation, so the page can scale the
        // preview.
        adjustPreviewView(previewSize, new Point(metrics.widthPixels, metrics.heightPixels),
                getResources().getConfiguration().orientation);
        startPreviewAnim();
        // The camera opens again after each resume, but the engine starts only at the first
        // opening.
        if (!sdkReady && !isSetResult) {
            startSdk();
        }
    }

    @Override
    public void onCameraError(Exception e) {
        LoggerUtil.e("CwBaseLiveFragment.onCameraError: " + e);
        // A camera failure ends the session with code 30002.
        onLiveFail(30002);
    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height, int angle, int mirror) {
        // No frame reaches the engine before startSdk succeeds or after the session ends.
        if (mPresenter == null || isSetResult || !sdkReady) {
            return;
        }
        // The colour on screen goes with each frame; during the flash step it is the flash colour
        // at lightIndex.
        int[] rgb = currentColor().getRgbColor();
        // The arguments land in FaceDetectFrame's (width, height, format, angle, mirror, r, g, b).
        mPresenter.processFrame(data, width, height, ImageFormat.NV21, angle, mirror, rgb[0], rgb[1], rgb[2]);
    }

    /**
     * Sizes the preview for the camera's preview size on a screen of the given size and
     * orientation (Configuration.ORIENTATION_*).
     */
    public void adjustPreviewView(Size previewSize, Point screenSize, int orientation) {
    }

    public void startPreviewAnim() {
    }

    // ---- engine and steps

    public void startSdk() {
        int ret = mPresenter.initSdk();
        // Any nonzero code from initSdk or beginLive ends the session with that same code.
        if (ret != 0) {
            onLiveFail(ret);
            return;
        }
        // Frames are accepted from here on, and a later camera opening does not start the engine
        // again.
        sdkReady = true;
        initAlgorithmSuccess();
        dismissProgress(100);
        Context context = getContext();
        ret = mPresenter.beginLive(context, mConfig.getMultiPackages(), mConfig.getLicence(), mConfig.getPackageLicence());
        if (ret != 0) {
            onLiveFail(ret);
            return;
        }
        startActionDetect();
    }

    public void initAlgorithmSuccess() {
    }

    public void dismissProgress(int percent) {
    }

    /**
     * Builds the steps: the ready step and the actions, and the flash step 512 first (FLASH_PREPARE)
     * or last when the flash is on.
     */
    public void startActionDetect() {
        // Copies the list, so adding the flash step leaves the config's list unchanged.
        actionSteps = new ArrayList<>(mConfig.getRandomActionList());
        int flashType = mConfig.getFlashType();
        if (flashType == CwLiveConfig.FLASH_PREPARE) {
            // FLASH_PREPARE puts the flash after the first entry, e.g. [1, a, b] becomes [1, 512,
            // a, b]; this needs the list to hold at least one entry.
            actionSteps.add(1, ACTION_LIGHT);
        } else if (flashType != CwLiveConfig.FLASH_NONE) {
            // Any other type except FLASH_NONE adds the flash after the last action.
            actionSteps.add(ACTION_LIGHT);
        }
        // The colours are built only once: entry 0 is the page default, then red, green and blue,
        // each with the RGB values sent with frames and a mask picture.
        if (colorInfos == null) {
            colorInfos = new ArrayList<>();
            colorInfos.add(getDefaultColor());
            colorInfos.add(new ColorInfo(Color.RED, new int[]{255, 0, 0}, R.drawable.cw_live_round_mask_red));
            colorInfos.add(new ColorInfo(Color.GREEN, new int[]{0, 255, 0}, R.drawable.cw_live_round_mask_lightgreen));
            colorInfos.add(new ColorInfo(Color.BLUE, new int[]{0, 0, 255}, R.drawable.cw_live_round_mask_blue));
        }
        stepIndex = 0;
        startStep();
    }

    public void startStep() {
        // Nothing runs past the last step or after the session has ended.
        if (isSetResult || stepIndex >= actionSteps.size()) {
            return;
        }
        currentAction = actionSteps.get(stepIndex);
        // Code 1 is the ready step and uses the prepare timeout; every other code, the flash
        // included, uses the action timeout.
        currentStep = currentAction == 1 ? STEP_PREPARE : STEP_ACTION;
        if (currentAction == ACTION_LIGHT) {
            allLightColor = false;
            // The flash starts at the first flash colour, index 1.
            lightIndex = 1;
            setBgcColor(lightIndex);
        }
        // Tells the engine which action to look for in the frames that follow.
        mPresenter.skipAction(currentAction);
        updateStepView(currentAction);
        startTipsVoice(currentAction);
        startStageTimer(currentAction == 1 ? mConfig.getPrepareStageTimeout() : mConfig.getActionStageTimeout());
    }

    /**
     * Counts the stage down in seconds; 0 means no limit.
     */
    public void startStageTimer(int seconds) {
        // Removes any earlier tick, so two countdowns never run at once.
        handler.removeMessages(MESSAGE_STAGE_TICK);
        remainingSeconds = seconds;
        // A negative value is shown as 0, meaning no limit, and no tick is sent.
        setMaxProgress(Math.max(seconds, 0));
        if (seconds > 0) {
            updateProgressBar(seconds);
            handler.sendEmptyMessageDelayed(MESSAGE_STAGE_TICK, 1000);
        }
    }

    public void onStageTimeout() {
        stopLive();
        int retryCount = mConfig.getTimeOutRetryCount();
        // A negative retry count allows the dialog every time. With a count of 2 the dialog shows
        // after the first and second timeouts (retries 0 and 1), and the third timeout fails with
        // 703.
        if (mConfig.isShowTimeoutDialog() && (retryCount < 0 || timeoutRetries < retryCount)) {
            showTimeoutDialog();
        } else {
            onLiveFail(703);
        }
    }

    public void showTimeoutDialog() {
        Context context = getContext();
        // A detached fragment has no context, so no dialog is shown.
        if (context == null) {
            return;
        }
        timeoutDialog = new Dialog(context);
        timeoutDialog.setContentView(R.layout.cw_dialog_live_time_out);
        timeoutDialog.setCancelable(false);
        if (timeoutDialog.getWindow() != null) {
            timeoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        timeoutDialog.findViewById(R.id.cw_live_restart).setOnClickListener(v -> {
            timeoutDialog.dismiss();
            // Counted before tryAgain, so the next timeout sees this retry.
            timeoutRetries++;
            tryAgain();
        });
        timeoutDialog.findViewById(R.id.cw_live_cancel).setOnClickListener(v -> {
            timeoutDialog.dismiss();
            // Cancelling ends the session as a timeout failure.
            onLiveFail(703);
        });
        timeoutDialog.show();
    }

    /**
     * Stops detection, the timer and the voice.
     */
    public void stopLive() {
        handler.removeMessages(MESSAGE_STAGE_TICK);
        // Also cancels a next step that is waiting for the action animation to end.
        handler.removeCallbacks(nextStep);
        if (mPresenter != null) {
            mPresenter.closeLive();
        }
        if (timeoutDialog != null && timeoutDialog.isShowing()) {
            timeoutDialog.dismiss();
        }
        stopTipsVoice();
    }

    /**
     * Starts the steps again with the config's current actions.
     */
    public void restartActionDetect() {
        stopLive();
        // Clears the result and flash state of the last attempt and shows the default colour
        // again.
        liveInfo = null;
        waitingServer = false;
        allLightColor = false;
        lightIndex = 0;
        if (colorInfos != null) {
            setBgcColor(0);
        }
        // The steps restart only when the engine is running; otherwise startSdk starts them after
        // the camera opens.
        if (sdkReady) {
            startActionDetect();
        }
    }

    public int getCurrentAction() {
        return currentAction;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public byte[] getBestFace() {
        return liveInfo == null ? null : liveInfo.getBestFace();
    }

    public ColorInfo currentColor() {
        if (colorInfos == null) {
            return getDefaultColor();
        }
        // Uses entry 0 except during the flash step.
        return colorInfos.get(currentAction == ACTION_LIGHT ? lightIndex : 0);
    }

    // ---- hooks for the page

    public void updateStepView(int actionStep) {
    }

    public void updateTipsView(int infoCode, int actionType) {
    }

    public void startTipsVoice(int action) {
    }

    public void stopTipsVoice() {
    }

    public void setMaxProgress(int max) {
    }

    public void updateProgressBar(int seconds) {
    }

    /**
     * Shows colour colorInfos[colorType] (0 is the default colour).
     */
    public void setBgcColor(int colorType) {
    }

    public void onActionFinish(int actionType) {
    }

    public void showHackDialog() {
        // The broadcast receiver relies on this flag, so a subclass that overrides this method
        // needs to call super.
        waitingServer = true;
    }

    public void dismissHackDialog() {
        // A subclass that overrides this method clears the flag only by calling super.
        waitingServer = false;
    }

    /**
     * The session ended with code (618 success); the page shows the result or closes.
     */
    public void start2ResultPage(int code) {
        // Marks the end before stopLive, so the frames and posted callbacks that follow are
        // ignored.
        isSetResult = true;
        waitingServer = false;
        isStartActivity = code == 618;
        stopLive();
    }

    public void onActivityRestart() {
    }

    public void dispatchHandleMessage(Message msg) {
        if (msg.what == MESSAGE_STAGE_TICK) {
            // For a 10-second stage the ticks show 9, 8, … 0, and the tick that reaches 0 calls
            // onStageTimeout about 10 s after the stage began.
            remainingSeconds--;
            updateProgressBar(remainingSeconds);
            if (remainingSeconds <= 0) {
                onStageTimeout();
            } else {
                handler.sendEmptyMessageDelayed(MESSAGE_STAGE_TICK, 1000);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the end, the base behaviour closes the activity; before it, the back press reports
        // a cancel with Constants.LIVE_CANCEL and also closes the activity.
        if (isSetResult) {
            super.onBackPressed();
        } else {
            doCallback(true, false, true, Constants.LIVE_CANCEL, null);
        }
    }

    // ---- results

    public void onLiveFail(int code) {
        // Only the first ending counts: the failure is reported, then the result page is shown.
        if (isSetResult) {
            return;
        }
        doCallback(false, false, false, code, null);
        start2ResultPage(code);
    }

    /**
     * Reports to the config's callbacks: a cancel or a failure (code; 703 carries the last tip)
     * through FrontDetectCallback, which ends the session, or the collected LiveInfo through
     * ResultCallBack. finish closes the host activity.
     */
    public void doCallback(boolean finish, boolean success, boolean cancel, int code, LiveInfo info) {
        // A cancel or failure ends the session here, and only the first one is reported. Success
        // skips this check; onFrontVerifyEnd checks isSetResult before it calls.
        if (!success) {
            if (isSetResult) {
                return;
            }
            isSetResult = true;
            stopLive();
        }
        FrontDetectCallback detectCallback = mConfig.getFrontDetectCallback();
        if (cancel) {
            if (detectCallback != null) {
                detectCallback.onLivenessCancel(code);
            }
        } else if (success) {
            ResultCallBack resultCallBack = mConfig.getResultCallBack();
            if (resultCallBack != null && info != null) {
                resultCallBack.onLivenessSuccess(info);
            }
        } else if (detectCallback != null) {
            // A timeout also carries the last tip code.
            detectCallback.onLivenessFail(code == 703 ? new ErrorInfo(703, lastNoZeroTipsInfo) : new ErrorInfo(code));
        }
        FragmentActivity activity = getActivity();
        // The host activity closes only when finish is set, as it is for a cancel.
        if (finish && activity != null) {
            activity.finish();
        }
    }

    // ---- LiveView: the presenter's calls

    @Override
    public void onFaceInfo(FaceInfo[] faceInfos, int count) {
    }

    @Override
    public void onSwitchTips(int tipCode, int actionState) {
        // Tips that arrive after the end are dropped on the handler.
        handler.post(() -> {
            if (!isSetResult) {
                updateTipsView(tipCode, actionState);
            }
        });
    }

    @Override
    public void onAttack(int errorCode) {
        // An attack code from the engine becomes a failure, run on the handler.
        handler.post(() -> onLiveFail(errorCode));
    }

    /**
     * A flash colour was taken: the next one shows, or all are done.
     */
    @Override
    public void onLightFinish(int actionState, FaceDetectFrame frame) {
        // At the last colour (index 3 of the four built) no new colour is set; the flag tells the
        // presenter that the flash is complete.
        if (colorInfos == null || lightIndex >= colorInfos.size() - 1) {
            allLightColor = true;
            return;
        }
        // The index is taken before posting, so the posted change uses the value from this call.
        int next = ++lightIndex;
        handler.post(() -> setBgcColor(next));
    }

    @Override
    public boolean isAllLightColor() {
        return allLightColor;
    }

    /**
     * The step is done: detection pauses at once, and the next step starts after the action
     * animation.
     */
    @Override
    public void onActionFinish(int actionState, FaceDetectFrame frame) {
        if (mPresenter != null) {
            // Action -1 pauses detection at once, on the calling thread, before the handler runs.
            mPresenter.skipAction(-1);
        }
        handler.post(() -> {
            // A late answer for a step that has already been replaced is ignored.
            if (isSetResult || actionState != currentAction) {
                return;
            }
            handler.removeMessages(MESSAGE_STAGE_TICK);
            if (actionState == ACTION_LIGHT) {
                // After the flash the screen goes back to the default colour.
                setBgcColor(0);
            }
            onActionFinish(actionState);
            startTipsVoice(TIPS_ACTION_DONE);
            // After the last step nothing is scheduled; onFrontVerifyStart and onFrontVerifyEnd
            // end the session.
            if (stepIndex + 1 < actionSteps.size()) {
                stepIndex++;
                // Waits for the action animation's duration, read from resources, before the next
                // step.
                handler.postDelayed(nextStep, getResources().getInteger(R.integer.new_live_action_anim_duration));
            }
        });
    }

    @Override
    public void onFrontVerifyStart() {
        handler.post(() -> {
            // Verification has no time limit: the countdown stops and detection closes.
            currentStep = STEP_VERIFY;
            handler.removeMessages(MESSAGE_STAGE_TICK);
            if (mPresenter != null) {
                mPresenter.closeLive();
            }
        });
    }

    /**
     * Every step is done. The LiveInfo goes to the host; with the local anti-attack check (hack
     * mode 1) its verdict decides, otherwise the screen waits for the server's.
     */
    @Override
    public void onFrontVerifyEnd(LiveInfo info, boolean safe) {
        handler.post(() -> {
            if (isSetResult) {
                return;
            }
            liveInfo = info;
            // The best face is stored on Builder before the verdict is known.
            Builder.serverBestFace = info.getBestFace();
            // If the local verdict is unsafe, the session fails with 704 and the LiveInfo is not
            // sent.
            if (mConfig.isFrontHack()) {
                if (safe) {
                    doCallback(false, true, false, 618, info);
                    start2ResultPage(618);
                } else {
                    onLiveFail(704);
                }
            } else {
                // The result goes to the host before the wait; the verdict broadcast then decides
                // what the page shows.
                doCallback(false, true, false, 618, info);
                showHackDialog();
            }
        });
    }

    /**
     * The server's verdict, sent by Builder.setFaceResult.
     */
    public class LiveBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int resultCode = intent.getIntExtra("resultCode", 0);
            LoggerUtil.d("CwBaseLiveFragment.onReceive: " + resultCode);
            switch (resultCode) {
                case Builder.FACE_LIVE_PASS:
                    // Pass and fail count only while waiting; stop and restart work at any time.
                    if (waitingServer) {
                        dismissHackDialog();
                        start2ResultPage(618);
                    }
                    break;
                case Builder.FACE_LIVE_FAIL:
                    if (waitingServer) {
                        dismissHackDialog();
                        start2ResultPage(706);
                    }
                    break;
                case Builder.FACE_STOP:
                    dismissHackDialog();
                    // Stop ends the session as a cancel without calling the config's callbacks.
                    start2ResultPage(Constants.LIVE_CANCEL);
                    break;
                case Builder.FACE_RESTART:
                    dismissHackDialog();
                    // Restart is handed over to the page's tryAgain.
                    tryAgain();
                    break;
                default:
                    break;
            }
        }
    }
}
