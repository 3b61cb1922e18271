package com.selvetro.openbank.opensdk.common;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's part: Robolectric creates the manifest's content providers only when first asked
 * for, a phone as the app starts; activities a test starts are destroyed after it, so the app's
 * activity stack holds none of them in the next test.
 */
final class PhoneStart {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    static void contentProviders() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(provider.authority);
            client.close();
        }
    }

    /** builds the activity, with theme unless 0, and takes it to resumed */
    static <T extends Activity> ActivityController<T> activity(Class<T> type, int theme) {
        ActivityController<T> controller = Robolectric.buildActivity(type);
        if (theme != 0) {
            controller.get().setTheme(theme);
        }
        started.add(controller);
        return controller.setup();
    }

    /** builds the activity from the intent, with its manifest theme, and takes it to resumed */
    static <T extends Activity> T activity(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    static void destroyActivities() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
        started.clear();
    }
}
