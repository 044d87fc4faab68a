/*
 * Horizontal row with a 48×48 icon followed by a label, centred vertically and padded in pixels.
 * Both children are created in the constructor, and setImg and setKey only change their content.
 * Only the XML constructor exists, so the row is built from a layout.
 */
package com.ellaza.mydb.app.widget.keyvaluerow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 
 * @ClassName: KeyValueRow
 * @Description: 图标加文字的一行
 */
public class KeyValueRow extends LinearLayout {

	private ImageView mImg;
	private TextView mKey;

	public KeyValueRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(20, 0, 20, 0);
		mImg = new ImageView(context);
		addView(mImg, 48, 48);
		mKey = new TextView(context);
		mKey.setPadding(20, 0, 0, 0);
		addView(mKey);
	}

	public void setKey(String key) {
		mKey.setText(key);
	}

	public void setImg(int resId) {
		mImg.setImageResource(resId);
	}
}
