/*
 * A single Robolectric run that prints a transcript. First it drives the script bridge and the
 * back key and prints the engine and SDK log lines and the latest toast. Then it creates three
 * overlay objects by broadcast, calls their functions by number, prints the showing windows before
 * and after a click, and prints the activity that shareToLine started.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrorix.ui.IUI;
import com.dorrorix.ui.ResUtils;
import com.quicksdk.Sdk;

import org.cocos2dx.javascript.Quick.staticQuick;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's example: starts the game, makes the calls that its script makes, drives the overlay
 * windows as their caller does, and prints what comes out.
 */
@RunWith(RobolectricTestRunner.class)
public class Example extends AppActivityTest {

    private void dispatch(int nCookie, int nFuncNumber, String key, Object value) {
        Intent intent = new Intent(IUI.ACTION_DISPATCH_UI_FOUNCTION_MESSAGE).putExtra("nCookie", nCookie).putExtra("nFuncNumber", nFuncNumber);
        // Only String and Integer values work: anything else non-null fails the cast. A null value
        // sends no extra.
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value != null) {
            intent.putExtra(key, (Integer) value);
        }
        activity.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private static String describe(View view) {
        // Views that are not VISIBLE print nothing, so a GONE hide_window button is left out.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Tested before the group case, so buttons, which are TextViews, print as their text in
        // brackets.
        if (view instanceof TextView) {
            return " [" + ((TextView) view).getText() + "]";
        }
        if (view instanceof ProgressBar) {
            // For example, progress 35 of max 100 prints " 35/100".
            return " " + ((ProgressBar) view).getProgress() + "/" + ((ProgressBar) view).getMax();
        }
        String text = "";
        // The ViewGroup check in the condition makes a leaf that is neither text nor bar print "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += describe(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    private static void printWindows() {
        System.out.println("windows showing: " + windows().size());
        for (View window : windows()) {
            System.out.println("  window:" + describe(window));
        }
    }

    @Test
    public void run() {
        System.out.println("== the script bridge ==");
        staticQuick.init();
        staticQuick.initformInfo();
        staticQuick.login(true, false);
        staticQuick.setGameRoleInfo("{\"countryId\":\"1\",\"countryName\":\"East Sea\",\"id\":\"9001\",\"name\":\"Ann\","
                + "\"level\":12,\"vip\":\"2\",\"treats\":\"900\",\"guildName\":\"Gulls\",\"isFirst\":true,\"time\":\"1700000000\"}");
        staticQuick.payCenter("{\"productName\":\"60 gold\",\"price\":1.99,\"level\":12,\"roleId\":\"9001\",\"roleName\":\"Ann\","
                + "\"extInfo\":\"9001_\",\"ServerID\":\"1\",\"orderId\":\"gold60\",\"count\":1}");
        staticQuick.shareToLine("https://example.com/share?text=hello");
        staticQuick.loginOut();
        // Down then up, since onBackPressed runs on the key up; it calls the SDK's exit.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Lines are printed in the order they were logged, with only the bridge's and the SDK's
        // tags kept.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(Cocos2dxJavascriptJavaBridge.TAG)) {
                System.out.println("engine <- " + item.msg);
            } else if (item.tag.equals(Sdk.TAG)) {
                System.out.println("SDK    <- " + item.msg);
            }
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        System.out.println("== the overlay windows ==");
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("callback: nCookie " + intent.getIntExtra("nCookie", 0)
                        + ", nFuncNumber " + intent.getIntExtra("nFuncNumber", 0));
            }
        }, new IntentFilter(IUI.ACTION_UI_CALLBACK_MESSAGE));
        // These three are not idled here; the first dispatch's idle delivers them before its own
        // intent, because they were queued earlier.
        activity.sendBroadcast(new Intent(IUI.ACTION_CREATE_UI_OBJECT).putExtra("nCookie", 1).putExtra("className", "ProgressBar"));
        activity.sendBroadcast(new Intent(IUI.ACTION_CREATE_UI_OBJECT).putExtra("nCookie", 2).putExtra("className", "NLoadingResourcesWindow"));
        activity.sendBroadcast(new Intent(IUI.ACTION_CREATE_UI_OBJECT).putExtra("nCookie", 3).putExtra("className", "NSelectionWindow"));
        // ProgressBar: setTitle, setContent, setMax, setProgress, show, incrementProgress.
        dispatch(1, 3, "title", "Downloading");
        dispatch(1, 4, "content", "sea maps");
        dispatch(1, 0, "nMax", 100);
        dispatch(1, 1, "nProgress", 30);
        dispatch(1, 5, null, null);
        // The increment comes after show, so the bar prints 35/100.
        dispatch(1, 2, "nIncrement", 5);
        // NLoadingResourcesWindow: show, setProgressRate, showCloseWindowButton.
        dispatch(2, 0, null, null);
        dispatch(2, 2, "progressRate", "35%");
        dispatch(2, 3, null, null);
        // NSelectionWindow: show.
        dispatch(3, 0, null, null);
        // Expects three windows, in the order they were shown.
        printWindows();
        System.out.println("click: 否 of the selection window");
        // Index 2 is the selection window, the last one shown. Its no button hides it and sends
        // the callback line.
        windows().get(2).findViewById(ResUtils.getInstance().getId("no")).performClick();
        ShadowLooper.idleMainLooper();
        printWindows();

        // Must run before reading the started activity, because the activity starts others through
        // the instrumentation it was attached with.
        restoreInstrumentation();
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("shareToLine started: " + started.getAction() + " " + started.getData());
    }
}
