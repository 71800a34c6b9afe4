/*
 * Drives a SelectionWindow through intents. Dispatch turns the nFuncNumber extra into a Signature
 * and calls show or hide. The window is created on the first show and kept afterwards. Each of its
 * two buttons hides it and posts an intent to UIThread carrying nCookie and the ordinal of the
 * matching CallBackSignature constant.
 */
package com.dorrorix.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorrorix.ui.view.ball.SelectionWindow;

public class NSelectionWindow extends IUI {
	/**
	 * Null until the first show; hide, isShowing and both listeners check for null before touching
	 * it.
	 */
	SelectionWindow mSelectionWindow = null;

	public NSelectionWindow(int nCookie) {
		super(nCookie);
	}

	/**
	 * Wire values: 0 shows and 1 hides, so the constant order must match the senders.
	 */
	public static enum Signature {
		NSelectionWindow_show_0,
		NSelectionWindow_hide_0
	}
	
	public static enum CallBackSignature {
		/**
		 * Ordinal 0 reports yes and ordinal 1 reports no.
		 */
		NSelectionWindow_CallBack_onYesClick_0,
		NSelectionWindow_CallBack_onNoClick_0
	}
	
	@Override
	public boolean Dispatch(Context context, Intent data) {
		int nFuncNumber = data.getExtras().getInt("nFuncNumber");
		// Any nFuncNumber other than 0 or 1 throws ArrayIndexOutOfBoundsException here.
		Signature eFunc = Signature.values()[nFuncNumber];
		switch (eFunc) {
		case NSelectionWindow_show_0:
			show(context,data);
			break;
		case NSelectionWindow_hide_0:
			hide(context, data);
			break;
		}
		return true;
	}

	public boolean show(Context context, Intent data) {
		if (null==mSelectionWindow) {
			mSelectionWindow = new SelectionWindow(context);
			// Both listeners are set only once, at creation.
			mSelectionWindow.setYesOnClickListener(yesOnClickListener);
			mSelectionWindow.setNoOnClickListener(noOnClickListener);
		}
		mSelectionWindow.show();
		return true;
	}
	
	public boolean hide(Context context, Intent data) {
		if (null!=mSelectionWindow) {
			mSelectionWindow.hide();
		}
		return true;
	}

	
	// 查看是否正在显示
	@Override
	public boolean isShowing()
	{
		if (null == mSelectionWindow) return false;
		return mSelectionWindow.isShowing();
	}

	// 查看是否在暂停状态
	@Override
	public boolean isHiding()
	{
		return !isShowing();
	}

	private View.OnClickListener	yesOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The window is closed first, and then the choice is reported with this instance's
			// nCookie.
			if (null != mSelectionWindow) {
				mSelectionWindow.hide();
			}
			Intent intent=new Intent();
			intent.putExtra("nCookie", nCookie);
			intent.putExtra("nFuncNumber", CallBackSignature.NSelectionWindow_CallBack_onYesClick_0.ordinal());
			UIThread.getInstance().sendMessage(intent);
		}
	};
	
	private View.OnClickListener	noOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (null != mSelectionWindow) {
				mSelectionWindow.hide();
			}
			Intent intent=new Intent();
			intent.putExtra("nCookie", nCookie);
			intent.putExtra("nFuncNumber", CallBackSignature.NSelectionWindow_CallBack_onNoClick_0.ordinal());
			UIThread.getInstance().sendMessage(intent);
		}
	};
}
