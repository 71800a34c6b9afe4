/*
 * Reuses the yes and no buttons of SelectionWindow and adds a progress_rate text, which its own
 * layout must contain.
 */
package com.dorrorix.ui.view.ball;

import android.content.Context;
import android.widget.TextView;

/**
 * Asks whether to continue the game, showing the progress rate, with yes and no.
 */
public class ContinueGameSelectionWindow extends SelectionWindow {

	public ContinueGameSelectionWindow(Context context) {
		super(context, "continue_game_selection_window");
	}

	public void setProgressRate(String progressRate) {
		((TextView) findView("progress_rate")).setText(progressRate);
	}
}
