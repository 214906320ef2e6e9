/*
 * Holds the app-wide constants, including the server base address that the network layer joins
 * with relative paths to build its request and resource URLs.
 */
package org.selrivo;

public final class ConfigInfo {
	public static final String APP_NAME = "开心海豚";
	/**
	 * Ends with a slash, so other code appends path segments to it directly.
	 */
	public static final String SERVER_ADDR = "https://app.service.example/";
	public static final String YYB_CHANNELID = "";
	public static final String  link_url = "https://www.service.example/weixinpl/mshop/";  //活动地址
	public static final String   redirect_url="https://www.service.example/weixinpl/common_shop/jiushop/forward.php?redirect_url="; //网站地址
	public static final String  platformId  = "41"; //APP平台ID

}
