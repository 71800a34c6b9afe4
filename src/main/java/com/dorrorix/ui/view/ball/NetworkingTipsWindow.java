/*
 * Only the layout differs from SelectionWindow; its layout must still hold views with ids yes and
 * no.
 */
package com.dorrorix.ui.view.ball;

import android.content.Context;

/**
 * A tip about the network, answered with yes or no.
 */
public class NetworkingTipsWindow extends SelectionWindow {

	public NetworkingTipsWindow(Context context) {
		super(context, "networking_tips_window");
	}
}
