/*
 * Checks the ready page that is shown before detection when showReadyPage is on. setUp grants the
 * camera permission and opens a caller. startReadyPage builds a config whose cancel callback
 * records codes in cancels and whose fail callback throws, then starts the page through
 * Builder.startLiveActivity and builds it from the recorded intent. One test presses start and
 * checks the next intent and the forwarded bundle; the other presses back and checks the cancel
 * code.
 */
package cn.lansatec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.lansatec.agr.Builder;
import cn.lansatec.agr.Constants;
import cn.lansatec.agr.LiveActivity;
import cn.lansatec.agr.LiveStartActivity;
import cn.lansatec.agr.R;
import cn.lansatec.agr.callback.FrontDetectCallback;
import cn.lansatec.agr.config.CwLiveConfig;
import cn.lansatec.agr.entity.ErrorInfo;

@RunWith(RobolectricTestRunner.class)
public class CwLiveStartPageTest extends LivePageTest {
    private final List<Integer> cancels = new ArrayList<>();
    private Activity caller;

    @Before
    public void setUp() {
        // Granted before anything opens, so no test gets stuck on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        caller = open(Robolectric.buildActivity(Activity.class));
    }

    /** Builder starts the ready page; its fragment is the one LiveStartActivity names. */
    private LiveStartActivity startReadyPage(Bundle bundle) {
        CwLiveConfig config = new CwLiveConfig().showReadyPage(true).frontDetectCallback(new FrontDetectCallback() {
            @Override
            public void onLivenessCancel(int code) {
                cancels.add(code);
            }

            @Override
            public void onLivenessFail(ErrorInfo errorInfo) {
                // Throwing here fails the test at the moment any failure is reported, since
                // neither path on this page should report one.
                throw new AssertionError("failed with " + errorInfo.getErrorCode());
            }
        });
        // Both classes are passed: the ready page is started now, and LiveActivity is the screen
        // it opens on start.
        Builder.startLiveActivity(caller, config, LiveStartActivity.class, LiveActivity.class, bundle);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The first intent must name the ready page, not the live screen, because showReadyPage is
        // true.
        assertEquals(LiveStartActivity.class.getName(), intent.getComponent().getClassName());
        LiveStartActivity activity = open(Robolectric.buildActivity(LiveStartActivity.class, intent));
        assertTrue(activity.fragment instanceof CwLiveStartFragment);
        return activity;
    }

    @Test
    public void startButtonOpensTheLiveScreenWithTheCallersBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("order", "A-17");
        LiveStartActivity activity = startReadyPage(bundle);

        // The click should start the live screen, pass the bundle on under KEY_LIVE_PARAMS, finish
        // the ready page, and report no cancel.
        activity.findViewById(R.id.cw_start_live_button).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A-17", next.getBundleExtra(Builder.KEY_LIVE_PARAMS).getString("order"));
        assertTrue(activity.isFinishing());
        assertTrue(cancels.isEmpty());
    }

    @Test
    public void backCancelsWithTheStartCancelCode() {
        LiveStartActivity activity = startReadyPage(new Bundle());

        // Back must report LIVE_START_CANCEL exactly once, finish the page, and start nothing.
        activity.onBackPressed();

        assertEquals(List.of(Constants.LIVE_START_CANCEL), cancels);
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
