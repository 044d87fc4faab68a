/*
 * Builds the personal-center screen, whose look and click targets depend on whether MyApp.uid
 * holds a logged-in user. onResume checks uid each time: with no user it shows the default avatar,
 * hides name and balance and labels the button "登录"; with a user it calls loadUserInfo and labels
 * it "充值". loadUserInfo fetches the profile, fills name, balance and avatar on code 200, and calls
 * loginAgain on code 302. onClick routes each tapped view to an activity, sending record rows to
 * the login screen while uid is null. The message icon first fetches a notice URL through
 * loadInfor and only then opens it in an in-app web screen.
 */
package com.ellaza.mydb.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.mydb.app.MyApp;
import com.ellaza.mydb.app.R;
import com.ellaza.mydb.app.activity.user.bean.UserBean;
import com.ellaza.mydb.app.constants.AppIntent;
import com.ellaza.mydb.app.dialog.LoadingDialog;
import com.ellaza.mydb.app.net.AsyncHttpClientUtil;
import com.ellaza.mydb.app.net.DefaultAsyncCallback;
import com.ellaza.mydb.app.widget.circleimageview.RoundImageView;
import com.ellaza.mydb.app.widget.keyvaluerow.KeyValueRow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: UserFragment
 * @Description: 个人中心
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

	private RoundImageView head_img;
	private TextView user_login, user_username, user_money;
	private ImageView user_msg, user_function;
	private KeyValueRow user_tab_search, user_tab_prize, user_tab_redbag,
			user_tab_list, user_tab_expand, user_tab_recharge;

	private LoadingDialog mLoadingDlg;
	/**
	 * Built in onCreateView, before any profile can load, and used only for the avatar; the
	 * default head icon shows while the image downloads.
	 */
	private DisplayImageOptions options;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mContext = getActivity();
		// 显示默认的替代图片
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_head)
				// 设置图片在下载期间显示的图片

				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中

				.cacheOnDisk(true)
				// 设置下载的图片是否缓存在SD卡中

				.displayer(new FadeInBitmapDisplayer(300, true, false, false)) // 设置图片淡入显示

				.build();
		// Inflated without a parent, so the layout's own root layout parameters are not applied
		// against the container.
		return inflater.inflate(R.layout.fragment_user, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(MyApp.uid == null){
			head_img.setImageResource(R.drawable.icon_head);
			user_username.setVisibility(View.GONE);
			// INVISIBLE keeps the balance row's space in the layout, while the name is GONE and
			// takes no space.
			user_money.setVisibility(View.INVISIBLE);
			// The same view serves as login and recharge button; onClick reads uid again to pick
			// between them.
			user_login.setText("登录");
		}else{
			loadUserInfo();
			user_username.setVisibility(View.VISIBLE);
			user_money.setVisibility(View.VISIBLE);
			user_login.setText("充值");
		}
	}

	@Override
	protected void initViews() {
		mLoadingDlg = new LoadingDialog(mContext);
		
		head_img = (RoundImageView) findViewById(R.id.user_head_icon);
		user_msg = (ImageView) findViewById(R.id.user_msg);
		user_function = (ImageView) findViewById(R.id.user_function);

		user_username = (TextView) findViewById(R.id.user_username);
		user_money = (TextView) findViewById(R.id.user_money);
		user_login = (TextView) findViewById(R.id.user_login);

		user_tab_search = (KeyValueRow) findViewById(R.id.user_tab_search);
		user_tab_search.setKey("夺宝记录");
		user_tab_search.setImg(R.drawable.icon02_my);
		user_tab_search.setOnClickListener(this);
		user_tab_prize = (KeyValueRow) findViewById(R.id.user_tab_prize);
		user_tab_prize.setKey("中奖记录");
		user_tab_prize.setImg(R.drawable.icon03_my);
		user_tab_prize.setOnClickListener(this);
		user_tab_redbag = (KeyValueRow) findViewById(R.id.user_tab_redbag);
		user_tab_redbag.setKey("我的红包");
		user_tab_redbag.setImg(R.drawable.icon_red_packet);
		user_tab_redbag.setOnClickListener(this);
		user_tab_list = (KeyValueRow) findViewById(R.id.user_tab_list);
		user_tab_list.setKey("我的晒单");
		user_tab_list.setImg(R.drawable.icon04_my);
		user_tab_list.setOnClickListener(this);
		user_tab_expand = (KeyValueRow) findViewById(R.id.user_tab_expand);
		user_tab_expand.setKey("我的推广");
		user_tab_expand.setImg(R.drawable.icon05_my);
		user_tab_expand.setOnClickListener(this);
		user_tab_recharge = (KeyValueRow) findViewById(R.id.user_tab_recharge);
		user_tab_recharge.setKey("充值记录");
		user_tab_recharge.setImg(R.drawable.icon06_my);
		user_tab_recharge.setOnClickListener(this);

		head_img.setOnClickListener(this);
		user_msg.setOnClickListener(this);
		user_function.setOnClickListener(this);
		user_login.setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
		// Does nothing while logged out, because loadUserInfo() checks uid itself.
		loadUserInfo();
	}

	/**
	 * 加载个人信息
	 */
	private void loadUserInfo() {
		// With no user nothing is sent and the loading dialog is not shown.
		if (MyApp.uid != null) {
			// The dialog is shown here and handed to the callback along with the context.
			mLoadingDlg.show();
			AsyncHttpClientUtil.getInstance(mContext).LoadInfo(
					new DefaultAsyncCallback(mContext,mLoadingDlg) {
						@Override
						public void onSuccess(String t) {
							System.out.println("登录：" + t);
							super.onSuccess(t);
							try {
								JSONObject object = new JSONObject(t);
								int code = object.getInt("code");
								if (code == 200) {
									String data = object.getString("data");
									Type type = new TypeToken<UserBean>() {
									}.getType();
									UserBean temp = new Gson().fromJson(data,
											type);
									user_username.setText(temp.getUsername());
									// Example: a money value of 12 displays as "余额：12夺宝币".
									user_money.setText("余额："
											+ temp.getMoney() + "夺宝币");

									ImageLoader.getInstance().displayImage(
											temp.getImg(), head_img, options);
								} else if (code == 302) {
									loginAgain();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		// Stays null when a logged-out user taps the avatar, for the message icon and for unknown
		// ids; the final check then starts nothing.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.user_head_icon:
			if(MyApp.uid == null){
				Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
			}else{
				intent = AppIntent.getPersonalInfoActivity(mContext);
			}
			break;
		// No uid check here; the notice request is sent whether or not a user is logged in.
		case R.id.user_msg:
			loadInfor();
			break;
		case R.id.user_function:
			intent = AppIntent.getSetItemActivity(mContext);
			break;
		case R.id.user_tab_search:
			// Each record row sends a logged-out user to the login screen instead of the requested
			// record page.
			if(MyApp.uid != null){
				intent = AppIntent.getIndianaRecordActivity(mContext);
			}else{
				intent = AppIntent.getLoginActivity(mContext);
			}
			break;
		case R.id.user_tab_prize:
			if(MyApp.uid != null){
				intent = AppIntent.getWinningRecordActivity(mContext);
			}else{
				intent = AppIntent.getLoginActivity(mContext);
			}
			break;
		case R.id.user_tab_redbag:
			if(MyApp.uid != null){
				intent = AppIntent.getMyRedPacketActivity(mContext);
			}else{
				intent = AppIntent.getLoginActivity(mContext);
			}
			break;
		case R.id.user_tab_list:
			if(MyApp.uid != null){
				intent = AppIntent.getMyBaskListActivity(mContext);
			}else{
				intent = AppIntent.getLoginActivity(mContext);
			}
			break;
		case R.id.user_tab_recharge:
			if(MyApp.uid != null){
				intent = AppIntent.getRechargeRecordActivity(mContext);
			}else{
				intent = AppIntent.getLoginActivity(mContext);
			}
			break;
		case R.id.user_tab_expand:
			if(MyApp.uid != null){
				intent = AppIntent.getGeneralizeActivity(mContext);
			}else{
				intent = AppIntent.getLoginActivity(mContext);
			}
			break;
		case R.id.user_login:
			if(MyApp.uid == null){
				intent = AppIntent.getLoginActivity(mContext);
			}else{
				intent = AppIntent.getRechargeActivity(mContext);
			}
			break;
		default:
			break;
		}
		if(null != intent){
			startActivity(intent);
		}
	}
	/**
	 * Holds the URL from the last successful notice request; it is written only on code 200 and
	 * read right after to build the web intent.
	 */
	private String infoUrl = "";
	private void loadInfor() {
		AsyncHttpClientUtil.getInstance(mContext).loadInfo(
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String t) {
						try {
							JSONObject response = new JSONObject(t);
							if (response.getInt("code") == 200) {
								// On code 200 the "data" field is taken as the page address and
								// passed with the title "通知" to the web activity.
								infoUrl = response.getString("data");
								Intent intent = AppIntent.getInnerWebActivity(mContext);
								intent.putExtra("KEY_TITLE", "通知");
								intent.putExtra("KEY_URL", infoUrl);
								startActivity(intent);
							} else {
								// On any other code the server's "msg" text is shown as a short
								// toast and no screen opens.
								Toast.makeText(mContext, response.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							
						}
					}
				});
	}
}
