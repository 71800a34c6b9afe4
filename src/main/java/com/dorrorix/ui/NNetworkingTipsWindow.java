/*
 * Shows a networking prompt with yes and no buttons, built on the first show request that arrives
 * through Dispatch. Either button hides the prompt and sends a callback Intent with this object's
 * cookie and the button's CallBackSignature ordinal: 0 for yes, 1 for no. The no path then kills
 * the current process.
 */
package com.dorrorix.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorrorix.ui.view.ball.NetworkingTipsWindow;

public class NNetworkingTipsWindow extends IUI {
	public enum Signature {
		NNetworkingTipsWindow_show_0, NNetworkingTipsWindow_hide_0
	}

	public enum CallBackSignature {
		NNetworkingTipsWindow_CallBack_onYesClick_0, NNetworkingTipsWindow_CallBack_onNoClick_0
	}

	NetworkingTipsWindow mNetworkingTipsWindow = null;

	public NNetworkingTipsWindow(int hId) {
		super(hId);
	}

	@Override
	public boolean Dispatch(final Context context, final Intent intent) {
		int nFuncNumber = intent.getExtras().getInt("nFuncNumber");
		switch (Signature.values()[nFuncNumber]) {
		case NNetworkingTipsWindow_show_0:
			show(context, intent);
			break;

		case NNetworkingTipsWindow_hide_0:
			hide(context, intent);
			break;

		default:
			break;
		}
		return true;
	}

	private View.OnClickListener yesOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mNetworkingTipsWindow != null)
				mNetworkingTipsWindow.hide();
			Intent newIntent = new Intent();
			newIntent.putExtra("nCookie", nCookie);
			newIntent
					.putExtra("nFuncNumber",
							CallBackSignature.NNetworkingTipsWindow_CallBack_onYesClick_0
									.ordinal());
			UIThread.getInstance().sendMessage(newIntent);
		}
	};

	/**
	 * Runs when the user presses no. After sending the callback it kills this app's own process.
	 */
	private View.OnClickListener noOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mNetworkingTipsWindow != null)
				mNetworkingTipsWindow.hide();
			Intent newIntent = new Intent();
			newIntent.putExtra("nCookie", nCookie);
			newIntent
					.putExtra("nFuncNumber",
							CallBackSignature.NNetworkingTipsWindow_CallBack_onNoClick_0
									.ordinal());
			UIThread.getInstance().sendMessage(newIntent);
			// Placed after sendMessage, so the callback is handed off before the process is
			// killed.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	};

	public boolean show(final Context context, final Intent intent) {
		// Both listeners are set only at creation; later show calls reuse the same window and
		// listeners.
		if (mNetworkingTipsWindow == null) {
			mNetworkingTipsWindow = new NetworkingTipsWindow(context);
			mNetworkingTipsWindow.setYesOnClickListener(yesOnClickListener);
			mNetworkingTipsWindow.setNoOnClickListener(noOnClickListener);
		}
		mNetworkingTipsWindow.show();
		return true;
	}

	public boolean hide(final Context context, final Intent intent) {
		if (mNetworkingTipsWindow != null)
			mNetworkingTipsWindow.hide();
		return true;
	}

	public boolean isShowing() {
		return mNetworkingTipsWindow == null ? false : mNetworkingTipsWindow
				.isShowing();
	}

	public boolean isHiding() {
		return !isShowing();
	}
}
