/*
 * Robolectric tests of the broadcast protocol. They create objects by cookie and class name, call
 * functions by enum ordinal, and check the overlay windows through AppActivityTest.windows() and
 * the callbacks this class's receiver collects. Every send idles the main looper, so each
 * broadcast has been handled before the next step or assert.
 */
package com.dorrorix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.dorrorix.progressbar.R;

import org.cocos2dx.javascript.AppActivityTest;
import org.joor.Reflect;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

/** Drives the windows with broadcasts, as the library's caller does. */
@RunWith(RobolectricTestRunner.class)
public class UIThreadTest extends AppActivityTest {
	/**
	 * Filled in order of arrival; assertCallback reads only the last entry.
	 */
	private final List<Intent> callbacks = new ArrayList<Intent>();

	@Before
	public void listen() {
		// JUnit runs the superclass's @Before first, so the game activity exists and UIThread has
		// started before this receiver is registered.
		activity.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				callbacks.add(intent);
			}
		}, new IntentFilter(IUI.ACTION_UI_CALLBACK_MESSAGE));
	}

	private void send(Intent intent) {
		activity.sendBroadcast(intent);
		// sendBroadcast only queues delivery on the main looper. Idling it runs UIThread's
		// receiver, and any callback it sends, before send returns.
		ShadowLooper.idleMainLooper();
	}

	private void create(int nCookie, String className) {
		send(new Intent(IUI.ACTION_CREATE_UI_OBJECT).putExtra("nCookie", nCookie).putExtra("className", className));
	}

	private static Intent call(int nCookie, int nFuncNumber) {
		// Built but not sent, so callers can add argument extras before passing it to send.
		return new Intent(IUI.ACTION_DISPATCH_UI_FOUNCTION_MESSAGE).putExtra("nCookie", nCookie)
				.putExtra("nFuncNumber", nFuncNumber);
	}

	private static Intent call(int nCookie, Enum<?> function) {
		// The wire number is the constant's ordinal, so the order of constants in each Signature
		// fixes the numbers the caller must send.
		return call(nCookie, function.ordinal());
	}

	/** The view with that id in a window that is showing, or null. */
	private static View shown(String idName) {
		// Searches only TYPE_TOAST overlays, in the window manager's order, and the first window
		// holding the id wins. Hidden windows are not searched.
		for (View window : windows()) {
			View view = window.findViewById(ResUtils.getInstance().getId(idName));
			if (view != null) {
				return view;
			}
		}
		return null;
	}

	private static String text(String idName) {
		// Throws NullPointerException when no showing window has the id.
		return ((TextView) shown(idName)).getText().toString();
	}

	private void assertCallback(int nCookie, int nFuncNumber) {
		// With no callback received, the index is -1 and get throws.
		Intent last = callbacks.get(callbacks.size() - 1);
		// The -1 defaults separate a missing extra from a real 0.
		assertEquals(nCookie, last.getIntExtra("nCookie", -1));
		assertEquals(nFuncNumber, last.getIntExtra("nFuncNumber", -1));
	}

	@Test
	public void objectsAreCreatedDispatchedToAndDeletedByCookie() {
		create(1, "NSelectionWindow");
		send(call(1, NSelectionWindow.Signature.NSelectionWindow_show_0));
		assertEquals(1, windows().size());

		send(new Intent(IUI.ACTION_DELETE_UI_OBJECT).putExtra("nCookie", 1));
		// After the delete, cookie 1 has no object, so this hide is dropped and the window added
		// by show stays: the count is still 1.
		send(call(1, NSelectionWindow.Signature.NSelectionWindow_hide_0));
		assertEquals(1, windows().size());
	}

	@Test
	public void aCookieWithNoObjectAndHideBeforeShowAreIgnored() {
		// Cookie 404 was never created. Both the dispatch and the delete find no object and
		// return; the function number is never looked at.
		send(call(404, 0));
		send(new Intent(IUI.ACTION_DELETE_UI_OBJECT).putExtra("nCookie", 404));

		create(2, "NCushionWindow");
		// A hide before any show and a second hide in a row both return early on mShowing.
		send(call(2, NCushionWindow.Signature.NCushionWindow_hide_0));
		send(call(2, NCushionWindow.Signature.NCushionWindow_show_0));
		send(call(2, NCushionWindow.Signature.NCushionWindow_hide_0));
		send(call(2, NCushionWindow.Signature.NCushionWindow_hide_0));

		create(3, "ProgressBar");
		// Hide and close on a progress bar that was never shown add no window and send no
		// callback.
		send(call(3, ProgressBar.Signature.CProgressBar_hide_0));
		send(call(3, ProgressBar.Signature.CProgressBar_close_0));
		assertTrue(windows().isEmpty());
		assertTrue(callbacks.isEmpty());
	}

	@Test
	public void resumeAndPauseSendTheirOwnCodes() {
		// Built directly, never filed in mObjects. resume and pause broadcast at once and arrive
		// in call order after the idle.
		new IUI(5).resume(activity);
		new IUI(5).pause(activity);
		ShadowLooper.idleMainLooper();
		assertEquals(IUI.COOKIE_RESUME, callbacks.get(0).getIntExtra("nFuncNumber", -1));
		assertEquals(IUI.COOKIE_PAUSE, callbacks.get(1).getIntExtra("nFuncNumber", -1));
	}

	@Test
	public void progressBarShowsItsValues() {
		create(6, "ProgressBar");
		// Values set before show are kept: max 100, progress 30, then +5 gives 35.
		send(call(6, ProgressBar.Signature.CProgressBar_setMax_1_I).putExtra("nMax", 100));
		send(call(6, ProgressBar.Signature.CProgressBar_setProgress_1_I).putExtra("nProgress", 30));
		send(call(6, ProgressBar.Signature.CProgressBar_incrementProgress_1_I).putExtra("nIncrement", 5));
		send(call(6, ProgressBar.Signature.CProgressBar_setTitle_1_PC).putExtra("title", "Loading"));
		send(call(6, ProgressBar.Signature.CProgressBar_show_0));
		// Content set after show still reaches the showing view.
		send(call(6, ProgressBar.Signature.CProgressBar_setContent_1_PC).putExtra("content", "maps"));
		android.widget.ProgressBar bar = (android.widget.ProgressBar) shown("progress");
		assertEquals(100, bar.getMax());
		assertEquals(35, bar.getProgress());
		assertEquals("Loading", text("title"));
		assertEquals("maps", text("content"));

		send(call(6, ProgressBar.Signature.CProgressBar_hide_0));
		// A second hide does nothing.
		send(call(6, ProgressBar.Signature.CProgressBar_hide_0));
		assertNull(shown("progress"));
		// Reads the private mObjects map by reflection to get the object filed under cookie 6.
		ProgressBar progressBar = Reflect.on(UIThread.getInstance()).field("mObjects").call("get", 6).get();
		// resume after a hide adds the same bar view again, so the hide lasted only until resume.
		progressBar.resume(activity);
		assertSame(bar, shown("progress"));
		send(call(6, ProgressBar.Signature.CProgressBar_hide_0));
		send(call(6, ProgressBar.Signature.CProgressBar_show_0));
		// After an explicit show, resume still leaves that same view as the first match.
		progressBar.resume(activity);
		assertSame(bar, shown("progress"));

		send(call(6, ProgressBar.Signature.CProgressBar_hide_0));
		// close after hide leaves nothing showing. The four-argument show then sets title,
		// content, max 10 and progress 4 in one call.
		send(call(6, ProgressBar.Signature.CProgressBar_close_0));
		assertNull(shown("progress"));
		send(call(6, ProgressBar.Signature.CProgressBar_show_4_PC_PC_I_I).putExtra("title", "Patch")
				.putExtra("content", "sounds").putExtra("nMax", 10).putExtra("nProgress", 4));
		assertEquals("Patch", text("title"));
		assertEquals("sounds", text("content"));
		assertEquals(4, ((android.widget.ProgressBar) shown("progress")).getProgress());
	}

	@Test
	public void windowsShowHideAndShowTheirRate() {
		// Cookies 10 to 16 follow this order: 10 is NBallWindow, 12 NLoadingResourcesWindow, 14
		// NSelectionLoadingWindow.
		String[] classNames = { "NBallWindow", "NCushionWindow", "NLoadingResourcesWindow",
				"NNetworkingTipsWindow", "NSelectionLoadingWindow", "NSelectionWindow", "NSpaceTipsWindow" };
		for (int i = 0; i < classNames.length; i++) {
			create(10 + i, classNames[i]);
			// Function 0 is show and 1 is hide for every window class, so each shows alone and
			// then leaves no window.
			send(call(10 + i, 0));
			assertEquals(classNames[i], 1, windows().size());
			send(call(10 + i, 1));
			assertTrue(classNames[i], windows().isEmpty());
		}
		send(call(10, NBallWindow.Signature.NBallWindow_show_0));
		send(call(10, NBallWindow.Signature.NBallWindow_setProgressRate_1_PC).putExtra("progressRate", "12%"));
		assertEquals("12%", text("ball"));
		send(call(12, NLoadingResourcesWindow.Signature.NLoadingResourcesWindow_show_0));
		send(call(12, NLoadingResourcesWindow.Signature.NLoadingResourcesWindow_setProgressRate_1_PC)
				.putExtra("progressRate", "34%"));
		assertEquals("34%", text("progress_rate"));
		// shown returns the first window with an id, so the loading window is hidden before cookie
		// 14 shows its own progress_rate.
		send(call(12, NLoadingResourcesWindow.Signature.NLoadingResourcesWindow_hide_0));
		send(call(14, NSelectionLoadingWindow.Signature.NSelectionLoadingWindow_show_0));
		send(call(14, NSelectionLoadingWindow.Signature.NSelectionLoadingWindow_setProgressRate_1_PC)
				.putExtra("progressRate", "56%"));
		assertEquals("56%", text("progress_rate"));
	}

	/** Shows the window, clicks the button and expects the window gone and the callback sent. */
	private void click(int nCookie, String className, String button, Enum<?> callBack) {
		create(nCookie, className);
		// Function 0 is show for every class clicked here.
		send(call(nCookie, 0));
		// performClick runs the listener at once; the idle that follows delivers the callback
		// broadcast it sends.
		shown(button).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(className, windows().isEmpty());
		assertCallback(nCookie, callBack.ordinal());
	}

	@Test
	public void everyButtonHidesItsWindowAndCallsBack() {
		click(20, "NBallWindow", "ball", NBallWindow.CallBackSignature.NBallWindow_CallBack_onClick_0);
		click(21, "NNetworkingTipsWindow", "yes",
				NNetworkingTipsWindow.CallBackSignature.NNetworkingTipsWindow_CallBack_onYesClick_0);
		click(22, "NSelectionLoadingWindow", "yes",
				NSelectionLoadingWindow.CallBackSignature.NSelectionLoadingWindow_CallBack_onYesClick_0);
		click(23, "NSelectionLoadingWindow", "no",
				NSelectionLoadingWindow.CallBackSignature.NSelectionLoadingWindow_CallBack_onNoClick_0);
		click(24, "NSelectionWindow", "yes", NSelectionWindow.CallBackSignature.NSelectionWindow_CallBack_onYesClick_0);
		click(25, "NSelectionWindow", "no", NSelectionWindow.CallBackSignature.NSelectionWindow_CallBack_onNoClick_0);
		click(26, "NSpaceTipsWindow", "ok", NSpaceTipsWindow.CallBackSignature.NSpaceTipsWindow_CallBack_onClick_0);
		// None of the first seven clicks kills the process. The no button of the networking tips
		// window does, which ShadowProcess records.
		assertTrue(!ShadowProcess.wasKilled(android.os.Process.myPid()));
		click(27, "NNetworkingTipsWindow", "no",
				NNetworkingTipsWindow.CallBackSignature.NNetworkingTipsWindow_CallBack_onNoClick_0);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void loadingWindowCloseButtonShowsHidesAndCallsBack() {
		create(30, "NLoadingResourcesWindow");
		send(call(30, NLoadingResourcesWindow.Signature.NLoadingResourcesWindow_show_0));
		// The hide window button is GONE right after show.
		assertEquals(View.GONE, shown("hide_window").getVisibility());
		send(call(30, NLoadingResourcesWindow.Signature.NLoadingResourcesWindow_showCloseWindowButton_0));
		assertEquals(View.VISIBLE, shown("hide_window").getVisibility());
		send(call(30, NLoadingResourcesWindow.Signature.NLoadingResourcesWindow_hideCloseWindowButton_0));
		assertEquals(View.GONE, shown("hide_window").getVisibility());

		send(call(30, NLoadingResourcesWindow.Signature.NLoadingResourcesWindow_showCloseWindowButton_0));
		// The button is made visible first, because a GONE view is still found by id but the click
		// is meant to be a user's.
		shown("hide_window").performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(windows().isEmpty());
		// Clicking it hides the window and reports onCloseWindowClick under cookie 30.
		assertCallback(30, NLoadingResourcesWindow.CallBackSignature.NLoadingResourcesWindow_CallBack_onCloseWindowClick_0.ordinal());
	}

	@Test
	public void resUtilsFindsTheLayoutsAndIdsOf2apk() {
		ResUtils res = ResUtils.getInstance();
		// Names resolved by ResUtils match this build's R constants.
		assertEquals(R.layout.selection_window, res.getLayoutId("selection_window"));
		assertEquals(R.id.progress_rate, res.getId("progress_rate"));
		assertEquals(R.id.yes, res.getResourceId("yes", "id"));
		assertNotNull(res.getLayout("cushion_window"));
		// A missing name gives 0 from getLayoutId but null from getResourceId.
		assertEquals(0, res.getLayoutId("missing_window"));
		assertNull(res.getResourceId("missing_window", "layout"));
	}

	@Test
	public void instrumentationProxyKeepsTheLastCreatedActivity() {
		// Building any activity after UIThread.start goes through the proxy, which records it as
		// the latest.
		Activity next = Robolectric.buildActivity(Activity.class).setup().get();
		assertSame(next, InstrumentationProxy.getLastCreateActivity());
	}
}
