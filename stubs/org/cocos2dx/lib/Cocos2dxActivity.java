package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the engine's activity, which is not rebuilt here. There is no GL thread, so
 * runOnGLThread runs the task at once.
 */
public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        // The engine queues this on its GL thread instead.
        runnable.run();
    }
}
