/*
 * Turns Dispatch requests into calls on a loading window that is created on first show: show,
 * hide, progress updates, and showing or hiding its close button. Every call except show is
 * ignored until show has created the window. Clicking the close button hides the window and sends
 * an onCloseWindowClick callback, tagged with this object's cookie, through the UIThread
 * singleton.
 */
package com.dorrorix.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dorrorix.ui.view.ball.LoadingLargeResourcesWindow;

public class NLoadingResourcesWindow extends IUI {
	public enum Signature {
		NLoadingResourcesWindow_show_0, NLoadingResourcesWindow_hide_0, NLoadingResourcesWindow_setProgressRate_1_PC,
		NLoadingResourcesWindow_showCloseWindowButton_0, NLoadingResourcesWindow_hideCloseWindowButton_0
	}

	public enum CallBackSignature {
		NLoadingResourcesWindow_CallBack_onCloseWindowClick_0
	}

	private LoadingLargeResourcesWindow mLoadingLargeResourcesWindow = null;

	public NLoadingResourcesWindow(int hId) {
		super(hId);
	}

	@Override
	public boolean Dispatch(final Context context, final Intent intent) {
		int nFuncNumber = intent.getExtras().getInt("nFuncNumber");
		// Ordinals follow declaration order, not the case order below: setProgressRate is 2 and
		// the two button cases are 3 and 4. Reordering the enum changes which number selects each
		// case.
		switch (Signature.values()[nFuncNumber]) {
		case NLoadingResourcesWindow_show_0:
			show(context, intent);
			break;

		case NLoadingResourcesWindow_hide_0:
			hide(context, intent);
			break;

		case NLoadingResourcesWindow_showCloseWindowButton_0:
			showCloseWindowButton();
			break;
			
		case NLoadingResourcesWindow_hideCloseWindowButton_0:
			hideCloseWindowButton();
			break;

		case NLoadingResourcesWindow_setProgressRate_1_PC:
			// The rate arrives as a string extra named progressRate and is passed on without
			// parsing.
			String progressRate = intent.getExtras().getString("progressRate");
			setProgressRate(progressRate);
			break;

		default:
			break;
		}
		return true;
	}

	/**
	 * Shows the window's hide button, the same button that closeWindowOnClickListener is attached
	 * to in show.
	 */
	public boolean showCloseWindowButton() {
		if (mLoadingLargeResourcesWindow != null) {
			Log.d("ijm", "showCloseWindowButton");
			mLoadingLargeResourcesWindow.showHideWindowButton();
		}
		return true;
	}

	public boolean hideCloseWindowButton() {
		if (mLoadingLargeResourcesWindow != null)
			mLoadingLargeResourcesWindow.hideHideWindowButton();
		return true;
	}

	public boolean setProgressRate(String progressRate) {
		if (mLoadingLargeResourcesWindow != null)
			mLoadingLargeResourcesWindow.setProgressRate(progressRate);
		return true;
	}

	private View.OnClickListener closeWindowOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mLoadingLargeResourcesWindow != null)
				mLoadingLargeResourcesWindow.hide();
			Intent newIntent = new Intent();
			newIntent.putExtra("nCookie", nCookie);
			newIntent.putExtra("nFuncNumber",
					CallBackSignature.NLoadingResourcesWindow_CallBack_onCloseWindowClick_0
							.ordinal());
			UIThread.getInstance().sendMessage(newIntent);
		}
	};

	public boolean show(final Context context, final Intent intent) {
		if (mLoadingLargeResourcesWindow == null) {
			mLoadingLargeResourcesWindow = new LoadingLargeResourcesWindow(
					context);
			// Attached only when the window is first built, so later show calls keep this same
			// listener.
			mLoadingLargeResourcesWindow
					.setHideWindowButtonOnClickListener(closeWindowOnClickListener);
		}
		mLoadingLargeResourcesWindow.show();
		return true;
	}

	public boolean hide(final Context context, final Intent intent) {
		if (mLoadingLargeResourcesWindow != null)
			mLoadingLargeResourcesWindow.hide();
		return true;
	}

	public boolean isShowing() {
		return mLoadingLargeResourcesWindow == null ? false
				: mLoadingLargeResourcesWindow.isShowing();
	}

	public boolean isHiding() {
		return !isShowing();
	}
}
