/*
 * Tests 个人中心 against MallServer's user 1, whose valid code is c1. Logged out, every tab leads to
 * login. Logged in, the name, balance, avatar and each tab's screen are checked. A wrong code
 * forces a logout, and the message icon opens an inner web page.
 */
package com.ellaza.mydb.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.mydb.app.AppTestBase;
import com.ellaza.mydb.app.MyApp;
import com.ellaza.mydb.app.R;
import com.ellaza.mydb.app.activity.GeneralizeActivity;
import com.ellaza.mydb.app.activity.IndianaRecordActivity;
import com.ellaza.mydb.app.activity.InnerWebActivity;
import com.ellaza.mydb.app.activity.LoginActivity;
import com.ellaza.mydb.app.activity.MyBaskListActivity;
import com.ellaza.mydb.app.activity.MyRedPacketActivity;
import com.ellaza.mydb.app.activity.PersonalInfoActivity;
import com.ellaza.mydb.app.activity.RechargeActivity;
import com.ellaza.mydb.app.activity.RechargeRecordActivity;
import com.ellaza.mydb.app.activity.SetItemActivity;
import com.ellaza.mydb.app.activity.WinningRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 个人中心, against the stand-in's user 1 (code c1). */
public class UserFragmentTest extends AppTestBase {

	/**
	 * The order matches the screens array in loggedInShowsAccount: search goes to records, prize
	 * to winnings, redbag to red packets, list to bask list, expand to generalize, and recharge to
	 * recharge records.
	 */
	private static final int[] TABS = { R.id.user_tab_search, R.id.user_tab_prize,
			R.id.user_tab_redbag, R.id.user_tab_list, R.id.user_tab_expand, R.id.user_tab_recharge };

	private void openUser() {
		launch();
		activity.findViewById(R.id.main_tab_user).performClick();
		waitFor(() -> activity.findViewById(R.id.user_login) != null);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps a view and names the screen that it started. */
	private String opened(int id) {
		activity.findViewById(id).performClick();
		// getNextStartedActivity consumes the intent, so each call sees only the screen started by
		// this tap. If nothing started, it fails on null.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** U1: logged out, the page shows no account and sends every tab to login. */
	@Test
	public void loggedOutSendsToLogin() {
		openUser();
		ImageView head = (ImageView) activity.findViewById(R.id.user_head_icon);
		// With no user loaded, the avatar stays on the default resource and the name is GONE. The
		// balance is INVISIBLE, so it still takes its space.
		assertEquals(R.drawable.icon_head, shadowOf(head.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, activity.findViewById(R.id.user_username).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.user_money).getVisibility());
		assertEquals("登录", text(R.id.user_login));
		assertEquals(LoginActivity.class.getName(), opened(R.id.user_login));
		for (int tab : TABS) {
			assertEquals(LoginActivity.class.getName(), opened(tab));
		}
		// A logged-out tap on the avatar only shows a toast and starts nothing. The settings entry
		// opens even when logged out.
		head.performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(SetItemActivity.class.getName(), opened(R.id.user_function));
	}

	/** U2: logged in, LoadInfo fills the name, balance and avatar; each tab opens its screen. */
	@Test
	public void loggedInShowsAccount() {
		MyApp.uid = "1";
		MyApp.code = "c1";
		openUser();
		ImageView head = (ImageView) activity.findViewById(R.id.user_head_icon);
		// The stand-in's avatar is 40 px wide; the default icon_head is 96.
		waitFor(() -> text(R.id.user_username).length() > 0
				&& head.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 40);
		assertEquals("小明", text(R.id.user_username));
		assertEquals("余额：88夺宝币", text(R.id.user_money));
		assertEquals("充值", text(R.id.user_login));
		assertEquals(RechargeActivity.class.getName(), opened(R.id.user_login));
		assertEquals(PersonalInfoActivity.class.getName(), opened(R.id.user_head_icon));
		Class<?>[] screens = { IndianaRecordActivity.class, WinningRecordActivity.class,
				MyRedPacketActivity.class, MyBaskListActivity.class, GeneralizeActivity.class,
				RechargeRecordActivity.class };
		for (int i = 0; i < TABS.length; i++) {
			assertEquals(screens[i].getName(), opened(TABS[i]));
		}
	}

	/** U3: a wrong code gets 302, and loginAgain() ends the login and opens the login screen. */
	@Test
	public void expiredLoginLogsOut() {
		MyApp.uid = "1";
		MyApp.code = "old";
		openUser();
		// The request with the wrong code is answered with 302, so the test waits until loginAgain
		// has cleared uid. code is cleared in the same step.
		waitFor(() -> MyApp.uid == null);
		assertNull(MyApp.code);
		assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** U4: the message icon opens the notice page that the stand-in names, or toasts its msg. */
	@Test
	public void messageIconOpensNotice() {
		MyApp.uid = "1";
		MyApp.code = "c1";
		openUser();
		activity.findViewById(R.id.user_msg).performClick();
		// peekNextStartedActivity leaves the intent queued, so the request can finish before
		// getNextStartedActivity reads it.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(InnerWebActivity.class.getName(), intent.getComponent().getClassName());
		// The expected URL carries the uid as its yhid parameter.
		String url = "http://www.mall-server.example/notice.html?yhid=1";
		assertEquals(url, intent.getStringExtra("KEY_URL"));
		InnerWebActivity web = Robolectric.buildActivity(InnerWebActivity.class, intent).setup().get();
		// InnerWebActivity's content is one LinearLayout: child 0 is the title from KEY_TITLE and
		// child 1 is the WebView.
		ViewGroup page = (ViewGroup) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("通知", ((TextView) page.getChildAt(0)).getText().toString());
		assertEquals(url, shadowOf((WebView) page.getChildAt(1)).getLastLoadedUrl());

		// Logging out while the page stays open shows that the icon re-checks the static login
		// state on every tap.
		MyApp.uid = null;
		MyApp.code = null;
		activity.findViewById(R.id.user_msg).performClick();
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
