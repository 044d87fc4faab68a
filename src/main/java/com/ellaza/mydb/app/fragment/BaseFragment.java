/*
 * Shared base for the app's fragments. It offers a view lookup on the fragment's own root, a title
 * bar set-up, a way to stop XListView's refresh or load-more indicator, and a forced logout.
 * Subclasses supply initViews and initDatas, and must assign mContext themselves, because it is
 * never set here.
 */
package com.ellaza.mydb.app.fragment;

import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.mydb.app.MyApp;
import com.ellaza.mydb.app.R;
import com.ellaza.mydb.app.constants.AppIntent;
import com.ellaza.mydb.app.widget.xlistview.XListView;

/**
 * 
 * @ClassName: BaseFragment
 * @Description: 页面基类
 */
public abstract class BaseFragment extends Fragment {

	protected Context mContext;

	protected abstract void initViews();

	protected abstract void initDatas();

	protected View findViewById(int id) {
		// getView() is null until onCreateView has returned a view, so calling this earlier fails
		// with a null dereference.
		return getView().findViewById(id);
	}

	/**
	 * 标题栏
	 * 
	 * @param back
	 *            是否显示返回按钮
	 * @param title
	 */
	protected void initNav(boolean back, String title) {
		((TextView) findViewById(R.id.nav_title)).setText(title);
		View navBack = findViewById(R.id.nav_back);
		navBack.setVisibility(back ? View.VISIBLE : View.GONE);
		// The listener is attached even when the back button is hidden. It finishes the host
		// activity, not just this fragment.
		navBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}

	/**
	 * 结束下拉刷新（state为1）或加载更多（state为2）
	 */
	protected void onComplete(XListView xlistview, int state) {
		// Only 1 and 2 are acted on. Any other state leaves both indicators running.
		if (state == 1) {
			xlistview.stopRefresh();
		} else if (state == 2) {
			xlistview.stopLoadMore();
		}
	}

	/**
	 * 登录过期，重新登录
	 */
	protected void loginAgain() {
		// The static login state is cleared before the login screen starts, so everything that
		// checks MyApp.uid now sees the user as logged out. mContext must already be set by the
		// subclass.
		MyApp.uid = null;
		MyApp.code = null;
		Toast.makeText(mContext, "登录已过期，请重新登录", Toast.LENGTH_SHORT).show();
		startActivity(AppIntent.getLoginActivity(mContext));
	}
}
