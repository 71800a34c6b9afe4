/*
 * One view with the id ball is both the click target and the text that shows the rate, so the
 * layout must make it a TextView.
 */
package com.dorrorix.ui.view.ball;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A floating ball that shows the progress rate.
 */
public class BallSystemWindow extends BaseWindow {

	public BallSystemWindow(Context context) {
		super(context, "ball_system_window");
	}

	public void setBallOnClickListener(View.OnClickListener listener) {
		findView("ball").setOnClickListener(listener);
	}

	public void setProgressRate(String progressRate) {
		((TextView) findView("ball")).setText(progressRate);
	}
}
