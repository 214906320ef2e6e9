/*
 * Static helpers for two jobs: keeping small app values in the private SharedPreferences file
 * "preference_wsy", and building server image, crop and QR URLs. Each setter writes one key and
 * calls commit(), which saves before returning; each getter returns a fixed default while the key
 * is absent. Some stored values are structured text: a fastjson array of user ids, a gonggao JSON
 * object holding a "filePath", and a ";"-separated block list read by isBlockUrl. The URL builders
 * prefix relative names with the resources base, and can add a "ts" query parameter or wrap the
 * result in the crop endpoint.
 */
package com.elvorio.wsy;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

import org.selrivo.ConfigInfo;
import org.selrivo.MyUtil;

public class UtilsMe {
	/**
	 * mkdir creates only the last path level and its result is ignored, so each parent directory
	 * must already exist for CACHE_DIR and DIR_TEMP to be created.
	 */
	public static void initStorage() {
		File cacheDir = new File(GlobalConst.CACHE_DIR);
		if (!cacheDir.exists())
			cacheDir.mkdir();
		File tempDir = new File(GlobalConst.DIR_TEMP);
		if (!tempDir.exists())
			tempDir.mkdir();
	}

	/**
	 * Written with commit(), so a getScreenW call made right after this returns the new value;
	 * getScreenW gives 0 until a width has been stored.
	 */
	public static void setScreenW(Context context, int nW) {
		SharedPreferences _pref = context.getSharedPreferences("preference_wsy",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("my_screen_w_", nW);
		editor.commit();
	}

	public static int getScreenW(Context context) {
		SharedPreferences _pref = context.getSharedPreferences("preference_wsy",
				Context.MODE_PRIVATE);
		return _pref.getInt("my_screen_w_", 0);
	}

	/**
	 * Same pattern as the width, under its own key; getScreenH returns 0 until set.
	 */
	public static void setScreenH(Context context, int nH) {
		SharedPreferences _pref = context.getSharedPreferences("preference_wsy",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("my_screen_h_", nH);
		editor.commit();
	}

	public static int getScreenH(Context context) {
		SharedPreferences _pref = context.getSharedPreferences("preference_wsy",
				Context.MODE_PRIVATE);
		return _pref.getInt("my_screen_h_", 0);
	}
	/**
	 * Maps 0 to the label_nv string, 1 to label_nan, and any other value to "".
	 */
	public static String getSex(Context context, int nType) {
		if (nType == 0)
			return context.getResources().getString(R.string.label_nv);
		else if (nType == 1)
			return context.getResources().getString(R.string.label_nan);
		return "";
	}

	/**
	 * 1 maps to label_danshen and 2 to label_yihun; 0 and every unknown value fall back to
	 * label_baomi.
	 */
	public static String getMarryState(Context context, int nType) {
		if (nType == 0)
			return context.getResources().getString(R.string.label_baomi);
		else if (nType == 1)
			return context.getResources().getString(R.string.label_danshen);
		else if (nType == 2)
			return context.getResources().getString(R.string.label_yihun);
		return context.getResources().getString(R.string.label_baomi);
	}

	/**
	 * Treats the JSON array under "_miantiimoshi_user_list" as a set of ids, and a missing key
	 * parses as "[]". Adding an id that is already present writes nothing. Removing deletes only
	 * the first match. Example: stored [5,9]; adding 9 leaves it as is, removing 5 stores [9]. If
	 * the stored text fails to parse, the exception is printed and nothing is written.
	 */
	public static void setMiantimoshiYonghu(Context context, long m_lIdx, boolean bAdd) {
		try {
			SharedPreferences _pref = context.getSharedPreferences("preference_wsy",
					Context.MODE_PRIVATE);
			String strJsonUserList = _pref.getString("_miantiimoshi_user_list", "[]");
			JSONArray jArrUser = (JSONArray) JSONArray.parse(strJsonUserList);

			if (bAdd) {
				for (int i = 0; i < jArrUser.size(); i++) {
					if (m_lIdx == jArrUser.getLongValue(i))
						return;
				}
				jArrUser.add(m_lIdx);
			} else {
				for (int i = 0; i < jArrUser.size(); i++) {
					if (m_lIdx == jArrUser.getLongValue(i)) {
						// remove(int) removes by position, not by value; the break stops the scan
						// because later indices have shifted.
						jArrUser.remove(i);
						break;
					}
				}
			}
			SharedPreferences.Editor editor = _pref.edit();
			editor.putString("_miantiimoshi_user_list", jArrUser.toJSONString());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the same list that setMiantimoshiYonghu keeps; returns true only if the id is found,
	 * and false when the list is empty or unreadable.
	 */
	public static boolean isSetMiantiFalseByUserIdx(Context context, long m_lIdx) {
		try {
			SharedPreferences _pref = context.getSharedPreferences("preference_wsy",
					Context.MODE_PRIVATE);
			String strJsonUserList = _pref.getString("_miantiimoshi_user_list", "[]");
			JSONArray jArrUser = (JSONArray) JSONArray.parse(strJsonUserList);

			for (int i = 0; i < jArrUser.size(); i++) {
				if (m_lIdx == jArrUser.getLongValue(i))
					return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 生成图片绝对路径
	 *
     * @param strFile
     *            1.png/1.jpg/...
     */
	public static String getImgUrl(String strFile) {
		if (strFile.indexOf("http://") < 0 && strFile.indexOf("https://") < 0)
			return String.format("%s%s", "https://server.example/YAChatManage/resources/", strFile);
		else
			return strFile;
	}

	/**
	 * The source URL goes into the query exactly as given, with no encoding. If either dimension
	 * is 0, no crop is applied and the input comes back.
	 */
	public static String getImgCrop(String strImgUrl, int nW, int nH) {
		if (nW != 0 && nH != 0)
			return String.format("%s?url=%s&w=%d&h=%d",
					"https://server.example/YAChatManage/clientAPI/getCropImage", strImgUrl, nW, nH);
		else
			return strImgUrl;
	}

	/**
	 * Maps the GlobalConst size constant to a square crop: IMG_50, IMG_80, IMG_100, IMG_150 and
	 * IMG_200 give 50, 80, 100, 150 and 200 px. Any other value leaves strSrcUrl null, so the
	 * original URL is returned.
	 */
	public static String getImgCrop(String strImgUrl, int nType) {
		String strSrcUrl = null;
		if (nType == GlobalConst.IMG_100)
			strSrcUrl = String.format("%s?url=%s&w=%d&h=%d",
					"https://server.example/YAChatManage/clientAPI/getCropImage", strImgUrl,
					100, 100);
		else if (nType == GlobalConst.IMG_150)
			strSrcUrl = String.format("%s?url=%s&w=%d&h=%d",
					"https://server.example/YAChatManage/clientAPI/getCropImage", strImgUrl,
					150, 150);
		else if (nType == GlobalConst.IMG_200)
			strSrcUrl = String.format("%s?url=%s&w=%d&h=%d",
					"https://server.example/YAChatManage/clientAPI/getCropImage", strImgUrl,
					200, 200);
		else if (nType == GlobalConst.IMG_50)
			strSrcUrl = String.format("%s?url=%s&w=%d&h=%d",
					"https://server.example/YAChatManage/clientAPI/getCropImage", strImgUrl,
					50, 50);
		else if (nType == GlobalConst.IMG_80)
			strSrcUrl = String.format("%s?url=%s&w=%d&h=%d",
					"https://server.example/YAChatManage/clientAPI/getCropImage", strImgUrl,
					80, 80);

		return strSrcUrl != null ? strSrcUrl : strImgUrl;
	}
	/**
	 * false until setIsLogin stores true.
	 */
	public static boolean isLogin(Context mContext){
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		return _pref.getBoolean("user_is_login", false);
	}
	public static void setIsLogin(Context mContext, boolean isLog){
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putBoolean("user_is_login",isLog);
		editor.commit();
	}

	/**
	 * The key has the user id appended, so each user gets a separate count. Example: user 42 reads
	 * "pingtai_msg_count42". The count defaults to 0.
	 */
	public static int getPinTaiMsgCount(Context mContext, long userId) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		return _pref.getInt("pingtai_msg_count" + userId, 0);
	}

	public static void setPinTaiMsgCount(Context mContext, long userId, int count) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("pingtai_msg_count" + userId, count);
		editor.commit();
	}

	/**
	 * Keyed per user in the same way as the count; defaults to "".
	 */
	public static String getPinTaiMsgContent(Context mContext, long userId) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		return _pref.getString("pingtai_msg_content" + userId, "");
	}

	public static void setPinTaiMsgContent(Context mContext, long userId, String content) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("pingtai_msg_content" + userId, content);
		editor.commit();
	}

	/**
	 * With bRefresh, a ts parameter from MyUtil.getTodayTimestamp() is added, so the refreshed URL
	 * differs from the plain one. The same scheme is used by the admin, raw-photo, pengyouquan and
	 * group image builders below.
	 */
	public static String getUserImg(long lUserIdx, boolean bRefresh) {
		if(!bRefresh)
			return String.format("https://server.example/YAChatManage/resources/" + "uploads/user/%s/photo.png", lUserIdx + "");
		else
			return String.format("https://server.example/YAChatManage/resources/" + "uploads/user/%s/photo.png?ts=%s", lUserIdx + "", MyUtil.getTodayTimestamp() + "");
	}

	public static String getAdminImg(long lAdminIdx, boolean bRefresh) {
		if(!bRefresh)
			return String.format("https://server.example/YAChatManage/resources/" + "uploads/manager/%s/portrait.jpg", lAdminIdx + "");
		else
			return String.format("https://server.example/YAChatManage/resources/" + "uploads/manager/%s/portrait.jpg?ts=%s", lAdminIdx + "", MyUtil.getTodayTimestamp() + "");
	}

	public static String getUserImgRaw(long lUserIdx, boolean bRefresh) {
		if(!bRefresh)
			return String.format("https://server.example/YAChatManage/resources/" + "uploads/user/%s/photo_raw.png", lUserIdx + "");
		else
			return String.format("https://server.example/YAChatManage/resources/" + "uploads/user/%s/photo_raw.png?ts=%s", lUserIdx + "", MyUtil.getTodayTimestamp() + "");
	}
	/**
	 * Uses the same absolute-URL test as getImgUrl; relative names resolve inside the user's
	 * portrait folder.
	 */
	public static String getUserBannerURL(long lUserIdx, String strFilename) {
		if (strFilename.indexOf("http://") < 0 && strFilename.indexOf("https://") < 0)
			return String.format("https://server.example/YAChatManage/resources/" + "uploads/user/%s/portrait/%s", lUserIdx + "", strFilename);
		else
			return strFilename;
	}
	/**
	 * Fixed 750×410 crop of the banner URL. Example: user 7 and "a.jpg" give the crop endpoint
	 * with url=…/uploads/user/7/portrait/a.jpg&w=750&h=410.
	 */
	public static String getUserBannerCrop(long lUserIdx, String strFilename) {
		return getImgCrop(getUserBannerURL(lUserIdx, strFilename), 750, 410);
	}
	public static String getUserPengyouquanBannerUrl(long lUserIdx, boolean bRefresh) {
		if(!bRefresh)
			return String.format("https://server.example/YAChatManage/resources/" + "uploads/user/%s/photo_action.png", lUserIdx + "");
		else
			return String.format("https://server.example/YAChatManage/resources/" + "uploads/user/%s/photo_action.png?ts=%s", lUserIdx + "", MyUtil.getTodayTimestamp() + "");
	}

	/**
	 * nType picks the "group%d" folder and lGroupIdx the file name inside it.
	 */
	public static String getGroupImg(long lGroupIdx, int nType, boolean bRefresh) {
		if(!bRefresh)
			return String.format("https://server.example/YAChatManage/resources/" + "uploads/group%d/group%s.png", nType, lGroupIdx + "");
		else
			return String.format("https://server.example/YAChatManage/resources/" + "uploads/group%d/group%s.png?ts=%s", nType, lGroupIdx + "", MyUtil.getTodayTimestamp() + "");
	}
	public static String getQrcodeUrl(int nKind, long lIdx) {
		// The platform id is the app's own (ConfigInfo.platformId); nKind and lIdx are set per call.
		return String.format("%scheckQRCodeUrl?platformId=%s&kind=%d&idx=%s",
				"https://server.example/YAChatManage/clientAPI/",
				ConfigInfo.platformId, nKind, lIdx + "");
	}

	/**
	 * The current and old admin idx are stored under separate keys; each reads back 0 when absent.
	 */
	public static void setPingtaiAdminIdx(Context mContext, long lIdx) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putLong("pingtai_admin_idx",lIdx);
		editor.commit();
	}
	public static long getPingtaiAdminIdx(Context mContext){
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		return _pref.getLong("pingtai_admin_idx", 0);
	}
	public static void setPingtaiOldAdminIdx(Context mContext, long lIdx) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putLong("pingtai_old_admin_idx",lIdx);
		editor.commit();
	}
	public static long getPingtaiOldAdminIdx(Context mContext){
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		return _pref.getLong("pingtai_old_admin_idx", 0);
	}

	/**
	 * 保存tab信息 (json object 字符串), null 时不保存
	 * @param strInfo
	 */
	public static void setTabInfoJObj(Context mContext, String strInfo) {
		if(strInfo != null) {
			SharedPreferences _pref = mContext.
					getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = _pref.edit();
			editor.putString("tab_info_jsonobj_info", strInfo);
			editor.commit();
		}
	}

	/**
	 * Returns "{}" when nothing has been saved, or when only null has been passed to the setter.
	 */
	public static String getTabInfoJObj(Context mContext) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		return _pref.getString("tab_info_jsonobj_info", "{}");
	}

