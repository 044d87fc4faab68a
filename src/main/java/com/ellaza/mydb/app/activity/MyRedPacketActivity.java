package com.ellaza.mydb.app.activity;

import android.app.Activity;

/**
 * 
 * @ClassName: MyRedPacketActivity
 * @Description: 我的红包（空页面：这一页属于应用的其余部分，不在本代码中）
 */
public class MyRedPacketActivity extends Activity {
}
