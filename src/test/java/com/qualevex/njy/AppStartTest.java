/*
 * Starts the main activity and checks that the application object is an APP. The stack manager
 * must report the activity as both current and top. The last web view must sit directly in the
 * window's content view with a URL ending in default.html. After destroy, the activity is no
 * longer on top and the web view has left the SDK's list.
 */
package com.qualevex.njy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.internal.sdk.SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void mainActivityStartsWithTheStartPage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof APP);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertSame(activity, ActivityStackManager.getInstance().getCurrentActivity());
        assertSame(activity, ActivityStackManager.getInstance().getTopActivity());
        ArrayList<IWebview> views = SDK.obtainAllIWebview();
        // The page the activity opened is taken as the last web view in the list.
        IWebview page = views.get(views.size() - 1);
        assertSame(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                page.obtainWebview().getParent());
        assertTrue(page.getOriginalUrl().endsWith("default.html"));

        controller.destroy();
        assertNotSame(activity, ActivityStackManager.getInstance().getTopActivity());
        assertFalse(SDK.obtainAllIWebview().contains(page));
    }
}
