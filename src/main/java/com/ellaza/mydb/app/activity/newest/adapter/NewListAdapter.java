/*
 * Binds a list of NewBean to item_new rows, each showing the title and a 获得者： line with the
 * winner's name. Taps are not handled by the list view. Each row wires its own click listeners and
 * reports the data index to an OnNewListListener: the whole row goes to onItem, and the winner
 * line goes to onPerson.
 */
package com.ellaza.mydb.app.activity.newest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.mydb.app.R;
import com.ellaza.mydb.app.activity.newest.Bean.NewBean;

import java.util.List;

/**
 * 
 * @ClassName: NewListAdapter
 * @Description: 最新揭晓列表
 */
public class NewListAdapter extends BaseAdapter {

	/**
	 * The positions passed here index mData directly. They are not list view positions, which
	 * XListView shifts up by one for its header.
	 */
	public interface OnNewListListener {
		/** 点击获得者 */
		void onPerson(int postion);

		/** 点击一期 */
		void onItem(int postion);
	}

	private Context mContext;
	private List<NewBean> mData;
	private OnNewListListener mListener;

	public NewListAdapter(Context context, List<NewBean> data) {
		mContext = context;
		mData = data;
	}

	public void setOnNewListListener(OnNewListListener listener) {
		mListener = listener;
	}

	/**
	 * Swaps in the given list reference without merging. To show more rows, the caller passes a
	 * list that already holds all of them. mData must never be null, because getCount calls size()
	 * on it.
	 */
	public void updata(List<NewBean> data) {
		mData = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_new, parent, false);
		}
		TextView title = (TextView) convertView.findViewById(R.id.item_new_title);
		TextView person = (TextView) convertView.findViewById(R.id.item_new_person);
		title.setText(mData.get(position).getTitle());
		person.setText("获得者：" + mData.get(position).getUsername());
		// Both listeners are set again on every bind, because a recycled convertView would
		// otherwise keep the position of the row it was first built for. setOnNewListListener must
		// be called before any tap, since mListener is used without a check.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onItem(position);
			}
		});
		person.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onPerson(position);
			}
		});
		return convertView;
	}
}
