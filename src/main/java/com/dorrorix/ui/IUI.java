/*
 * Base class for UI objects driven through Intents. Each object holds a cookie that identifies it,
 * and subclasses override Dispatch and the show-state queries. pause and resume report lifecycle
 * changes by sending an Intent through the UIThread singleton; it carries the cookie and a
 * function number. The other defaults here do nothing and return fixed values.
 */
package com.dorrorix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class IUI {
	/**
	 * Put as the "nCookie" extra in every outgoing Intent, so the receiver can tell which object
	 * sent it.
	 */
	protected int nCookie;

	public final static int COOKIE_DEF = 100000;
	public final static int COOKIE_PAUSE = 100001;
	public final static int COOKIE_RESUME = 100002;
	public final static int COOKIE_NET = 100003;

	public final static String ACTION_CREATE_UI_OBJECT = "com.dorrorix.ui.CREATE_UI_OBJECT_BARBROADCAST_RECEIVER_ACTION";
	public final static String ACTION_DELETE_UI_OBJECT = "com.dorrorix.ui.DELETE_UI_OBJECT_BARBROADCAST_RECEIVER_ACTION";
	public final static String ACTION_DISPATCH_UI_FOUNCTION_MESSAGE = "com.dorrorix.ui.UI_FOUNCTION_BARBROADCAST_RECEIVER_ACTION";
	public final static String ACTION_UI_CALLBACK_MESSAGE = "com.dorrorix.ui.UI_CALLBACK_BARBROADCAST_RECEIVER_ACTION";

	public IUI(int nCookie) {
		this.nCookie = nCookie;
	}

	public boolean onCreate(Context ctx, Intent intent) {
		return true;
	}

	public boolean Dispatch(Context ctx, Intent intent) {
		return true;
	}

	public boolean onDestroy(Context ctx, Intent intent) {
		return true;
	}

	public boolean isShowing() {
		return false;
	}

	public boolean isHiding() {
		return false;
	}

	public boolean hide(Context ctx) {
		return false;
	}

	public boolean resume(Context ctx) {
		Intent intent = new Intent();
		intent.putExtra("nCookie", nCookie);
		// The function number here is the COOKIE_RESUME constant, not an enum ordinal. The method
		// returns false whatever happens.
		intent.putExtra("nFuncNumber", COOKIE_RESUME);
		UIThread.getInstance().sendMessage(intent);
		return false;
	}

	public boolean pause(Context ctx) {
		Intent intent = new Intent();
		intent.putExtra("nCookie", nCookie);
		intent.putExtra("nFuncNumber", COOKIE_PAUSE);
		UIThread.getInstance().sendMessage(intent);
		return false;
	}

	/**
	 * Parses the platform SDK level string. If it is not a number, the method returns 0 instead of
	 * throwing.
	 */
	public int getAndroidOSVersion() {
		int nOSVersion = 0;
		try {
			nOSVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
		return nOSVersion;
	}
}
