/*
 * Holds one about-us entry filled from a JSON object; a missing key leaves that field as an empty
 * string.
 */
package com.elvorio.wsy.items;

import org.json.JSONObject;

// "关于我们"列表中的一项
public class UsDetailItem {
	public String title;
	public String toUrl;

	public void setPropertys(JSONObject obj) {
		title = obj.optString("title");
		toUrl = obj.optString("toUrl");
	}
}
