/*
 * Hosts the two-tab main screen: both tab views send clicks to onClick, which marks the tapped tab
 * selected, clears the other and swaps a new fragment into main_content. onCreate calls
 * onClick(tab_new) itself, so the screen always opens on NewFragment.
 */
package com.ellaza.mydb.app;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.ellaza.mydb.app.fragment.NewFragment;
import com.ellaza.mydb.app.fragment.UserFragment;

/**
 * 
 * @ClassName: MainActivity
 * @Description: 主界面：最新揭晓 | 个人中心
 */
public class MainActivity extends Activity implements View.OnClickListener {

	private View tab_new, tab_user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tab_new = findViewById(R.id.main_tab_new);
		tab_user = findViewById(R.id.main_tab_user);
		tab_new.setOnClickListener(this);
		tab_user.setOnClickListener(this);
		onClick(tab_new);
	}

	@Override
	public void onClick(View v) {
		tab_new.setSelected(v == tab_new);
		tab_user.setSelected(v == tab_user);
		// Any view other than tab_new gets UserFragment. A new instance is built on every click,
		// so tapping the tab already shown rebuilds its page from scratch.
		Fragment page = v == tab_new ? new NewFragment() : new UserFragment();
		getFragmentManager().beginTransaction()
				.replace(R.id.main_content, page).commit();
	}
}
