/*
 * Drives a ContinueGameSelectionWindow from intents. Dispatch maps the integer extra nFuncNumber
 * onto Signature and calls show, hide or setProgressRate. The window is built on the first show
 * and then reused, so setProgressRate and hide do nothing before that. Its yes and no buttons hide
 * it and send an intent back through UIThread carrying nCookie and a CallBackSignature ordinal.
 * Callers therefore decode both requests and replies by ordinal.
 */
package com.dorrorix.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorrorix.ui.view.ball.ContinueGameSelectionWindow;

public class NSelectionLoadingWindow extends IUI {
	/**
	 * Stays null until the first show; every other member checks for null before using it.
	 */
	private ContinueGameSelectionWindow mContinueGameSelectionWindow = null;

	public NSelectionLoadingWindow(int nCookie) {
		super(nCookie);
	}

	/**
	 * The ordinals are the values sent as nFuncNumber: 0 is show, 1 is hide and 2 is
	 * setProgressRate. Reordering or inserting constants changes what a sender's number means.
	 */
	public static enum Signature {
		NSelectionLoadingWindow_show_0,
		NSelectionLoadingWindow_hide_0,
		NSelectionLoadingWindow_setProgressRate_1_PC
	}
	
	/**
	 * Ordinal 0 is sent for the yes button and ordinal 1 for the no button.
	 */
	public static enum CallBackSignature {
		NSelectionLoadingWindow_CallBack_onYesClick_0,
		NSelectionLoadingWindow_CallBack_onNoClick_0
	}
	
	@Override
	public boolean Dispatch(Context context, Intent data) {
		int nFuncNumber = data.getExtras().getInt("nFuncNumber");
		// An nFuncNumber outside 0..2 throws ArrayIndexOutOfBoundsException here. A missing extra
		// reads as 0 and so means show.
		Signature eFunc = Signature.values()[nFuncNumber];
		switch (eFunc) {
		case NSelectionLoadingWindow_show_0:
			show(context,data);
			break;
		case NSelectionLoadingWindow_hide_0:
			hide(context, data);
			break;
		case NSelectionLoadingWindow_setProgressRate_1_PC:
		{
			String progressRate = data.getExtras().getString("progressRate");
			setProgressRate(progressRate);
			break;
		}
		}
		return true;
	}

	public boolean setProgressRate(String progressRate)
	{
		if (null != mContinueGameSelectionWindow) {
			mContinueGameSelectionWindow.setProgressRate(progressRate);
		}
		return true;
	}
	
	public boolean show(Context context, Intent data) {
		if (null==mContinueGameSelectionWindow) {
			mContinueGameSelectionWindow = new ContinueGameSelectionWindow(context);
			// Listeners are attached only when the window is created, so later shows keep the same
			// wiring.
			mContinueGameSelectionWindow.setYesOnClickListener(yesOnClickListener);
			mContinueGameSelectionWindow.setNoOnClickListener(noOnClickListener);
		}
		mContinueGameSelectionWindow.show();
		return true;
	}
	
	public boolean hide(Context context, Intent data) {
		if (null!=mContinueGameSelectionWindow) {
			mContinueGameSelectionWindow.hide();
		}
		return true;
	}
	
	// 查看是否正在显示
	@Override
	public boolean isShowing()
	{
		if (null == mContinueGameSelectionWindow) return false;
		return mContinueGameSelectionWindow.isShowing();
	}

	// 查看是否在暂停状态
	@Override
	public boolean isHiding()
	{
		return !isShowing();
	}
	
	/**
	 * Hides the window before reporting, so it closes whatever the receiver of the callback does.
	 */
	View.OnClickListener	yesOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mContinueGameSelectionWindow!=null) {
				mContinueGameSelectionWindow.hide();
			}
			
			Intent intent = new Intent();
			intent.putExtra("nCookie", nCookie);
			intent.putExtra("nFuncNumber", CallBackSignature.NSelectionLoadingWindow_CallBack_onYesClick_0.ordinal());
			UIThread.getInstance().sendMessage(intent);
		}
	};
	
	/**
	 * Mirrors the yes listener but sends the no ordinal.
	 */
	View.OnClickListener	noOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mContinueGameSelectionWindow!=null) {
				mContinueGameSelectionWindow.hide();
			}
			
			Intent intent = new Intent();
			intent.putExtra("nCookie", nCookie);
			intent.putExtra("nFuncNumber", CallBackSignature.NSelectionLoadingWindow_CallBack_onNoClick_0.ordinal());
			UIThread.getInstance().sendMessage(intent);
		}
	};
}
