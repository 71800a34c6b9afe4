package org.cocos2dx.javascript;

import android.app.Instrumentation;

import org.joor.Reflect;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Starts the game as the launcher does. AppActivity installs its InstrumentationProxy, which
 * Robolectric's teardown cannot finish activities with, so the original goes back afterwards.
 */
public abstract class AppActivityTest {
    protected AppActivity activity;
    private Instrumentation original;

    protected static Reflect activityThread() {
        return Reflect.onClass("android.app.ActivityThread").call("currentActivityThread");
    }

    @Before
    public void startGame() {
        original = activityThread().get("mInstrumentation");
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void restoreInstrumentation() {
        activityThread().set("mInstrumentation", original);
    }
}
