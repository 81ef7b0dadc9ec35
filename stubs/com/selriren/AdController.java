// Stand-in for the ad network's controller: no ad server exists here, so it serves no ad. h and
// decode hand back what they are given; the strings the ad client hides stay hidden.
package com.selriren;

import android.content.Context;

import org.json.JSONObject;

public class AdController {

	public AdController(Context context, String sectionId) {
	}

	public static String h(String value) {
		return value;
	}

	public static String decode(String value) {
		return value;
	}

	public void loadAd() {
	}

	public void audioAdRetrieved(int result) {
	}

	public void setResults(JSONObject results) {
	}

	public void adInitialized() {
	}

	public void reEngagementInitialized() {
	}

	/// How AdPlayer plays an ad; its caller sets each field.
	public static class PlayerProperties {
		public boolean showControl, autoPlay, loop, exitOnComplete, mute, hideLoading;

		public boolean showControl() {
			return showControl;
		}

		public boolean isAutoPlay() {
			return autoPlay;
		}

		public boolean doLoop() {
			return loop;
		}

		public boolean exitOnComplete() {
			return exitOnComplete;
		}

		public boolean doMute() {
			return mute;
		}
	}
}
