/*
 * Starts the SDK bridge and the overlay library when the activity is created, and hands the back
 * key to the SDK.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.dorrorix.ui.UIThread;
import com.quicksdk.Sdk;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the SDK bridge and the overlay windows start with it.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bridge holds the activity before UIThread.start registers its receiver and swaps the
        // instrumentation.
        SDKManager.init(this);
        UIThread.getInstance().start(this);
    }

    /**
     * The SDK decides about leaving; its ExitNotifier ends the game.
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the activity does not finish here; it stays until the SDK
        // answers.
        Sdk.getInstance().exit(this);
    }
}
