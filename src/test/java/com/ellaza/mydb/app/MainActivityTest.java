/*
 * Checks the main screen. It opens on 最新揭晓 with the selected tab, title and first row in place.
 * Tapping 个人中心 then selects that tab, removes the list and shows the user page's entries.
 */
package com.ellaza.mydb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

	/** S: the app opens on 最新揭晓 with the stand-in's first page; 个人中心 shows its page. */
	@Test
	public void startsOnNewestAndSwitchesTabs() {
		launch();
		assertTrue(activity.findViewById(R.id.main_tab_new).isSelected());
		assertEquals("最新揭晓", texts(activity.findViewById(R.id.nav_title)).get(0));
		assertTrue(texts(activity.findViewById(R.id.xlistview)).contains("(第1期) 手机一台"));

		activity.findViewById(R.id.main_tab_user).performClick();
		// Fragment transactions commit asynchronously, so the test waits for the user page's login
		// button instead of checking right after the click.
		waitFor(() -> activity.findViewById(R.id.user_login) != null);
		assertTrue(activity.findViewById(R.id.main_tab_user).isSelected());
		assertEquals(null, activity.findViewById(R.id.xlistview));
		assertTrue(texts(activity.findViewById(R.id.main_content)).contains("夺宝记录"));
	}
}
