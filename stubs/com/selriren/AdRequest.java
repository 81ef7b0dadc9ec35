// Stand-in for the ad network's request: no ad server exists here, so makeLBRequest answers with
// no ad (null).
package com.selriren;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class AdRequest {

	public AdRequest(Context context, String adType, String requestType) {
	}

	public void setSubId(String subId) {
	}

	public void setTokens(List<NameValuePair> tokens) {
	}

	public JSONObject makeLBRequest() {
		return null;
	}
}
