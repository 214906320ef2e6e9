/*
 * Stand-in for AutoLayout's AutoUtils (com.zhy:autolayout), which no package registry reachable
 * here serves. Only autoSize(View), the one member the app calls: sizes written in px for a
 * 720px-wide design are scaled to the screen's width, for the view and all its children.
 */
package com.zhy.autolayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoUtils {

	private static final float DESIGN_WIDTH = 720f;

	public static void autoSize(View view) {
		float scale = view.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			if (lp.width > 0)
				lp.width = Math.round(lp.width * scale);
			if (lp.height > 0)
				lp.height = Math.round(lp.height * scale);
		}
		view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
				Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				autoSize(group.getChildAt(i));
		}
	}
}
