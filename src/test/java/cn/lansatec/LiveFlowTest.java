/*
 * Drives LiveActivity and its CwLiveFragment end to end under Robolectric. Each test puts a config
 * on Builder, brings the screen up, marks the SDK ready and starts action detection itself, then
 * feeds results into LivePresenter.onFaceDetect and advances the paused main looper by hand.
 * Results come back through the config's result and front-detect callbacks, which append to
 * events, while fields of the fragment and presenter show the current step, tips and ring colour.
 * The cases cover the step order and tips, the server verdicts, a restart with a new sequence,
 * timeouts with a retry, an attack and the back key.
 */
package cn.lansatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.lansatec.agr.Builder;
import cn.lansatec.agr.FaceRect2;
import cn.lansatec.agr.LiveActivity;
import cn.lansatec.agr.LiveResult;
import cn.lansatec.agr.LiveResultActivity;
import cn.lansatec.agr.R;
import cn.lansatec.agr.callback.FrontDetectCallback;
import cn.lansatec.agr.camera.Size;
import cn.lansatec.agr.config.CwLiveConfig;
import cn.lansatec.agr.entity.ErrorInfo;
import cn.lansatec.agr.entity.LiveInfo;
import cn.lansatec.liveness.live.LivePresenter;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;
import cn.lansatec.ui.CwLiveFragment;

