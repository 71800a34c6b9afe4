/*
 * Base of the Robolectric tests. Before each test it saves ActivityThread's instrumentation and
 * builds AppActivity, whose onCreate swaps in the proxy; after each test it puts the saved one
 * back. windows() picks the overlay views out of WindowManagerGlobal.
 */
package org.cocos2dx.javascript;

import android.app.Instrumentation;
import android.view.View;
import android.view.WindowManager;

import org.joor.Reflect;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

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

    /** The overlay windows that are showing, without the activities' own. */
    protected static List<View> windows() {
        // Reads WindowManagerGlobal's private parallel lists: the view at an index is paired with
        // the params at the same index.
        Reflect global = Reflect.onClass("android.view.WindowManagerGlobal").call("getInstance");
        List<View> views = global.get("mViews");
        List<WindowManager.LayoutParams> params = global.get("mParams");
        List<View> windows = new ArrayList<View>();
        for (int i = 0; i < views.size(); i++) {
            // TYPE_TOAST is the type BaseWindow uses from KitKat on. Activity windows have other
            // types, so they are left out.
            if (params.get(i).type == WindowManager.LayoutParams.TYPE_TOAST) {
                windows.add(views.get(i));
            }
        }
        return windows;
    }

    @Before
    public void startGame() {
        // Saved before building, since building the activity runs onCreate and replaces the field.
        original = activityThread().get("mInstrumentation");
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void restoreInstrumentation() {
        // Example calls this early as well; running it again here only sets the same value.
        activityThread().set("mInstrumentation", original);
    }
}
