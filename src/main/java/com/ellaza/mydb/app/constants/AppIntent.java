/*
 * Gathers the intent factories for every screen in one place. Each call returns a new explicit
 * Intent pointing at its activity class and carrying no extras, so callers add whatever the target
 * reads. For example, the tests check SHOP_ID, PRIZE_ID and SHOP_TYPE on shop details, and
 * InnerWebActivity reads KEY_TITLE and KEY_URL.
 */
package com.ellaza.mydb.app.constants;

import android.content.Context;
import android.content.Intent;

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
import com.ellaza.mydb.app.activity.ShopDetailsActivity;
import com.ellaza.mydb.app.activity.WinningRecordActivity;

/**
 * 
 * @ClassName: AppIntent
 * @Description: 各页面的Intent
 */
public class AppIntent {

	/** 商品详情 */
	public static Intent getShopDetailsActivity(Context context) {
		// The tests expect SHOP_ID on every intent from here, PRIZE_ID only when the draw has a
		// winner uid, and SHOP_TYPE only for some draws.
		return new Intent(context, ShopDetailsActivity.class);
	}

	/** 个人资料 */
	public static Intent getPersonalInfoActivity(Context context) {
		return new Intent(context, PersonalInfoActivity.class);
	}

	/** 设置 */
	public static Intent getSetItemActivity(Context context) {
		return new Intent(context, SetItemActivity.class);
	}

	/** 夺宝记录 */
	public static Intent getIndianaRecordActivity(Context context) {
		return new Intent(context, IndianaRecordActivity.class);
	}

	/** 登录 */
	public static Intent getLoginActivity(Context context) {
		// BaseFragment.loginAgain uses this, and so do the tabs that 个人中心 routes to login while
		// the user is logged out.
		return new Intent(context, LoginActivity.class);
	}

	/** 中奖记录 */
	public static Intent getWinningRecordActivity(Context context) {
		return new Intent(context, WinningRecordActivity.class);
	}

	/** 我的红包 */
	public static Intent getMyRedPacketActivity(Context context) {
		return new Intent(context, MyRedPacketActivity.class);
	}

	/** 我的晒单 */
	public static Intent getMyBaskListActivity(Context context) {
		return new Intent(context, MyBaskListActivity.class);
	}

	/** 充值记录 */
	public static Intent getRechargeRecordActivity(Context context) {
		return new Intent(context, RechargeRecordActivity.class);
	}

	/** 我的推广 */
	public static Intent getGeneralizeActivity(Context context) {
		return new Intent(context, GeneralizeActivity.class);
	}

	/** 充值 */
	public static Intent getRechargeActivity(Context context) {
		return new Intent(context, RechargeActivity.class);
	}

	/** 内置网页 */
	public static Intent getInnerWebActivity(Context context) {
		// The caller must add KEY_TITLE and KEY_URL. Without them, InnerWebActivity gets null for
		// both.
		return new Intent(context, InnerWebActivity.class);
	}
}
