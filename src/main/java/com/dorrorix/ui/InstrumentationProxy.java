/*
 * Instrumentation subclass that records the most recent Activity passed to either
 * callActivityOnCreate overload, then hands off to the platform; the static field is shared by all
 * instances.
 */
package com.dorrorix.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.PersistableBundle;

public class InstrumentationProxy extends Instrumentation {

	private boolean mIsRegistered = false;

	private static Activity mLastCreateActivity = null;

	@Override
	public void callActivityOnResume(Activity activity) {
		super.callActivityOnResume(activity);
	}

	@Override
	public void callActivityOnPause(Activity activity) {
		super.callActivityOnPause(activity);
	}

	public static Activity getLastCreateActivity() {
		return mLastCreateActivity;
	}

	@Override
	public void callActivityOnCreate(Activity activity, Bundle icicle) {
		// Stored before the super call, so getLastCreateActivity already returns this activity
		// while its onCreate runs.
		mLastCreateActivity = activity;
		super.callActivityOnCreate(activity, icicle);
	}

	@Override
	@SuppressLint("NewApi")
	public void callActivityOnCreate(Activity activity, Bundle icicle,
			PersistableBundle persistentState) {
		mLastCreateActivity = activity;
		super.callActivityOnCreate(activity, icicle, persistentState);
	}
}
