/*
 * Has only an ok button, whose listener the caller sets.
 */
package com.dorrorix.ui.view.ball;

import android.content.Context;
import android.view.View;

/**
 * A tip about the storage space, with one button.
 */
public class SpaceTipsWindow extends BaseWindow {

	public SpaceTipsWindow(Context context) {
		super(context, "space_tips_window");
	}

	/**
	 * Sets the listener of the ok button only. BaseWindow is not a View, so this does not override
	 * View.setOnClickListener.
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		findView("ok").setOnClickListener(listener);
	}
}
