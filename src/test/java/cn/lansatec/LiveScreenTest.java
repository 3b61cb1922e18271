/*
 * Runs the live screen under Robolectric with a fake front camera and checks both ways it can
 * start: as its own activity launched through the config, and as a fragment embedded in a plain
 * host activity. Each test builds its config through config(), whose callback appends cancels and
 * failures to the shared events list, so the assertions read what the screen reported. The @Before
 * step registers the camera and grants the camera permission before any screen is built, and a
 * test that needs the permission denied revokes it itself. Every controller a test creates goes
 * into controllers, so destroy() can tear it down afterwards.
 */
package cn.lansatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;

import cn.lansatec.agr.LiveActivity;
import cn.lansatec.agr.R;
import cn.lansatec.agr.callback.FrontDetectCallback;
import cn.lansatec.agr.config.CwLiveConfig;
import cn.lansatec.agr.entity.ErrorInfo;
import cn.lansatec.ui.CwLiveFragment;

@RunWith(RobolectricTestRunner.class)
public class LiveScreenTest {
    /**
     * Filled by the detect callback in call order: a "cancel <code>" string for a cancel, or the
     * ErrorInfo itself for a failure. Tests cast by position, so the first report is at index 0.
     */
    final List<Object> events = new ArrayList<>();
    /**
     * Every controller a test builds must be added here, as embed() and the standalone test do, or
     * its activity outlives the test.
     */
    final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroy() {
        // Destroying each activity keeps its fragment and camera from carrying over into the next
        // test.
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    @Before
    public void camera() {
        // Registers camera 0 as front-facing with orientation 270 in Robolectric's camera shadow,
        // so the live screen finds a front camera to open.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = 270;
        ShadowCamera.addCameraInfo(0, info);
        Application app = RuntimeEnvironment.getApplication();
        // Granted for every test; embeddedFragmentOpensTheCameraOnlyOnceGranted denies it again
        // before it builds its host.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    CwLiveConfig config() {
        // With the ready page and sound off, the screen goes straight to detection. The tests
        // expect this licence string to be refused.
        return new CwLiveConfig().licence("any-licence").showReadyPage(false).playSound(false)
                .frontDetectCallback(new FrontDetectCallback() {
                    @Override
                    public void onLivenessCancel(int code) {
                        events.add("cancel " + code);
                    }

                    @Override
                    public void onLivenessFail(ErrorInfo errorInfo) {
                        events.add(errorInfo);
                    }
                });
    }

    @Test
    public void liveScreenOpensItsCameraAndReportsTheLicenceRefusal() {
        Application app = RuntimeEnvironment.getApplication();
        // This only records an intent in the shadow application, and nothing runs until the test
        // builds the activity from it.
        config().startActivty(app, LiveActivity.class);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());

        // setup() drives create, start and resume with the recorded intent, so the activity sees
        // the config's extras.
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, started).setup();
        controllers.add(controller);
        LiveActivity activity = controller.get();
        // Idling the main looper runs the posted work, including the fragment transaction and the
        // licence check, before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        CwLiveFragment fragment = (CwLiveFragment) activity.getSupportFragmentManager().findFragmentByTag(LiveActivity.FRAGMENT_TAG);
        assertNotNull(fragment);
        assertNotNull(fragment.rootView.findViewById(R.id.cw_live_mask_view));
        // The camera view and the round mask must share layout params, so the mask lies exactly
        // over the preview.
        assertEquals(fragment.cwCameraView.getLayoutParams(), fragment.roundMaskView.getLayoutParams());
        // Expects exactly one report: an ErrorInfo with code 720, after which the activity
        // finishes itself.
        assertEquals(1, events.size());
        assertEquals(720, ((ErrorInfo) events.get(0)).getErrorCode());
        assertTrue(activity.isFinishing());
    }

    /**
     * Puts a FrameLayout with a generated id in as the host's content and starts the fragment into
     * it through the config. It idles the looper so the commit runs before the fragment is looked
     * up by that container id.
     */
    CwLiveFragment embed(ActivityController<FragmentActivity> controller) {
        controllers.add(controller);
        FragmentActivity host = controller.get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        config().startFragment(host, container.getId(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return (CwLiveFragment) host.getSupportFragmentManager().findFragmentById(container.getId());
    }

    @Test
    public void embeddedFragmentRunsInTheHostActivity() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        CwLiveFragment fragment = embed(controller);
        assertNotNull(fragment.mPresenter);
        // The embedded fragment reports the same code 720, and here it is the host activity that
        // finishes.
        assertEquals(720, ((ErrorInfo) events.get(0)).getErrorCode());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void embeddedFragmentOpensTheCameraOnlyOnceGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // Denies the permission granted in camera() before the host exists, so the fragment's
        // first resume finds no permission.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        CwLiveFragment fragment = embed(controller);
        // Without the permission, no camera is opened and nothing is reported, not even the
        // licence failure.
        assertNull(fragment.cwCameraView.camera);
        assertTrue(events.isEmpty());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Pausing and resuming the host runs the fragment's resume path again, which now finds the
        // permission and opens the camera.
        controller.pause().resume();
        assertNotNull(fragment.cwCameraView.camera);
    }
}
