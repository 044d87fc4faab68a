/*
 * Shows a web page under a one-line title, built entirely in code. A vertical LinearLayout holds a
 * padded TextView filled from the KEY_TITLE extra and a WebView that fills the rest and loads the
 * KEY_URL extra. AppIntent.getInnerWebActivity adds no extras, so the caller must put both strings
 * on the intent.
 */
package com.ellaza.mydb.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 
 * @ClassName: InnerWebActivity
 * @Description: 内置网页：标题KEY_TITLE，加载KEY_URL
 */
public class InnerWebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(getIntent().getStringExtra("KEY_TITLE"));
		title.setPadding(20, 20, 20, 20);
		layout.addView(title);
		WebView web = new WebView(this);
		layout.addView(web, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		setContentView(layout);
		web.loadUrl(getIntent().getStringExtra("KEY_URL"));
	}
}
