/*
 * Robolectric tests of UtilsMe and NetConfiguration: stored preferences with their defaults, a
 * per-user id list kept as a JSON array, notice image and blocked-URL checks, server URL builders,
 * profile labels and folder setup. Expected URLs are built from the RES and CROP prefixes.
 */
package com.elvorio.wsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selrivo.MyUtil;
import org.selrivo.net.NetConfiguration;

// The helpers in UtilsMe and NetConfiguration, as written.
@RunWith(RobolectricTestRunner.class)
public class UtilsMeTest {

	/**
	 * Server resource root; bare paths given to the URL helpers are expected to resolve under it.
	 */
	private static final String RES = "https://server.example/YAChatManage/resources/";
	private static final String CROP = "https://server.example/YAChatManage/clientAPI/getCropImage";

	/**
	 * Robolectric resets shared preferences between tests, and the default checks rely on that.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@After
	public void releaseImageLoader() { // MyApplication started it; it outlives the test
		ImageLoader.getInstance().destroy();
	}

	@Test
	public void savedStateRoundTripsAndDefaults() {
		// Defaults before anything is saved: width 0, not signed in, language zh, and tab info as
		// an empty JSON object.
		assertEquals(0, UtilsMe.getScreenW(context));
		assertFalse(UtilsMe.isLogin(context));
		assertEquals("zh", UtilsMe.getLanguage(context));
		assertEquals("{}", UtilsMe.getTabInfoJObj(context));

		UtilsMe.setScreenW(context, 1080);
		UtilsMe.setIsLogin(context, true);
		// Message count and content are keyed by platform id: 7 is set and 8 is not, so 8 reads 0.
		UtilsMe.setPinTaiMsgCount(context, 7, 3);
		UtilsMe.setPinTaiMsgContent(context, 7, "hi");
		UtilsMe.setPingtaiAdminIdx(context, 99L);
		UtilsMe.setFaxianBadge(context, 2);
		UtilsMe.setLanguage(context, "en");
		assertEquals(1080, UtilsMe.getScreenW(context));
		assertTrue(UtilsMe.isLogin(context));
		assertEquals(3, UtilsMe.getPinTaiMsgCount(context, 7));
		assertEquals(0, UtilsMe.getPinTaiMsgCount(context, 8));
		assertEquals("hi", UtilsMe.getPinTaiMsgContent(context, 7));
		assertEquals(99L, UtilsMe.getPingtaiAdminIdx(context));
		// Setting the admin id leaves the old-admin id at its default of 0.
		assertEquals(0L, UtilsMe.getPingtaiOldAdminIdx(context));
		assertEquals(2, UtilsMe.getFaxianBadge(context));
		assertEquals("en", UtilsMe.getLanguage(context));

		UtilsMe.setTabInfoJObj(context, "{\"tab\":1}");
		// Saving null keeps the earlier value rather than clearing it.
		UtilsMe.setTabInfoJObj(context, null);
		assertEquals("{\"tab\":1}", UtilsMe.getTabInfoJObj(context));
	}

	@Test
	public void perUserListAddsOnceRemovesAndAsks() {
		UtilsMe.setMiantimoshiYonghu(context, 5, true);
		// Adding 5 twice stores it only once, so the list reads [5,6].
		UtilsMe.setMiantimoshiYonghu(context, 5, true);
		UtilsMe.setMiantimoshiYonghu(context, 6, true);
		assertEquals("[5,6]", prefs().getString("_miantiimoshi_user_list", null));
		assertTrue(UtilsMe.isSetMiantiFalseByUserIdx(context, 5));

		UtilsMe.setMiantimoshiYonghu(context, 5, false);
		assertFalse(UtilsMe.isSetMiantiFalseByUserIdx(context, 5));
		assertTrue(UtilsMe.isSetMiantiFalseByUserIdx(context, 6));

		// The stored value is a JSON object, not an array, so adding leaves it untouched and
		// lookups answer false.
		prefs().edit().putString("_miantiimoshi_user_list", "{\"a\":1}").commit();
		UtilsMe.setMiantimoshiYonghu(context, 6, true);
		assertEquals("{\"a\":1}", prefs().getString("_miantiimoshi_user_list", null));
		assertFalse(UtilsMe.isSetMiantiFalseByUserIdx(context, 6));
	}

	private android.content.SharedPreferences prefs() {
		return context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	@Test
	public void noticeImageAndBlockCheck() {
		assertEquals("", UtilsMe.getGonggaoImgUrl(context));
		// A relative filePath gets the RES prefix, an absolute https path is returned as it is,
		// and text that is not JSON gives an empty URL.
		UtilsMe.setGonggaoInfoJArr(context, "{\"filePath\":\"uploads/notice/1.jpg\"}");
		assertEquals(RES + "uploads/notice/1.jpg", UtilsMe.getGonggaoImgUrl(context));
		UtilsMe.setGonggaoInfoJArr(context, "{\"filePath\":\"https://cdn.example.org/n.jpg\"}");
		assertEquals("https://cdn.example.org/n.jpg", UtilsMe.getGonggaoImgUrl(context));
		UtilsMe.setGonggaoInfoJArr(context, "not json");
		assertEquals("", UtilsMe.getGonggaoImgUrl(context));

		assertEquals(GlobalConst.DIR_TEMP + "gonggao_loading.jpg", UtilsMe.getGonggaoFilePath(true));
		assertEquals(GlobalConst.DIR_TEMP + "gonggao.jpg", UtilsMe.getGonggaoFilePath(false));

		assertFalse(UtilsMe.isBlockUrl(context, "https://www.chat-server.example/weixinpl/mshop/pay.php"));
		// The menu is split on ';' and the blank middle part is skipped, since otherwise about.php
		// would be blocked too; pay.php matches the first part.
		UtilsMe.setBlockMenu(context, "mshop/pay; ;game");
		assertTrue(UtilsMe.isBlockUrl(context, "https://www.chat-server.example/weixinpl/mshop/pay.php"));
		assertFalse(UtilsMe.isBlockUrl(context, "https://www.chat-server.example/weixinpl/mshop/about.php"));
	}

	@Test
	public void serverUrlRules() {
		// Read before the calls so that the ts suffix matches; the value only changes at midnight.
		long today = MyUtil.getTodayTimestamp();
		assertEquals(RES + "1.png", UtilsMe.getImgUrl("1.png"));
		assertEquals("https://cdn.example.org/1.png", UtilsMe.getImgUrl("https://cdn.example.org/1.png"));
		// A zero width returns the path unchanged; otherwise the crop endpoint gets url, w and h.
		assertEquals("a.png", UtilsMe.getImgCrop("a.png", 0, 80));
		assertEquals(CROP + "?url=a.png&w=750&h=410", UtilsMe.getImgCrop("a.png", 750, 410));
		assertEquals(CROP + "?url=a.png&w=150&h=150", UtilsMe.getImgCrop("a.png", GlobalConst.IMG_150));
		assertEquals("a.png", UtilsMe.getImgCrop("a.png", GlobalConst.IMG_USER_BANNER));
		assertEquals(CROP + "?url=https://cdn.example.org/b.png&w=750&h=410",
				UtilsMe.getUserBannerCrop(3, "https://cdn.example.org/b.png"));
		assertEquals(RES + "uploads/user/3/portrait/b.png", UtilsMe.getUserBannerURL(3, "b.png"));
		// True appends ?ts= with today's midnight timestamp, while getAdminImg and getGroupImg
		// called with false add no query.
		assertEquals(RES + "uploads/user/3/photo.png?ts=" + today, UtilsMe.getUserImg(3, true));
		assertEquals(RES + "uploads/manager/4/portrait.jpg", UtilsMe.getAdminImg(4, false));
		assertEquals(RES + "uploads/group2/group9.png", UtilsMe.getGroupImg(9, 2, false));
		assertEquals("https://server.example/YAChatManage/clientAPI/checkQRCodeUrl?platformId=41&kind=0&idx=3",
				UtilsMe.getQrcodeUrl(0, 3));

		// A first argument of 1 joins server_api_url and the name; 2 gives an empty string.
		assertEquals(NetConfiguration.server_api_url + "getAboutUs", NetConfiguration.getAbsoluteUrl(1, "getAboutUs"));
		assertEquals("", NetConfiguration.getAbsoluteUrl(2, "getAboutUs"));
		// _raw is inserted before the extension, and a name with no dot gives an empty string.
		assertEquals("u/a_raw.png", NetConfiguration.getRawImagePath("u/a.png"));
		assertEquals("", NetConfiguration.getRawImagePath("noext"));
		// Zero width and height select the _raw file, while 60 by 60 selects the plain file.
		assertEquals(NetConfiguration.server_resource_url + "u/a_raw.png", NetConfiguration.getPhotoURL("u/a.png", 0, 0));
		assertEquals(NetConfiguration.server_resource_url + "u/a.png", NetConfiguration.getPhotoURL("u/a.png", 60, 60));
		// Thumbnails swap the extension for .jpg, both remote and local, and a name with no
		// extension gives an empty string.
		assertEquals(NetConfiguration.server_resource_url + "v/clip.jpg", NetConfiguration.getVideoThumbnailURL("v/clip.mp4", 0, 0));
		assertEquals("", NetConfiguration.getVideoThumbnailURL("clip", 0, 0));
		assertEquals("/sd/clip.jpg", NetConfiguration.getLocalVideoThumbnail("/sd/clip.mp4"));
		assertEquals("", NetConfiguration.getLocalVideoThumbnail("clip"));
		assertEquals(NetConfiguration.server_resource_url + "uploads/user/1001/photo.png?ts=" + today,
				NetConfiguration.getPortraitURL(1001, 0, true, 64, 64));
		// Kind 1 builds a group path instead of a user path, and a false flag leaves ts empty.
		assertEquals(NetConfiguration.server_resource_url + "uploads/group5/group2005.png?ts=",
				NetConfiguration.getPortraitURL(2005, 1, false, 64, 64));
		assertEquals(NetConfiguration.server_resource_url + "uploads/user/1001/photo_raw.png?ts=",
				NetConfiguration.getLargePortraitURL(1001, 0, false, 0, 0));
	}

	@Test
	public void profileLabels() {
		assertEquals("女", UtilsMe.getSex(context, 0));
		assertEquals("男", UtilsMe.getSex(context, 1));
		assertEquals("", UtilsMe.getSex(context, 2));
		// States 1 and 2 have their own labels, while 0 and unknown values such as 9 share 保密.
		assertEquals("保密", UtilsMe.getMarryState(context, 0));
		assertEquals("单身", UtilsMe.getMarryState(context, 1));
		assertEquals("已婚", UtilsMe.getMarryState(context, 2));
		assertEquals("保密", UtilsMe.getMarryState(context, 9));
	}

	@Test
	public void initStorageMakesCacheAndTempFolders() {
		// The root is made first, so the assertions cover only the cache and temp folders that
		// initStorage adds.
		new File(GlobalConst.ROOT_DIR).mkdirs();
		UtilsMe.initStorage();
		assertTrue(new File(GlobalConst.CACHE_DIR).isDirectory());
		assertTrue(new File(GlobalConst.DIR_TEMP).isDirectory());
	}
}
