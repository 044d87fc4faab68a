package com.ellaza.mydb.app.activity;

import android.app.Activity;

/**
 * 
 * @ClassName: PersonalInfoActivity
 * @Description: 个人资料（空页面：这一页属于应用的其余部分，不在本代码中）
 */
public class PersonalInfoActivity extends Activity {
}
