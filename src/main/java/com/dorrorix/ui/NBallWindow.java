/*
 * Wraps a floating ball window. Dispatch maps the incoming function number to show, hide or
 * setProgressRate, and the window is created on the first show. A click on the ball hides it and
 * sends an onClick callback Intent tagged with this object's cookie.
 */
package com.dorrorix.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorrorix.ui.view.ball.BallSystemWindow;

public class NBallWindow extends IUI {
	public enum Signature {
		NBallWindow_show_0, NBallWindow_hide_0, NBallWindow_setProgressRate_1_PC
	}

	public enum CallBackSignature {
		NBallWindow_CallBack_onClick_0

	}

	private BallSystemWindow mBallSystemWindow = null;

	public NBallWindow(int hId) {
		super(hId);
	}

	@Override
	public boolean Dispatch(final Context context, final Intent intent) {
		// The number is an ordinal of Signature, so 2 selects setProgressRate. Any value outside 0
		// to 2 makes values()[] throw ArrayIndexOutOfBoundsException.
		int nFuncNumber = intent.getExtras().getInt("nFuncNumber");
		switch (Signature.values()[nFuncNumber]) {
		case NBallWindow_show_0:
			show(context, intent);
			break;

		case NBallWindow_hide_0:
			hide(context, intent);
			break;

		case NBallWindow_setProgressRate_1_PC:
			String progressRate = intent.getExtras().getString("progressRate");
			setProgressRate(progressRate);
			break;

		default:
			break;
		}
		return true;
	}

	public boolean setProgressRate(String progressRate) {
		// Before the first show there is no window, so the rate is silently dropped.
		if (mBallSystemWindow != null)
			mBallSystemWindow.setProgressRate(progressRate);
		return true;
	}

	private View.OnClickListener ballOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mBallSystemWindow != null)
				mBallSystemWindow.hide();
			Intent newIntent = new Intent();
			newIntent.putExtra("nCookie", nCookie);
			newIntent.putExtra("nFuncNumber",
					CallBackSignature.NBallWindow_CallBack_onClick_0.ordinal());
			UIThread.getInstance().sendMessage(newIntent);
		}
	};

	public boolean show(final Context context, final Intent intent) {
		if (mBallSystemWindow == null) {
			mBallSystemWindow = new BallSystemWindow(context);
			// The listener is attached only once, when the window is created; later shows reuse
			// the same window.
			mBallSystemWindow.setBallOnClickListener(ballOnClickListener);
		}
		mBallSystemWindow.show();
		return true;
	}

	public boolean hide(final Context context, final Intent intent) {
		if (mBallSystemWindow != null)
			mBallSystemWindow.hide();
		return true;
	}

	public boolean isShowing() {
		return mBallSystemWindow == null ? false : mBallSystemWindow
				.isShowing();
	}

	public boolean isHiding() {
		return !isShowing();
	}
}
