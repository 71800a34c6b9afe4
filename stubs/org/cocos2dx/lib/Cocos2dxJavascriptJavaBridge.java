package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the engine's script bridge, which is not rebuilt here. It logs the script source it
 * is given instead of evaluating it.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        // The engine's evalString is native and runs the script.
        Log.i(TAG, value);
    }
}
