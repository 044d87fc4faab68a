package com.ellaza.mydb.app.activity;

import android.app.Activity;

/**
 * 
 * @ClassName: RechargeActivity
 * @Description: 充值（空页面：这一页属于应用的其余部分，不在本代码中）
 */
public class RechargeActivity extends Activity {
}
