/*
 * Shows a progress bar as a floating window added directly to the WindowManager, driven by intents
 * decoded in Dispatch. Max, progress, title and content are stored in fields first and pushed to
 * the ProgressBarView only when one exists. They can therefore be set before showing and are
 * applied when the view is built. mShowing and mHiding separate three states: attached, removed
 * but kept for resume, and closed with the view discarded.
 */
package com.dorrorix.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.dorrorix.ui.view.ProgressBarView;

public class ProgressBar extends IUI {
	
	public ProgressBar(int nCookie) {
		super(nCookie);
	}

	/**
	 * Last values requested by callers; show with no arguments reuses them.
	 */
	private int mMax = 0;
	private int mProgress = 0;
	private String title = null;
	private String content = null;
	/**
	 * True only while the view is attached to the window manager; this guards against adding it
	 * twice.
	 */
	private boolean mShowing = false;
	/**
	 * Set when hide removes a view that is still kept; resume acts only while this is true.
	 */
	private boolean mHiding = false;
	
	private ProgressBarView mProgressBarView = null;
	
	/**
	 * The ordinals 0 through 8 are the nFuncNumber values senders use, so the order of constants
	 * must stay fixed.
	 */
	protected static enum Signature {
		CProgressBar_setMax_1_I, // 设置最大值
		CProgressBar_setProgress_1_I, // 设置进度(当前进度值)
		CProgressBar_incrementProgress_1_I, // 增加进度量
		CProgressBar_setTitle_1_PC, // 设置标题
		CProgressBar_setContent_1_PC, // 设置内容
		CProgressBar_show_0, // 以当前所有属性显示进度条, 如果当前状态是在显示状态则此命令不执行
		CProgressBar_show_4_PC_PC_I_I, // 以指定的参数显示进度条, 如果当前状态是在显示状态则此命令不执行
		CProgressBar_close_0, // 关闭进度条, 如果当前已关闭, 则该方法不执行
		CProgressBar_hide_0
	}

	@Override
	public boolean onCreate(Context context, Intent data) {
		return true;
	}

	@Override
	public boolean Dispatch(Context context, Intent data) {
		int nFuncNumber = data.getExtras().getInt("nFuncNumber");
		// An nFuncNumber outside 0..8 throws ArrayIndexOutOfBoundsException here.
		Signature eFunc = Signature.values()[nFuncNumber];
		switch (eFunc) {
		case CProgressBar_setMax_1_I: 
		{
			int nMax = data.getExtras().getInt("nMax");  
			setMax(context, nMax);
			break;
		}
		case CProgressBar_setProgress_1_I: 
		{
			int nProgress = data.getExtras().getInt("nProgress");
			setProgress(context, nProgress);
			break;
		}
		case CProgressBar_incrementProgress_1_I: 
		{
			int nIncrement = data.getExtras().getInt("nIncrement");
			incrementProgress(context, nIncrement);
			break;
		}
		case CProgressBar_setTitle_1_PC: 
		{
			String title = data.getExtras().getString("title");
			setTitle(context, title);
			break;
		}
		case CProgressBar_setContent_1_PC:
		{
			String content = data.getExtras().getString("content");
			setContent(context, content);
			break;
		}
		case CProgressBar_show_0:
			show(context);
			break;
		case CProgressBar_show_4_PC_PC_I_I:
		{
			int nMax = data.getExtras().getInt("nMax");
			int nProgress = data.getExtras().getInt("nProgress");
			String title = data.getExtras().getString("title");
			String content = data.getExtras().getString("content");
			show(context, title, content, nMax, nProgress);
			break;
		}
		case CProgressBar_close_0:
			close(context);
			break;
		case CProgressBar_hide_0:
			hide(context);
			break;
		}
		return true;
	}

	@Override
	public boolean onDestroy(Context context, Intent data) {
		return true;
	}

	public boolean setMax(Context context, int nMax) {
		mMax = nMax;
		if (null != mProgressBarView) {
			mProgressBarView.setMax(mMax);
		}
		return true;
	}

	public boolean setProgress(Context context, int nProgress) {
		mProgress = nProgress;
		if (null != mProgressBarView) {
			mProgressBarView.setProgress(mProgress);
		}
		return true;
	}

	public boolean incrementProgress(Context context, int nIncrement) {
		// Adds to the stored value, not the view's value. With mProgress 40 and nIncrement 15, the
		// view is set to 55. Nothing here clamps the result to mMax.
		mProgress += nIncrement;
		if (null != mProgressBarView) {
			mProgressBarView.setProgress(mProgress);
		}
		return true;
	}

