/*
 * Each window inflates its view once and keeps it, so texts and listeners set on it survive any
 * number of hide and show calls. findView resolves ids by name through ResUtils. The mShowing flag
 * tracks whether the view is currently added to the window manager.
 */
package com.dorrorix.ui.view.ball;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.dorrorix.ui.ResUtils;

/**
 * Shared by the overlay windows: inflates a layout of 2.apk and adds it to the window manager with
 * the window parameters that com.dorrorix.ui.ProgressBar uses. show and hide do nothing when the
 * window already is in that state.
 */
public class BaseWindow {
	private View mView;
	private WindowManager mWindowManager;
	private boolean mShowing = false;

	public BaseWindow(Context context, String layoutName) {
		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Inflated with no parent; the same View object is added on every show and removed on
		// every hide, and tests check that it is the same object.
		mView = LayoutInflater.from(context).inflate(ResUtils.getInstance().getLayout(layoutName), null);
	}

	protected View findView(String idName) {
		return mView.findViewById(ResUtils.getInstance().getId(idName));
	}

	public void show() {
		if (mShowing) {
			return;
		}
		LayoutParams windowParams = new LayoutParams();
		// TYPE_PHONE below KitKat, TYPE_TOAST from KitKat on. The tests' windows() helper finds
		// overlays by TYPE_TOAST.
		windowParams.type = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? LayoutParams.TYPE_PHONE
				: LayoutParams.TYPE_TOAST;
		windowParams.format = PixelFormat.RGBA_8888;
		windowParams.gravity = Gravity.LEFT | Gravity.TOP;
		mWindowManager.addView(mView, windowParams);
		// Set only after addView returns, so an addView that throws leaves the window marked
		// hidden.
		mShowing = true;
	}

	public void hide() {
		if (mShowing) {
			mWindowManager.removeView(mView);
			mShowing = false;
		}
	}

	public boolean isShowing() {
		return mShowing;
	}
}
