/*
 * A static holder that init fills with the activity. dispatchEvent and getContext depend on it, so
 * init must run first.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Holds the game's activity for the SDK bridge and hands script source to the engine.
 */
public class SDKManager {
    private static Cocos2dxActivity sActivity = null;

    public static void init(Cocos2dxActivity activity) {
        sActivity = activity;
    }

    public static Cocos2dxActivity getContext() {
        return sActivity;
    }

    /**
     * Evaluates the script source on the engine's GL thread.
     */
    public static void dispatchEvent(final String source) {
        // Queued on the GL thread: the script runs later, not before this method returns.
        sActivity.runOnGLThread(new Runnable() {
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(source);
            }
        });
    }
}
