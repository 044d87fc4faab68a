/*
 * Tests 最新揭晓 against MallServer's 13 draws, served 10 per page. Helpers find the list, count data
 * rows past the header, scroll to the end and simulate drags and footer taps. The tests cover the
 * first load, pull-up paging, pull-down refresh, taps on rows and winners, reloading on resume,
 * and a request past the last page.
 */
package com.ellaza.mydb.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.ellaza.mydb.app.AppTestBase;
import com.ellaza.mydb.app.R;
import com.ellaza.mydb.app.activity.ShopDetailsActivity;
import com.ellaza.mydb.app.activity.newest.Bean.NewBean;
import com.ellaza.mydb.app.dialog.LoadingDialog;
import com.ellaza.mydb.app.widget.xlistview.XListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 最新揭晓, on the stand-in's 13 draws, 10 a page. */
public class NewFragmentTest extends AppTestBase {

	private XListView list() {
		return (XListView) activity.findViewById(R.id.xlistview);
	}

	private int listed() {
		// XListView wraps the adapter because it has a header and footers, so the wrapped
		// adapter's count is the number of draws alone.
		return ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter().getCount();
	}

	private NewBean draw(int position) {
		// The wrapping adapter puts the header at position 0, so data index 0 is at position 1.
		return (NewBean) list().getAdapter().getItem(position + 1);
	}

	/** Scrolls to the end of the list, as a finger would, and reads what it shows. */
	private List<String> atEnd() {
		waitFor(() -> {
			// The scroll runs again on every waitFor round until the last footer is visible.
			list().scrollListBy(list().getHeight());
			return list().getLastVisiblePosition() == list().getCount() - 1;
		});
		return texts(list());
	}

	/** At the end of the list, 查看更多 shows and the end footer doesn't. */
	private void assertLoadMoreOn() {
		List<String> end = atEnd();
		assertTrue(end.contains("查看更多"));
		assertFalse(end.contains("没有更多了"));
	}

	private void drag(float... ys) {
		// A MOVE is sent at the first y as well, so the first step has zero delta. The final UP
		// lands on the last y.
		list().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, ys[0], 0));
		for (float y : ys) {
			list().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, y, 0));
		}
		list().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, ys[ys.length - 1], 0));
	}

	private void tapMore() {
		List<String> end = atEnd();
		assertTrue(end.contains("查看更多"));
		((ViewGroup) list().getChildAt(list().getChildCount() - 2)).getChildAt(0).performClick();
		assertTrue(texts(list()).contains("正在加载"));
	}

	/** Opens the page and taps 查看更多 until all 13 draws are listed. */
	private void loadAllPages() {
		launch();
		tapMore();
		waitFor(() -> listed() == 13);
	}

	private Intent tap(View view) {
		view.performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** N1: the dialog shows and closes, page 1 is listed, and load-more stays on. */
	@Test
	public void opensOnFirstPage() {
		launch();
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(10, listed());
		assertTrue(texts(list()).containsAll(List.of("(第1期) 手机一台", "获得者：小明")));
		assertLoadMoreOn();
	}

	/** N3: pulling up at the end adds page 2 under page 1, then the end footer shows. */
	@Test
	public void pullUpLoadsNextPage() {
		launch();
		atEnd();
		// The drag ends at the end of the list, not at the top. It sums to mPullUp 100, which
		// exceeds 60, so load-more starts as soon as the finger lifts.
		drag(300, 250, 200);
		assertTrue(texts(list()).contains("正在加载"));
		waitFor(() -> listed() == 13);
		assertEquals("101", draw(0).getId());
		assertEquals("113", draw(12).getId());
		List<String> end = atEnd();
		assertTrue(end.contains("没有更多了"));
		assertFalse(end.contains("查看更多"));
		assertFalse(end.contains("正在加载"));
	}

	/** N2: pulling down from the top asks for page 1 again and the list starts afresh. */
	@Test
	public void pullDownRefreshes() {
		loadAllPages();
		waitFor(() -> {
			list().scrollListBy(-list().getHeight());
			return list().getFirstVisiblePosition() == 0;
		});
		TextView header = (TextView) ((ViewGroup) list().getChildAt(0)).getChildAt(0);
		// Traced: the header grows 0→30→100, the UP sees 100 > 60, and the header shows 正在刷新 until
		// stopRefresh sets it back to 0 and 下拉刷新.
		drag(100, 130, 200);
		assertEquals("正在刷新", header.getText().toString());
		waitFor(() -> listed() == 10);
		assertEquals("下拉刷新", header.getText().toString());
		assertEquals(0, header.getLayoutParams().height);
		assertEquals("101", draw(0).getId());
		assertTrue(atEnd().contains("查看更多"));
	}

	/** N4: a tap on a draw hands SHOP_ID, PRIZE_ID when uid is set, and SHOP_TYPE by its flags. */
	@Test
	public void tapOnDrawOpensShopDetails() {
		launch();
		// Child 0 is the header's box, so children 1 to 3 are the first three draws. They are
		// expected as: a winner with no type, a winner with SHOP_TYPE "1", and no winner with
		// SHOP_TYPE "2".
		Intent plain = tap(list().getChildAt(1));
		assertEquals(ShopDetailsActivity.class.getName(), plain.getComponent().getClassName());
		assertEquals("101", plain.getStringExtra("SHOP_ID"));
		assertEquals("1", plain.getStringExtra("PRIZE_ID"));
		assertNull(plain.getStringExtra("SHOP_TYPE"));
		Intent tenYuan = tap(list().getChildAt(2));
		assertEquals("2", tenYuan.getStringExtra("PRIZE_ID"));
		assertEquals("1", tenYuan.getStringExtra("SHOP_TYPE"));
		Intent both = tap(list().getChildAt(3));
		assertEquals("103", both.getStringExtra("SHOP_ID"));
		assertFalse(both.hasExtra("PRIZE_ID"));
		assertEquals("2", both.getStringExtra("SHOP_TYPE"));
	}

	/** N5: a tap on the winner hands SHOP_ID, and PRIZE_ID only when uid is set. */
	@Test
	public void tapOnWinnerOpensShopDetails() {
		launch();
		Intent winner = tap(list().getChildAt(1).findViewById(R.id.item_new_person));
		assertEquals(ShopDetailsActivity.class.getName(), winner.getComponent().getClassName());
		assertEquals("101", winner.getStringExtra("SHOP_ID"));
		assertEquals("1", winner.getStringExtra("PRIZE_ID"));
		Intent none = tap(list().getChildAt(3).findViewById(R.id.item_new_person));
		assertEquals("103", none.getStringExtra("SHOP_ID"));
		assertFalse(none.hasExtra("PRIZE_ID"));
		assertFalse(none.hasExtra("SHOP_TYPE"));
	}

	/** N6: coming back starts again from page 1, with the end footer hidden and load-more on. */
	@Test
	public void comingBackStartsAgain() {
		loadAllPages();
		// Pausing and resuming the activity is expected to reload page 1, dropping the three draws
		// from page 2.
		controller.pause().resume();
		waitFor(() -> listed() == 10);
		assertLoadMoreOn();
	}

	/** N7: a page past the end (code 400) keeps the draws, shows the end footer and ends load-more. */
	@Test
	public void pagePastTheEndKeepsDraws() {
		loadAllPages();
		// Load-more is turned back on by hand so that one more page can be requested after the
		// last one.
		list().BottomVisible(false);
		list().setPullLoadEnable(true);
		tapMore();
		waitFor(() -> !texts(list()).contains("正在加载"));
		assertEquals(13, listed());
		assertTrue(atEnd().contains("没有更多了"));
	}
}
