/*
 * Read-only holder for the account data shown in 个人中心: name, balance and avatar address, all kept
 * as strings.
 */
package com.ellaza.mydb.app.activity.user.bean;

/**
 * 
 * @ClassName: UserBean
 * @Description: 个人资料
 */
public class UserBean {

	private String username;
	/** 余额（夺宝币） */
	private String money;
	/** 头像地址 */
	private String img;

	public String getUsername() {
		return username;
	}

	public String getMoney() {
		return money;
	}

	public String getImg() {
		return img;
	}
}
