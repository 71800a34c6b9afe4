/*
 * Creates a cushion window on the first show request and routes the two Dispatch function numbers
 * to it: 0 for show, 1 for hide. hide and the state queries work even if no window was ever
 * created.
 */
package com.dorrorix.ui;

import android.content.Context;
import android.content.Intent;

import com.dorrorix.ui.view.ball.CushionWindow;

public class NCushionWindow extends IUI {
	public enum Signature {
		NCushionWindow_show_0, NCushionWindow_hide_0
	}

	CushionWindow mCushionWindow = null;

	public NCushionWindow(int hId) {
		super(hId);
	}

	@Override
	public boolean Dispatch(final Context context, final Intent intent) {
		int nFuncNumber = intent.getExtras().getInt("nFuncNumber");
		switch (Signature.values()[nFuncNumber]) {
		case NCushionWindow_show_0:
			show(context, intent);
			break;

		case NCushionWindow_hide_0:
			hide(context, intent);
			break;

		default:
			break;
		}
		return true;
	}

	public boolean show(final Context context, final Intent intent) {
		if (mCushionWindow == null)
			mCushionWindow = new CushionWindow(context);
		mCushionWindow.show();
		return true;
	}

	public boolean hide(final Context context, final Intent intent) {
		if (mCushionWindow != null)
			mCushionWindow.hide();
		return true;
	}

	public boolean isShowing() {
		// No window yet counts as not showing, so isHiding then returns true.
		return mCushionWindow == null ? false : mCushionWindow.isShowing();
	}

	public boolean isHiding() {
		return !isShowing();
	}
}
