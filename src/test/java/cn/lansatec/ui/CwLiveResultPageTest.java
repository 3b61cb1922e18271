/*
 * Drives the result page that follows a liveness attempt through its static start method. setUp
 * installs a config whose result callback appends "retry <code>" or "exit <code>" to reports, sets
 * LiveActivity as Builder's live activity class, and opens a plain caller activity. openResultPage
 * then starts the page from that caller, builds the recorded intent into a LiveResultActivity, and
 * checks that it holds a CwLiveResultFragment. The tests read which views are shown, click them,
 * and check the callback entry, whether the page finishes, and what it starts next.
 */
package cn.lansatec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.lansatec.agr.Builder;
import cn.lansatec.agr.LiveActivity;
import cn.lansatec.agr.LiveResultActivity;
import cn.lansatec.agr.R;
import cn.lansatec.agr.callback.ResultPageCallback;
import cn.lansatec.agr.code.CwLiveCode;
import cn.lansatec.agr.config.CwLiveConfig;

@RunWith(RobolectricTestRunner.class)
public class CwLiveResultPageTest extends LivePageTest {
    /**
     * Callback entries in call order; each test expects exactly one.
     */
    private final List<String> reports = new ArrayList<>();
    /**
     * Kept in a field so a test can change it after setUp and before it opens the page, as
     * failureWithoutRetryOffersOnlyExit does.
     */
    private CwLiveConfig config;
    private Activity caller;

    @Before
    public void setUp() {
        config = new CwLiveConfig().resultPageCallback(new ResultPageCallback() {
            @Override
            public void onResultPageRetry(int resultCode) {
                reports.add("retry " + resultCode);
            }

            @Override
            public void onResultPageExit(int resultCode) {
                reports.add("exit " + resultCode);
            }
        });
        Builder.setCwLiveConfig(config);
        // Retry starts this class, which lets the failure test check that the next intent names
        // LiveActivity.
        Builder.liveActivityClass = LiveActivity.class;
        caller = open(Robolectric.buildActivity(Activity.class));
    }

    private LiveResultActivity openResultPage(Bundle bundle, int code, byte[] face) {
        // Only records an intent on the caller's shadow; the next lines build the page from that
        // intent.
        LiveResultActivity.start2LiveFrontResultActivity(caller, code, false, face, bundle);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        LiveResultActivity activity = open(Robolectric.buildActivity(LiveResultActivity.class, intent));
        assertTrue(activity.fragment instanceof CwLiveResultFragment);
        return activity;
    }

    @Test
    public void successShowsTheBestFaceAndExitReports() {
        // A 12 by 6 bitmap is compressed to JPEG at quality 90 and passed as the face bytes, with
        // code 618.
        Bitmap face = Bitmap.createBitmap(12, 6, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        LiveResultActivity activity = openResultPage(null, 618, jpeg.toByteArray());

        ImageView image = activity.findViewById(R.id.cw_live_success_imageview);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The shown bitmap is still 12 by 6, so the page decodes the bytes at full size.
        assertEquals(12, shown.getWidth());
        assertEquals(6, shown.getHeight());
        // The success layout has no restart button at all, so findViewById returns null.
        assertNull(activity.findViewById(R.id.cw_live_restart));

        activity.findViewById(R.id.cw_live_result_pass).performClick();
        assertEquals(List.of("exit 618"), reports);
        assertTrue(activity.isFinishing());
        // Exit only finishes the page; nothing is started after it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failureShowsTheCodesMessageAndRetryOpensTheLiveScreen() {
        Bundle bundle = new Bundle();
        // A caller value that must survive the page and reach the live screen under
        // KEY_LIVE_PARAMS.
        bundle.putString("order", "B-2");
        LiveResultActivity activity = openResultPage(bundle, 703, null);

        // With no face bytes given, the tips text must equal CwLiveCode's message for the same
        // code.
        assertEquals(CwLiveCode.getMessageByCode(703), ((TextView) activity.findViewById(R.id.cw_live_tips)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.cw_live_tips_imageview)).getDrawable());
        View retry = activity.findViewById(R.id.cw_live_restart);
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        assertEquals(List.of("retry 703"), reports);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        // The retry intent carries the caller's bundle unchanged, so "B-2" is read back from it.
        assertEquals("B-2", next.getBundleExtra(Builder.KEY_LIVE_PARAMS).getString("order"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failureWithoutRetryOffersOnlyExit() {
        // Turned off before the page opens, so the restart button is present but GONE, unlike on
        // success, where it is missing.
        config.showFailRestartButton(false);
        LiveResultActivity activity = openResultPage(null, 708, null);

        assertEquals(View.GONE, activity.findViewById(R.id.cw_live_restart).getVisibility());
        activity.findViewById(R.id.cw_live_cancel).performClick();
        assertEquals(List.of("exit 708"), reports);
        assertTrue(activity.isFinishing());
    }
}
