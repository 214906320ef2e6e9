/*
 * Static state shared by all screens: the screen width set by MyApplication and the current user.
 */
package com.elvorio.wsy;

import com.elvorio.wsy.items.UserItem;

public class myglobal {

	public static int SCR_WIDTH; // 屏幕宽度(px)，启动时设置

	public static UserItem user; // 当前登录用户
}
