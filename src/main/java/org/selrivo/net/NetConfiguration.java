/*
 * Builds absolute server URLs for API calls, photos, portraits, media and video thumbnails by
 * joining relative paths onto address constants taken from ConfigInfo. It also holds shared
 * constants for request signing, timeouts, result codes and numeric event codes. The portrait
 * helpers add a ts query value from MyUtil.getTodayTimestamp when refresh is true. The raw-image
 * and thumbnail helpers share one rule: they find the last dot and rewrite the extension,
 * returning an empty string for blank input or when no dot follows the first character.
 */
package org.selrivo.net;

import org.selrivo.ConfigInfo;
import org.selrivo.MyUtil;

public class NetConfiguration {

	public static boolean DEBUGLOG = true;

	public static final String  link_url = ConfigInfo.link_url;  //活动地址
	public static final String   redirect_url= ConfigInfo.redirect_url; //网站地址

	public static final String EMOJI_PATH = "images/large/";

	public static final String VERSION_NAME = "version";
	/**
	 * Not final and not set here, so it reads 0 until other code assigns it.
	 */
	public static int VERSION_VALUE;

	// 验证参数签名sign key
	public static final String YA_LOCK_KEY = "ya_lock_key";
	public static final String YA_SIGN = "ya_sign";
	/**
	 * Twenty seconds in milliseconds.
	 */
	public static final long TIMEOUT = 20 * 1000L;

	// 请求结果类型
	public final static int NET_RESULT_OK = 0;
	public final static int NET_RESULT_ERROR_SERVER = 1;// 服务器错误
	public final static int NET_RESULT_ERROR_CONTENT = 2;// 内容/网络错误

	public static final int CloseChatWindow = 502;

	/**
	 * Only urlType 1 is mapped: getAbsoluteUrl(1, "login") gives server_api_url + "login". Any
	 * other type returns an empty string.
	 */
	public static String getAbsoluteUrl(int urlType, String path) {
		String url = "";
		switch (urlType) {
			case 1:
				url += server_api_url + path;
				break;
		}
		return url;
	}
	/**
	 * server_resource_url and server_resource hold the same value, as do server_api_baseurl and
	 * server_api_url. Each ends in a slash.
	 */
	public static final String server_base_url = ConfigInfo.SERVER_ADDR+"YAChatManage/";
	public static final String server_resource_url = ConfigInfo.SERVER_ADDR+"YAChatManage/resources/";
	public static final String server_api_baseurl = ConfigInfo.SERVER_ADDR+"YAChatManage/clientAPI/";
	public static final String server_api_url = ConfigInfo.SERVER_ADDR+"YAChatManage/clientAPI/";
	public static final String server_resource = ConfigInfo.SERVER_ADDR+"YAChatManage/resources/";
	public static final String server_url = ConfigInfo.SERVER_ADDR;


	public static final int ShowActionMenu = 501;
	public static final int PasteRefresh = 500;

	public static final int UploadChatVideo = 14;
	public static final int UploadChatVideoStart = 600;
	public static final int UploadChatVideoProgress = 601;
	public static final int UploadChatVideoCancel = 602;

	/**
	 * With width and height both 0, "a/b.png" becomes the resource base plus "a/b_raw.png". If
	 * getRawImagePath returns empty, only the base is returned. Any other size keeps the path
	 * unchanged.
	 */
	public static String getPhotoURL(String url, int width, int height) {
		if(width == 0 && height == 0)
			return NetConfiguration.server_resource_url + getRawImagePath(url);
		else
			return NetConfiguration.server_resource_url + url;
	}

	public static String getImageURL(String url) {
		return NetConfiguration.server_resource_url + url;
	}

	/**
	 * kind 0 builds a per-user path. Any other kind uses a group folder of idx % 1000, so idx
	 * 12345 gives uploads/group345/group12345.png. When refresh is false, ts is left empty.
	 */
	public static String getPortraitURL(long idx, int kind, boolean refresh, int width, int height) {
		String url = NetConfiguration.server_resource_url;
		long today = MyUtil.getTodayTimestamp();
		if (0 == kind) {
			url += "uploads/user/" + idx + "/" + "photo.png?ts=" + (refresh?today:"");
		} else {
			url += "uploads/group" + (idx % 1000) + "/group" + idx + ".png?ts=" + (refresh?today:"");
		}

		return url;
	}

	public static String getLargePortraitURL(long idx, int kind, boolean refresh, int width, int height) {
		String url = NetConfiguration.server_resource_url;
		long today = MyUtil.getTodayTimestamp();
		if (0 == kind) {
			// Differs from getPortraitURL only in this user file name. The group path is the same.
			url += "uploads/user/" + idx + "/" + "photo_raw.png?ts=" + (refresh?today:"");
		} else {
			url += "uploads/group" + (idx % 1000) + "/group" + idx + ".png?ts=" + (refresh?today:"");
		}

		return url;
	}

	/**
	 * Puts _raw before the last extension, so "x/pic.jpg" becomes "x/pic_raw.jpg". Returns an
	 * empty string for ".png", since its dot is at index 0.
	 */
	public static String getRawImagePath(String imagePath) {
		String newPath = "";

		if(imagePath == null || imagePath.trim().length() == 0)
			return newPath;

		int index = imagePath.lastIndexOf(".");
		if(index < 1)
			return newPath;

		newPath = imagePath.substring(0, index) + "_raw" + imagePath.substring(index);
		return newPath;
	}

	public static String getMediaURL(String url) {
		return NetConfiguration.server_resource_url + url;
	}

	/**
	 * "v/clip.mp4" gives the resource base plus "v/clip.jpg". Invalid input yields an empty
	 * string, not the bare base.
	 */
	public static String getVideoThumbnailURL(String videoPath, int width, int height) {
		String url = "";

		if(videoPath == null || videoPath.trim().length() == 0)
			return url;

		int index = videoPath.lastIndexOf(".");
		if(index < 1)
			return url;

		String newPath = videoPath.substring(0, index) + ".jpg";

		url = NetConfiguration.server_resource_url + newPath;

		return url;
	}

	/**
	 * Uses the same extension rule as getVideoThumbnailURL but adds no server prefix.
	 */
	public static String getLocalVideoThumbnail(String videoPath) {
		String path = "";

		if(videoPath == null || videoPath.trim().length() == 0)
			return path;

		int index = videoPath.lastIndexOf(".");
		if(index < 1)
			return path;

		path = videoPath.substring(0, index) + ".jpg";

		return path;
	}





}
