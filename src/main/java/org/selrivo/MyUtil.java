/*
 * Static helpers for day timestamps, dip-to-pixel conversion and non-empty string checks.
 */
package org.selrivo;

import android.content.Context;

import java.util.Calendar;

public class MyUtil {

	// 今天 0 点的时间戳(毫秒)，一天之内不变
	public static long getTodayTimestamp() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	public static int convertDipToPixels(Context context, float dips) {
		// Adding 0.5 before the int cast rounds to nearest: 10 dip at density 1.5 gives 15.5,
		// which becomes 15, and at density 2.75 gives 28.0, which becomes 28.
		return (int) (dips * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isValid(String str) {
		// Null and "" both count as invalid, but a string of spaces counts as valid.
		return str != null && str.length() > 0;
	}
}
