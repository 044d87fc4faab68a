/*
 * Command-line entry that runs the test below through JUnitCore and exits with 0 or 1. The test
 * launches the app as the other tests do and prints every text on the window.
 */
package com.ellaza.mydb.app;

import org.junit.Test;
import org.junit.runner.JUnitCore;

/**
 * The start command (mvn -q test-compile exec:exec): starts the stand-in mall server, launches
 * MainActivity under Robolectric, waits for the first page and prints what the screen shows.
 */
public class StartApp extends AppTestBase {

	public static void main(String[] args) {
		// runClasses reports through its Result instead of throwing, so the exit code is the only
		// signal of failure.
		System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() {
		launch();
		System.out.println("==== 屏幕 ====");
		for (String text : texts(activity.getWindow().getDecorView())) {
			System.out.println(text);
		}
	}
}
