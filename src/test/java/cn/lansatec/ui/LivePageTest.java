package cn.lansatec.ui;

import android.app.Activity;

import org.junit.After;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.lansatec.agr.Builder;

/** The page tests' shared part: the app tracks every activity in a static stack, so each one is destroyed after the test. */
abstract class LivePageTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    <T extends Activity> T open(ActivityController<T> controller) {
        controllers.add(controller);
        return controller.setup().get();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
        Builder.clear(false);
    }
}
