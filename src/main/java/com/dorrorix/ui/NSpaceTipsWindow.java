/*
 * Shows a SpaceTipsWindow on request. Dispatch picks show or hide from the nFuncNumber ordinal.
 * The window is built on the first show and reused after that. A click hides it and posts a single
 * callback, with nCookie, through UIThread.
 */
package com.dorrorix.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorrorix.ui.view.ball.SpaceTipsWindow;

public class NSpaceTipsWindow extends IUI {
	private SpaceTipsWindow mSpaceTipsWindow = null;

	public NSpaceTipsWindow(int nCookie) {
		super(nCookie);
	}

	/**
	 * Ordinal 0 shows and ordinal 1 hides; any other number throws when Dispatch indexes values().
	 */
	public static enum Signature {
		NSpaceTipsWindow_show_0,
		NSpaceTipsWindow_hide_0
	}
	
	public static enum CallBackSignature {
		/**
		 * The only callback, so the ordinal sent is always 0.
		 */
		NSpaceTipsWindow_CallBack_onClick_0
	}
	
	@Override
	public boolean Dispatch(Context context, Intent data) {
		int nFuncNumber = data.getExtras().getInt("nFuncNumber");
		Signature eFunc = Signature.values()[nFuncNumber];
		switch (eFunc) {
		case NSpaceTipsWindow_show_0:
			show(context,data);
			break;
		case NSpaceTipsWindow_hide_0:
			hide(context, data);
			break;
		}
		return true;
	}
	
	public boolean show(Context context, Intent data) {
		if (null==mSpaceTipsWindow) {
			mSpaceTipsWindow = new SpaceTipsWindow(context);
			// The listener is attached once, when the window is first built.
			mSpaceTipsWindow.setOnClickListener(onClickListener);
		}
		mSpaceTipsWindow.show();
		return true;
	}
	
	public boolean hide(Context context, Intent data) {
		if (null!=mSpaceTipsWindow) {
			mSpaceTipsWindow.hide();
		}
		return true;
	}
	
	// 查看是否正在显示
	@Override
	public boolean isShowing()
	{
		if (null == mSpaceTipsWindow) return false;
		return mSpaceTipsWindow.isShowing();
	}

	// 查看是否在暂停状态
	@Override
	public boolean isHiding()
	{
		return !isShowing();
	}
	
	private View.OnClickListener	onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Hides before reporting, so the tip is gone whatever the receiver does.
			if (null != mSpaceTipsWindow) {
				mSpaceTipsWindow.hide();
			}
			Intent intent=new Intent();
			intent.putExtra("nCookie", nCookie);
			intent.putExtra("nFuncNumber", CallBackSignature.NSpaceTipsWindow_CallBack_onClick_0.ordinal());
			UIThread.getInstance().sendMessage(intent);
		}
	};
}
