/*
 * Adds nothing to BaseWindow beyond choosing its layout.
 */
package com.dorrorix.ui.view.ball;

import android.content.Context;

/**
 * A plain full-screen backdrop.
 */
public class CushionWindow extends BaseWindow {

	public CushionWindow(Context context) {
		super(context, "cushion_window");
	}
}
