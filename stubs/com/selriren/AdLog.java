// Stand-in for the ad network's logger: it writes to Android's log.
package com.selriren;

import android.util.Log;

public class AdLog {

	public static void d(String tag, String message) {
		Log.d(tag, message);
	}
}
