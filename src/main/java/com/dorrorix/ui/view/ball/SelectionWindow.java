/*
 * The public constructor uses the default layout. Subclasses pass their own layout, which must
 * contain views with ids yes and no.
 */
package com.dorrorix.ui.view.ball;

import android.content.Context;
import android.view.View;

/**
 * A choice of yes and no.
 */
public class SelectionWindow extends BaseWindow {

	public SelectionWindow(Context context) {
		this(context, "selection_window");
	}

	protected SelectionWindow(Context context, String layoutName) {
		super(context, layoutName);
	}

	public void setYesOnClickListener(View.OnClickListener listener) {
		findView("yes").setOnClickListener(listener);
	}

	public void setNoOnClickListener(View.OnClickListener listener) {
		findView("no").setOnClickListener(listener);
	}
}
