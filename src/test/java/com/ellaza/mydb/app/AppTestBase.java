/*
 * Base for the Robolectric tests. Before each test it starts MallServer and logs out. launch()
 * builds MainActivity through its full lifecycle and waits for the first page of rows. waitFor
 * drives the main looper while background requests finish, and texts() flattens what a view
 * actually shows into a list, which the assertions compare.
 */
package com.ellaza.mydb.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mall.MallServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the stand-in mall server and the app, logged out; helpers to wait and read the screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void setUpServer() throws Exception {
		// MyApp.uid and code are static, so they are reset here to make every test start logged
		// out, whatever an earlier test set.
		MallServer.start();
		MyApp.uid = null;
		MyApp.code = null;
	}

	/** Starts MainActivity as the host does and waits for 最新揭晓's first page. */
	protected void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// More than one text requires rows: the header is 0 px high and contributes nothing, and
		// hidden footers are skipped by texts().
		waitFor(() -> texts(activity.findViewById(R.id.xlistview)).size() > 1);
	}

	/** Runs the main looper until the condition holds, for at most 20 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Each round advances the paused main looper by 20 ms of simulated time, so posted
			// work and response callbacks run. The real sleep gives the HTTP threads time to
			// deliver their responses. The 20000 ms deadline is measured in wall-clock time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The texts that a view shows, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		} else if (view instanceof TextView && view.isShown() && view.getHeight() > 0
				&& ((TextView) view).length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		return texts;
	}
}
