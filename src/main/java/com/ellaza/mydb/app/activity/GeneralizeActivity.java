package com.ellaza.mydb.app.activity;

import android.app.Activity;

/**
 * 
 * @ClassName: GeneralizeActivity
 * @Description: 我的推广（空页面：这一页属于应用的其余部分，不在本代码中）
 */
public class GeneralizeActivity extends Activity {
}
