package com.quicksdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the sign-in and billing SDK's entry point, which is not rebuilt here. It logs the
 * set-up and always lets the game exit.
 */
public class Sdk {
    public static final String TAG = "QuickSDK";
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    /**
     * Unlike the real SDK, init never fires the InitNotifier here.
     */
    public void init(Activity activity, String productCode, String productKey) {
        Log.i(TAG, "init " + productCode);
    }

    public void onCreate(Activity activity) {
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }
}
