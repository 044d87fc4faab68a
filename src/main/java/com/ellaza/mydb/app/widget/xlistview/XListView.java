/*
 * ListView with a pull-down refresh header and two footers, 查看更多 and 没有更多了. dispatchTouchEvent
 * watches every gesture before the list scrolls. Pulling at the top grows the header, and pulling
 * at the bottom adds to mPullUp. On release, a distance past PULL_DISTANCE calls the listener's
 * onRefresh or onLoadMore. The listener must later call stopRefresh or stopLoadMore to clear the
 * busy flags.
 */
package com.ellaza.mydb.app.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 
 * @ClassName: XListView
 * @Description: 下拉刷新、上拉加载更多的列表
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** 下拉或上拉超过这个距离，松手后刷新或加载 */
	private static final int PULL_DISTANCE = 60;

	private TextView mHeader, mMore, mEnd;
	private IXListViewListener mListener;
	/**
	 * mRefreshing and mLoading stay true from the moment the listener is called until stopRefresh
	 * or stopLoadMore runs. While they are set, further pulls or taps cannot fire a second
	 * request.
	 */
	private boolean mPullLoad, mRefreshing, mLoading;
	private float mLastY, mPullUp;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeader = addText(context, true);
		// The header text already has LayoutParams from its wrapper box, so its height can be set
		// to 0 right away, and a 0-height header takes no space.
		setHeaderHeight(0);
		mMore = addText(context, false);
		mMore.setText("查看更多");
		mMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		mEnd = addText(context, false);
		mEnd.setText("没有更多了");
		// Both footers start hidden. The owner turns load-more on once it has data to page
		// through.
		setPullLoadEnable(false);
		BottomVisible(false);
	}

	/** 头部或底部的一行文字，外面包一层，隐藏时不占位置 */
	private TextView addText(Context context, boolean header) {
		LinearLayout box = new LinearLayout(context);
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 20, 0, 20);
		box.addView(text, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		if (header) {
			addHeaderView(box, null, false);
		} else {
			addFooterView(box, null, false);
		}
		return text;
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		mPullLoad = enable;
		mMore.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** 显示或隐藏“没有更多了” */
	public void BottomVisible(boolean visible) {
		mEnd.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		mRefreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		mLoading = false;
		mMore.setText("查看更多");
	}

	private int getHeaderHeight() {
		return mHeader.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		mHeader.getLayoutParams().height = height;
		// The prompt switches at PULL_DISTANCE: 100 shows 松开刷新, 60 still shows 下拉刷新.
		mHeader.setText(height > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
		mHeader.requestLayout();
	}

	private void startLoadMore() {
		// mPullLoad gates both the footer tap and the pull-up, so disabling load-more also blocks
		// gestures.
		if (mPullLoad && !mLoading) {
			mLoading = true;
			mMore.setText("正在加载");
			mListener.onLoadMore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mPullUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Example: with the list at the top, DOWN at 100, then MOVE to 130 and 200, grows the
			// header from 0 to 30 to 100. Once it is grown, moving back up shrinks it again, but
			// never below 0.
			if (!mRefreshing && getFirstVisiblePosition() == 0
					&& (deltaY > 0 || getHeaderHeight() > 0)) {
				// 在顶部下拉
				setHeaderHeight(Math.max(0, (int) (getHeaderHeight() + deltaY)));
			} else if (getLastVisiblePosition() == getCount() - 1) {
				// 在底部上拉
				mPullUp -= deltaY;
			}
			break;
		default:
			// Every action that is not DOWN or MOVE, such as UP or CANCEL, ends the gesture. A 100
			// px header starts a refresh and keeps its height until stopRefresh. A pull-up summed
			// as 300→250→200 gives 100, which exceeds 60 and so triggers load-more.
			if (!mRefreshing && getHeaderHeight() > PULL_DISTANCE) {
				mRefreshing = true;
				mHeader.setText("正在刷新");
				mListener.onRefresh();
			} else if (!mRefreshing) {
				setHeaderHeight(0);
			}
			if (mPullUp > PULL_DISTANCE) {
				startLoadMore();
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
