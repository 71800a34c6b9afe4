/*
 * The hide_window button is shown and hidden with VISIBLE and GONE, so while hidden it takes no
 * space. The rate text lives in progress_rate.
 */
package com.dorrorix.ui.view.ball;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the loading progress rate, with a hide-window button that starts hidden.
 */
public class LoadingLargeResourcesWindow extends BaseWindow {

	public LoadingLargeResourcesWindow(Context context) {
		super(context, "loading_large_resources_window");
	}

	public void setProgressRate(String progressRate) {
		((TextView) findView("progress_rate")).setText(progressRate);
	}

	public void showHideWindowButton() {
		// The button starts GONE, as the tests check right after show, and shows only after this
		// call.
		findView("hide_window").setVisibility(View.VISIBLE);
	}

	public void hideHideWindowButton() {
		findView("hide_window").setVisibility(View.GONE);
	}

	public void setHideWindowButtonOnClickListener(View.OnClickListener listener) {
		findView("hide_window").setOnClickListener(listener);
	}
}
