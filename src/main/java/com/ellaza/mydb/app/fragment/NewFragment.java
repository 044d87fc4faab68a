/*
 * Shows a paged list of the latest draws and opens a draw's detail screen when a row is tapped.
 * Each onResume resets to page 1, empties the list and reloads, while pull-to-refresh restarts at
 * page 1 and load-more asks for the next page. loadData sends the current pgnm, parses the reply's
 * "data" array into NewBean items and appends them to mData, which the adapter shares. It then
 * compares the list size with the reply's "count" to decide whether more pages can be pulled. The
 * state field carries which gesture started the load into onComplete.
 */
package com.ellaza.mydb.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaza.mydb.app.R;
import com.ellaza.mydb.app.activity.newest.Bean.NewBean;
import com.ellaza.mydb.app.activity.newest.adapter.NewListAdapter;
import com.ellaza.mydb.app.constants.AppIntent;
import com.ellaza.mydb.app.dialog.LoadingDialog;
import com.ellaza.mydb.app.net.AsyncHttpClientUtil;
import com.ellaza.mydb.app.net.DefaultAsyncCallbackShare;
import com.ellaza.mydb.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: NewFragment
 * @Description: 最新揭晓
 */
public class NewFragment extends BaseFragment {

	private XListView xlistview;
	private NewListAdapter mAdapter;
	private List<NewBean> mData;
	private LoadingDialog mLoadingDlg;
	/**
	 * Set to 1 by refresh and 2 by load-more and passed to onComplete, so the matching list
	 * gesture is ended; it stays 0 for the first load after onResume.
	 */
	private int state;
	/** 默认是第一次进这个页面 */
	private int pgnm = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		return inflater.inflate(R.layout.fragment_new, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initNav(false, "最新揭晓");
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hides the bottom marker and re-enables load-more before reloading, since a previous
		// visit may have disabled them after reaching the last page.
		xlistview.BottomVisible(false);
		xlistview.setPullLoadEnable(true);
		pgnm = 1;
		// The list is emptied and the adapter told at once, so stale rows are gone before page 1
		// arrives.
		mData.clear();
		mAdapter.notifyDataSetChanged();
		initDatas();
	}

	@Override
	protected void initViews() {
		mData = new ArrayList<NewBean>();
		mLoadingDlg = new LoadingDialog(mContext);
		mLoadingDlg.show();
		xlistview = (XListView) findViewById(R.id.xlistview);
		mAdapter = new NewListAdapter(mContext, mData);
		xlistview.setAdapter(mAdapter);
		xlistview.setPullLoadEnable(true);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 1;
				loadData();
			}

			@Override
			public void onLoadMore() {
				state = 2;
				xlistview.setPullLoadEnable(true);
				// The page number moves up before the request, and loadData reads it again in its
				// callback to decide whether to clear.
				pgnm += 1;
				loadData();
			}
		});
		mAdapter.setOnNewListListener(new NewListAdapter.OnNewListListener() {
			@Override
			public void onPerson(int postion) {
				Intent intent = AppIntent.getShopDetailsActivity(mContext);
				intent.putExtra("SHOP_ID", mData.get(postion).getId());
				if (!mData.get(postion).getUid().equals("")) {
					intent.putExtra("PRIZE_ID", mData.get(postion)
							.getUid());
				}
				startActivity(intent);
			}
			@Override
			public void onItem(int postion) {
				Intent intent = AppIntent.getShopDetailsActivity(mContext);
				intent.putExtra("SHOP_ID", mData.get(postion).getId());
				if (!mData.get(postion).getUid().equals("")) {
					intent.putExtra("PRIZE_ID", mData.get(postion)
							.getUid());
				}
				// When both checks match, the second put overwrites the first, so a row with
				// yunjiage "10" and xiangou "1" gets SHOP_TYPE "2".
				if (mData.get(postion).getYunjiage().equals("10")) {
					intent.putExtra("SHOP_TYPE", "1");
				}
				if (mData.get(postion).getXiangou().equals("1")) {
					intent.putExtra("SHOP_TYPE", "2");
				}
				startActivity(intent);
			}
		});

	}

	@Override
	protected void initDatas() {
		loadData();

	}

	private void loadData() {
		AsyncHttpClientUtil.getInstance(mContext).LoadNew(pgnm + "",
				new DefaultAsyncCallbackShare(mContext,mLoadingDlg) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							JSONObject object = new JSONObject(t);
							if (object.getInt("code") == 200) {
								System.out.println("最新揭晓"+t);
								String data = object.getString("data");

								// Page 1 starts the list afresh; a later page is added under the
								// draws already listed, and the adapter gets the list through updata().
								if (pgnm == 1) {
									mData.clear();
								}

								Type type = new TypeToken<List<NewBean>>() {
								}.getType();
								
								mData.addAll(new Gson().<List<NewBean>>fromJson(data, type));

								// Example: count "25" with 10 rows loaded gives 10 < 25, so
								// load-more stays on; after 25 rows, 25 < 25 fails, so the bottom
								// marker shows and load-more is turned off. A blank count leaves
								// both unchanged.
								if (object.getString("count") != null
										&& !object.getString("count").equals(
												"")) {
									if(mData.size() < Integer.valueOf(object.getString("count")) ){
										xlistview.setPullLoadEnable(true);
									}else{
										xlistview.BottomVisible(true);
										xlistview.setPullLoadEnable(false);
									}
								}

								mAdapter.updata(mData);
							}else{
								// On a non-200 code nothing is added; the bottom marker shows only
								// if rows are already listed.
								if(mData.size() > 0){
									xlistview.BottomVisible(true);
								}else{
									xlistview.BottomVisible(false);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							// Runs after success, after a non-200 code and after a parse error
							// alike, so the refresh or load-more gesture is always closed.
							onComplete(xlistview, state);
						}
					}
				});
	}

}
