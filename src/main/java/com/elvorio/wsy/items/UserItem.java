/*
 * Immutable record of a user: all four fields are final, set once in the constructor, and read
 * through getters only.
 */
package com.elvorio.wsy.items;

// 用户信息
public class UserItem {
	private final long userIdx;
	private final String userName;
	private final String weixin;
	private final String weixinQR; // 微信二维码图片地址

	/**
	 * Values are stored as given; nothing here checks them for null or empty.
	 */
	public UserItem(long userIdx, String userName, String weixin, String weixinQR) {
		this.userIdx = userIdx;
		this.userName = userName;
		this.weixin = weixin;
		this.weixinQR = weixinQR;
	}

	public long getUserIdx() {
		return userIdx;
	}

	public String getUserName() {
		return userName;
	}

	public String getWeixin() {
		return weixin;
	}

	public String getWeixinQR() {
		return weixinQR;
	}
}