	public static void setGonggaoInfoJArr(Context mContext, String strInfo) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("gonggao_info_json_info", strInfo);
		editor.commit();
	}

	public static String getGonggaoInfoJArr(Context mContext) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		return _pref.getString("gonggao_info_json_info", "{}");
	}

	/**
	 * Parses the stored gonggao JSON and resolves its "filePath" through getImgUrl. The result is
	 * "" when nothing is stored, when the text is "{}", or when parsing fails. A missing
	 * "filePath" also gives "", because the null that reaches getImgUrl throws and the exception
	 * is swallowed without logging.
	 */
	public static String getGonggaoImgUrl(Context mContext) {
		String strJsonInfo = "";
		String strImgUrl = "";
		try {
			strJsonInfo = getGonggaoInfoJArr(mContext);

			if (!strJsonInfo.equals("") && !strJsonInfo.equals("{}"))
				strImgUrl = getImgUrl(JSONObject.parseObject(strJsonInfo).getString("filePath"));
		} catch (Exception e) {

		}
		return strImgUrl;
	}

	/**
	 * DIR_TEMP and the file name are joined with no separator added, so the path relies on how
	 * DIR_TEMP ends.
	 */
	public static String getGonggaoFilePath(boolean bLoading) {
		return bLoading ? String.format("%s%s", GlobalConst.DIR_TEMP, "gonggao_loading.jpg") :
				String.format("%s%s", GlobalConst.DIR_TEMP, "gonggao.jpg");
	}
	public static void setBlockMenu(Context mContext, String strInfo) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("block_menu_info_json_info", strInfo);
		editor.commit();
	}

	/**
	 * The value is read by isBlockUrl as ";"-separated text. When nothing is stored it defaults to
	 * "{}".
	 */
	public static String getBlockMenu(Context mContext) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		return _pref.getString("block_menu_info_json_info", "{}");
	}

	public static void setAppData(Context mContext, String strInfo) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("appdata_json_info", strInfo);
		editor.commit();
	}

	/**
	 * Defaults to "" rather than "{}", unlike the other JSON getters here.
	 */
	public static String getAppData(Context mContext) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		return _pref.getString("appdata_json_info", "");
	}

	/**
	 * 是否屏蔽某个功能
	 */
	public static boolean isBlockUrl(Context context, String strUrl) {
		try {
			String strBlockMenu = getBlockMenu(context);
			// Example: "a;b" splits into ["a","b"]; with nothing stored, the only piece is the
			// default "{}". Any exception, such as a null strUrl, is printed and the method
			// returns false.
			String[] lstBlockMenu = strBlockMenu.split(";");
			for (int j = 0; j < lstBlockMenu.length; j++) {
				// strUrl is blocked when it holds one of the ";"-separated pieces; an empty piece
				// blocks nothing.
				if (!lstBlockMenu[j].trim().isEmpty() && strUrl.contains(lstBlockMenu[j].trim()))
					return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The three badge counts below each use their own key and default to 0.
	 */
	public static void setXinpengyouBadge(Context mContext, int nCnt) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("xinpengyou_badge_cnt", nCnt);
		editor.commit();
	}

	public static int getXinpengyouBadge(Context mContext) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		return _pref.getInt("xinpengyou_badge_cnt", 0);
	}

	public static void setPengyouquanBadge(Context mContext, int nCnt) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("pengyouquan_badge_cnt", nCnt);
		editor.commit();
	}

	public static int getPengyouquanBadge(Context mContext) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		return _pref.getInt("pengyouquan_badge_cnt", 0);
	}

	public static void setFaxianBadge(Context mContext, int nCnt) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("faxian_badge_cnt", nCnt);
		editor.commit();
	}

	public static int getFaxianBadge(Context mContext) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		return _pref.getInt("faxian_badge_cnt", 0);
	}

	public static void setLanguage(Context mContext, String strInfo) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("_app_language", strInfo);
		editor.commit();
	}

	/**
	 * Defaults to "zh" until setLanguage stores a value.
	 */
	public static String getLanguage(Context mContext) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		return _pref.getString("_app_language", "zh");
	}

	public static void setSouyePageUrl(Context mContext, String strInfo) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("souye_page_url", strInfo);
		editor.commit();
	}

	/**
	 * Defaults to "" until a URL is stored.
	 */
	public static String getSouyePageUrl(Context mContext) {
		SharedPreferences _pref = mContext.
				getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
		return _pref.getString("souye_page_url", "");
	}
}