/**
 * The live screen behind the licence check: the stand-in engine refuses every licence, so each
 * test starts the steps as a licensed start would and then answers as the engine would, through
 * LivePresenter.onFaceDetect.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFlowTest {
    /**
     * Collects each LiveInfo result and the cancel and failure strings in arrival order; tests
     * compare whole lists against it.
     */
    final List<Object> events = new ArrayList<>();
    ActivityController<LiveActivity> controller;
    LiveActivity activity;
    CwLiveFragment fragment;
    LivePresenter presenter;

    @Before
    public void permission() {
        // Runs before every test, so the activity is built with the camera permission already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void destroy() {
        // Every test calls startBehindLicence, so controller is set by the time this runs.
        controller.destroy();
    }

    /** The curve's base point: a valid SM2 public key (x, y). */
    static final String SM2_G = "32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7"
            + "BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0";

    CwLiveConfig config() {
        // Steps 8 then 16 in fixed order with sound off; the result callback stores the LiveInfo
        // itself, while cancel and failure store "cancel <code>" or "<code> <message>".
        return new CwLiveConfig().licence("any-licence").playSound(false).publicKey(SM2_G)
                .actionList(new ArrayList<>(Arrays.asList(8, 16))).actionCount(2).randomAction(false)
                .resultCallBack(events::add)
                .frontDetectCallback(new FrontDetectCallback() {
                    @Override
                    public void onLivenessCancel(int code) {
                        events.add("cancel " + code);
                    }

                    @Override
                    public void onLivenessFail(ErrorInfo errorInfo) {
                        events.add(errorInfo.getErrorCode() + " " + errorInfo.getErrorMsg());
                    }
                });
    }

    void startBehindLicence(CwLiveConfig config) {
        Builder.setCwLiveConfig(config);
        // Created and started but not resumed; idle(0) then runs the posted work so the fragment
        // can be found by its tag.
        controller = Robolectric.buildActivity(LiveActivity.class).create().start();
        activity = controller.get();
        idle(0);
        fragment = (CwLiveFragment) activity.getSupportFragmentManager().findFragmentByTag(LiveActivity.FRAGMENT_TAG);
        presenter = (LivePresenter) fragment.mPresenter;
        // Preview 640x480 on a 1080x1920 portrait screen; this layout feeds the left_margin ratio
        // that the first test checks.
        fragment.adjustPreviewView(new Size(640, 480), new Point(1080, 1920), Configuration.ORIENTATION_PORTRAIT);
        // The calls a licensed start makes: flag the SDK ready, report the algorithm initialised,
        // then begin action detection.
        fragment.sdkReady = true;
        fragment.initAlgorithmSuccess();
        fragment.startActionDetect();
        idle(0);
    }

    void idle(long millis) {
        // The paused main looper runs only work due within the given time, so delays posted by the
        // screen fire only once a test idles past them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reports one face at (300,600)-(700,1000) with the given tip code; the frame carries
     * presenter.actionState so it belongs to the step in progress.
     */
    void engine(int tipCode) {
        LiveResult result = new LiveResult();
        FaceRect2 rect = new FaceRect2();
        rect.left = 300;
        rect.top = 600;
        rect.right = 700;
        rect.bottom = 1000;
        result.bounds = rect;
        presenter.onFaceDetect(tipCode, 0, 1, new FaceInfo[]{new FaceInfo(result)},
                new FaceDetectFrame(new byte[0], 0, 640, 480, 1, 17, 3, 32, presenter.actionState, 2));
        idle(0);
    }

    void actionDone() {
        // Tip code 1 completes the current step, and the 400 ms idle lets the delayed work after a
        // step change run.
        engine(1);
        idle(400);
    }

    /** Both views of the tips switcher. */
    String tipsText() {
        // Both children are read because which of them is showing depends on how many switches
        // have happened.
        return ((TextView) fragment.tipsTextSwitcher.getChildAt(0)).getText() + "|"
                + ((TextView) fragment.tipsTextSwitcher.getChildAt(1)).getText();
    }

    @Test
    public void stepsTipsColoursAndTheServerVerdict() {
        startBehindLicence(config());
        // The configured 8 and 16 sit between a leading 1 and a closing 512 step, four steps in
        // all.
        assertEquals(Arrays.asList(1, 8, 16, 512), fragment.actionSteps);
        assertEquals(1, presenter.actionState);
        assertTrue(tipsText().contains(activity.getString(R.string.cw_live_action_ready)));
        // Compared within 0.001 against 20 / 756, the value that follows from the preview layout
        // set in startBehindLicence.
        assertEquals(20f / 756, presenter.algorithmHelper.params.get("left_margin"), 0.001f);

        engine(2);
        // Tip code 2 is kept as 723 and shown on the round mask as the too-far message.
        assertEquals(723, fragment.lastNoZeroTipsInfo);
        assertEquals(activity.getString(R.string.cw_live_tips_too_far), fragment.roundMaskView.tipsMessage);

        actionDone();
        assertEquals(8, presenter.actionState);
        assertEquals(2, fragment.getCurrentStep());
        assertTrue(tipsText().contains(activity.getString(R.string.cw_live_action_blink_eye)));
        assertEquals(View.VISIBLE, fragment.tipsImageSwitcher.getVisibility());
        assertEquals(8, fragment.maxProjress);

        // Two more completions pass step 16 and reach the 512 step, where the ring starts red.
        actionDone();
        actionDone();
        assertEquals(512, presenter.actionState);
        assertEquals(Color.RED, fragment.cwCameraView.ringColor);
        // Each completion in the 512 step moves the ring on, red then green, until all light
        // colours have been shown.
        engine(1);
        assertEquals(Color.GREEN, fragment.cwCameraView.ringColor);
        engine(1);
        engine(1);
        assertTrue(fragment.isAllLightColor());
        // One more completion ends the last step; exactly one event, the LiveInfo, arrives and the
        // screen waits for the server.
        engine(1);
        idle(0);

        assertEquals(1, events.size());
        LiveInfo info = (LiveInfo) events.get(0);
        // The public key set in config() lets the hack params be encrypted, which shows as the
        // enc_ prefix.
        assertTrue(info.getHackParams().startsWith("enc_"));
        assertTrue(fragment.waitingServer);
        assertTrue(tipsText().contains(activity.getString(R.string.cw_live_tips_server_live)));

        // The pass verdict acts only after a delay, so 1100 ms of idling comes before the result
        // screen starts.
        Builder.setFaceResult(activity, Builder.FACE_LIVE_PASS);
        idle(1100);
        assertFalse(fragment.waitingServer);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveResultActivity.class.getName(), result.getComponent().getClassName());
        // The pass verdict reaches LiveResultActivity as result code 618, and the live screen
        // finishes.
        assertEquals(618, result.getIntExtra(LiveResultActivity.KEY_RESULT_CODE, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void multipleFacesTipStaysShown() throws InterruptedException {
        startBehindLicence(config().checkMultiFace(true));
        // Two reports of two faces with no face info; Thread.sleep rather than idle spaces them
        // out past the mask's gap.
        for (int i = 0; i < 2; i++) {
            Thread.sleep(350); // the mask takes a new tip 300 ms after the last
            // Frame action 1 matches the first step, and a face count of 2 with checkMultiFace on
            // gives the multiple-faces tip.
            presenter.onFaceDetect(0, 0, 2, null, new FaceDetectFrame(new byte[0], 0, 640, 480, 1, 17, 3, 32, 1, 2));
            idle(400);
        }
        assertEquals(activity.getString(R.string.cw_live_tips_muliple_face), fragment.roundMaskView.tipsMessage);
    }

    @Test
    public void serverRestartAndFailure() {
        startBehindLicence(config());
        // Seven completions: three end steps 1, 8 and 16, and four run the light step, three
        // colours and one to end it, as in the first test.
        for (int i = 0; i < 7; i++) {
            actionDone();
        }
        assertTrue(fragment.waitingServer);
        // A restart verdict returns to step 1 and clears isSetResult without finishing the
        // activity.
        Builder.setFaceResult(activity, Builder.FACE_RESTART);
        idle(0);
        assertEquals(1, presenter.actionState);
        assertFalse(fragment.isSetResult);

        // A new sequence from the server replaces the steps: M gives 16 and C adds the 512 light
        // step after the leading 1.
        Builder.setAntiSpoofingActionSequence(activity, "M,C");
        idle(0);
        assertEquals(Arrays.asList(1, 16, 512), fragment.actionSteps);
        // Six completions: two steps plus four in the light step.
        for (int i = 0; i < 6; i++) {
            actionDone();
        }
        assertTrue(fragment.waitingServer);
        // A fail verdict finishes the activity without opening the result screen.
        Builder.setFaceResult(activity, Builder.FACE_LIVE_FAIL);
        idle(0);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void timeoutAsksToRetryThenFails() {
        // A 2-second action stage with one retry allowed.
        startBehindLicence(config().actionStageTimeout(2).timeOutRetryCount(1));
        // After step 1 ends, one second of idling counts currenSecond up to 1.
        actionDone();
        idle(1000);
        assertEquals(1, fragment.currenSecond);
        // The second second ends the stage and a retry dialog shows; its restart button brings the
        // session back to step 1.
        idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cw_live_restart).performClick();
        idle(0);
        assertEquals(1, presenter.actionState);

        // A second timeout goes past the single retry and fails with 703 and sub-code 730, the
        // message in the same form ErrorInfo gives.
        actionDone();
        idle(2000);
        assertEquals(Arrays.asList("703 703-730, 检测超时-人脸在框内"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void attackEndsTheSession() {
        startBehindLicence(config());
        actionDone();
        // Tip code -7 during step 8 is reported as failure 702, which ends the session and stops
        // detection.
        engine(-7);
        assertEquals(Arrays.asList("702 检测到更换人脸"), events);
        assertTrue(activity.isFinishing());
        assertFalse(presenter.detecting);
    }

    @Test
    public void backCancels() {
        startBehindLicence(config());
        // Back reports cancel code 1 through the front-detect callback and finishes the screen.
        activity.onBackPressed();
        assertEquals(Arrays.asList("cancel 1"), events);
        assertTrue(activity.isFinishing());
    }
}
