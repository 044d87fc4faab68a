package com.ellaza.mydb.app.activity;

import android.app.Activity;

/**
 * 
 * @ClassName: RechargeRecordActivity
 * @Description: 充值记录（空页面：这一页属于应用的其余部分，不在本代码中）
 */
public class RechargeRecordActivity extends Activity {
}