	public boolean setTitle(Context context, String title) {
		this.title = title;
		if (null != mProgressBarView) {
			mProgressBarView.setTipTitle(this.title);
		}
		return true;
	}

	public boolean setContent(Context context, String content) {
		this.content = content;
		if (null != mProgressBarView) {
			mProgressBarView.setTipContent(this.content);
		}
		return true;
	}

	public boolean show(Context context) {
		if (true == isShowing()) {
			return true;
		}
		
		// Passes the stored fields back in; the setters inside then rewrite them with the same
		// values.
		return show(context, title, content, mMax, mProgress);
	}

	public boolean show(Context context, String title, String content, int nMax, int nProgress) {
		// While showing, the arguments are dropped entirely rather than applied to the visible
		// bar.
		if (true == isShowing()) {
			return true;
		}
		// Stored first so that a view built below is initialised from these fields.
		setTitle(context, title);
		setContent(context, content);
		setMax(context, nMax);
		setProgress(context, nProgress);
		
		
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			if (null == mProgressBarView) {
				// A view kept by hide is reused; the setters above have already updated it.
				mProgressBarView = new ProgressBarView(context);
				mProgressBarView.setTipTitle(this.title);
				mProgressBarView.setTipContent(this.content);
				mProgressBarView.setMax(mMax);
				mProgressBarView.setProgress(mProgress);
			}
			if (null != mProgressBarView) {
				LayoutParams windowParams = new LayoutParams();
				// Window type depends on the level returned by getAndroidOSVersion: TYPE_PHONE
				// below KitKat, TYPE_TOAST from KitKat on.
				windowParams.type = getAndroidOSVersion() < Build.VERSION_CODES.KITKAT ? LayoutParams.TYPE_PHONE
						: LayoutParams.TYPE_TOAST;
				windowParams.format = PixelFormat.RGBA_8888;
				// Anchored at the top left. No size is set, so the default MATCH_PARENT width and
				// height of LayoutParams apply.
				windowParams.gravity = Gravity.LEFT | Gravity.TOP;
				windowManager.addView(mProgressBarView, windowParams);
				// Clearing hiding here stops a later resume from adding the view a second time.
				mShowing = true;
				mHiding = false;
		}
		return true;
	}

	/**
	 * Discards the view, so the next show builds a new one from the stored fields. With no view
	 * this does nothing, and a hidden view is not removed again.
	 */
	public boolean close(Context context) {
		if ( null == mProgressBarView)
		{
			return true;
		}
		
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// WindowManager.removeView throws for a view that is not attached, hence the check.
		if (true == isShowing()) {
			windowManager.removeView(mProgressBarView);
		}
		mProgressBarView = null;
		
		mShowing = false;
		
		return true;
	}
	
	// 查看是否正在显示
	@Override
	public boolean isShowing()
	{
		return mShowing;
	}

	// 查看是否在暂停状态
	@Override
	public boolean isHiding()
	{
		return mHiding;
	}

	/**
	 * 暂停状态会移除掉正在显示的窗口视图
	 */
	@Override
	public boolean hide(Context context) {
		
		// The view is removed but kept in mProgressBarView so resume or show can re-add it.
		// Without a showing view, the hiding state is not entered.
		if (null != mProgressBarView && true == isShowing()) {
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			mHiding = true;
			mShowing = false;
			windowManager.removeView(mProgressBarView);
		}
		
		return true;
	}
	
	/**
	 * 恢复状态会重新显示进度条的视图
	 * 如果当前模式是暂停状态才会执行
	 */
	@Override
	public boolean resume(Context context) {
		// Reuses the window parameters from show, so the restored bar returns to the same place.
		if (true == isHiding()) {
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				if (null != mProgressBarView) {
					LayoutParams windowParams = new LayoutParams();
					windowParams.type = getAndroidOSVersion() < Build.VERSION_CODES.KITKAT ? LayoutParams.TYPE_PHONE
							: LayoutParams.TYPE_TOAST;
					windowParams.format = PixelFormat.RGBA_8888;
					windowParams.gravity = Gravity.LEFT | Gravity.TOP;
					windowManager.addView(mProgressBarView, windowParams);
					mShowing = true;
			}
			// Cleared even without a view, so the hiding state ends either way.
			mHiding = false;
		}
		
		return true;
	}
}
