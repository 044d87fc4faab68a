/*
 * Read-only holder for one drawn item, with every value kept as a string and no setters here.
 * NewListAdapter shows title and username, and the tests read id. An empty uid means there is no
 * winner to pass on.
 */
package com.ellaza.mydb.app.activity.newest.Bean;

/**
 * 
 * @ClassName: NewBean
 * @Description: 最新揭晓的一期
 */
public class NewBean {

	/** 商品id */
	private String id;
	/** 商品标题 */
	private String title;
	/** 获得者id，可为空 */
	private String uid;
	/** 获得者昵称 */
	private String username;
	/** 云价格，"10"为十元专区 */
	private String yunjiage;
	/** 限购，"1"为限购 */
	private String xiangou;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public String getYunjiage() {
		return yunjiage;
	}

	public String getXiangou() {
		return xiangou;
	}
}
