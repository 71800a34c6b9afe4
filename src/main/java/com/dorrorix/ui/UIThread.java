/*
 * A process-wide singleton turns broadcasts into calls on IUI objects and broadcasts their answers
 * back. start must run before anything else: it keeps the context that sendMessage and every IUI
 * call use, and it registers the receiver. Each incoming intent names its object by the int extra
 * nCookie and its step by its action. Create builds the object and files it under the cookie,
 * dispatch forwards the intent, and delete destroys the object and drops the entry.
 */
package com.dorrorix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.SparseArray;

import org.joor.Reflect;

/**
 * Receives the caller's broadcasts and drives the IUI objects that they address by "nCookie".
 * Callbacks of those objects go back to the caller as broadcasts of ACTION_UI_CALLBACK_MESSAGE.
 */
public class UIThread {
	private static UIThread instance = null;

	private Context mContext = null;
	/**
	 * Keyed by cookie. A second create with a cookie already in use replaces the stored object
	 * without calling onDestroy on the first.
	 */
	private final SparseArray<IUI> mObjects = new SparseArray<IUI>();

	public synchronized static UIThread getInstance() {
		if (instance == null) {
			instance = new UIThread();
		}
		return instance;
	}

	/**
	 * Loads 2.apk, records created activities through InstrumentationProxy and starts listening
	 * for IUI's three actions.
	 */
	public void start(Context ctx) {
		mContext = ctx;
		ResUtils.getInstance().init(ctx);
		// Swaps the instrumentation of the running ActivityThread, so only activities created
		// after this call go through InstrumentationProxy.
		Reflect.onClass("android.app.ActivityThread").call("currentActivityThread")
				.set("mInstrumentation", new InstrumentationProxy());
		IntentFilter filter = new IntentFilter();
		filter.addAction(IUI.ACTION_CREATE_UI_OBJECT);
		filter.addAction(IUI.ACTION_DISPATCH_UI_FOUNCTION_MESSAGE);
		filter.addAction(IUI.ACTION_DELETE_UI_OBJECT);
		ctx.registerReceiver(mReceiver, filter);
	}

	public void sendMessage(Intent intent) {
		// The caller's extras, such as nCookie and nFuncNumber, travel unchanged; only the action
		// is overwritten.
		intent.setAction(IUI.ACTION_UI_CALLBACK_MESSAGE);
		mContext.sendBroadcast(intent);
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// An intent without the extra addresses cookie 0.
			int nCookie = intent.getIntExtra("nCookie", 0);
			if (IUI.ACTION_CREATE_UI_OBJECT.equals(intent.getAction())) {
				// "className" is the simple name of an IUI subclass in this package.
				IUI ui = Reflect.onClass(IUI.class.getPackage().getName() + "."
						+ intent.getStringExtra("className")).create(nCookie).get();
				mObjects.put(nCookie, ui);
				ui.onCreate(mContext, intent);
				return;
			}
			// Dispatch and delete for a cookie with no object are dropped silently; the test with
			// cookie 404 relies on this.
			IUI ui = mObjects.get(nCookie);
			if (ui == null) {
				return;
			}
			if (IUI.ACTION_DISPATCH_UI_FOUNCTION_MESSAGE.equals(intent.getAction())) {
				ui.Dispatch(mContext, intent);
			} else {
				// Any action other than create and dispatch is handled as delete. The filter in
				// start lets only the three actions through.
				ui.onDestroy(mContext, intent);
				mObjects.remove(nCookie);
			}
		}
	};
}
