/*
 * A frame that inflates its layout into itself and keeps the three child views, so later setters
 * change them directly. Ids are looked up by name through ResUtils rather than through R
 * constants.
 */
package com.dorrorix.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrorix.ui.ResUtils;

/**
 * The view of com.dorrorix.ui.ProgressBar: a title, a content line and a horizontal progress bar,
 * inflated from the layout progress_bar_view of 2.apk.
 */
public class ProgressBarView extends FrameLayout {
	private TextView mTitle;
	private TextView mContent;
	private ProgressBar mProgressBar;

	public ProgressBarView(Context context) {
		super(context);
		ResUtils res = ResUtils.getInstance();
		// Passing this as root attaches the layout's views as children of the frame, so
		// findViewById on the frame finds them.
		LayoutInflater.from(context).inflate(res.getLayout("progress_bar_view"), this);
		mTitle = findViewById(res.getId("title"));
		mContent = findViewById(res.getId("content"));
		mProgressBar = findViewById(res.getId("progress"));
	}

	public void setTipTitle(String title) {
		mTitle.setText(title);
	}

	public void setTipContent(String content) {
		mContent.setText(content);
	}

	public void setMax(int nMax) {
		mProgressBar.setMax(nMax);
	}

	public void setProgress(int nProgress) {
		mProgressBar.setProgress(nProgress);
	}
}
