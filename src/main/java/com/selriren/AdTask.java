/*
 * An AsyncTask that makes one ad request off the main thread and hands the JSON result to an
 * AdController on the main thread. setSubId and setTokens must be called before execute, because
 * doInBackground reads them when it builds the AdRequest. With no active network no request is
 * made and response stays null, yet onPostExecute still passes it to setResults. requestType then
 * chooses the adInitialized callback, the reEngagementInitialized callback, or neither.
 */
package com.selriren;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class AdTask extends AsyncTask<String, Void, String> {
	private Context context; 
	private AdController controller;
	private JSONObject response;
	private String adType;
	private String requestType;
	private String subId;
	private List<NameValuePair> tokens;
	
	public AdTask(AdController controller, Context context, String adType, String requestType){
		super();
		
		this.context = context; 
		this.controller = controller;
		this.adType = adType;
		this.requestType = requestType;
		
		AdLog.d("", AdEncryption.decode("") + requestType);	
	}
	
	@Override
	protected String doInBackground(String... params) {
		ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(AdEncryption.decode(""));
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		
		if(info != null){
			AdRequest req = new AdRequest(context, adType, requestType);
			req.setSubId(subId);
			req.setTokens(tokens);
			response = req.makeLBRequest();
		}
		// The task result is always null, so the outcome reaches onPostExecute only through the
		// response field set here on the background thread.
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		if(controller != null){
			controller.setResults(response);
			
			if(requestType.equals(AdJSInterface.decode("")) || 
          requestType.equals(AdEncryption.decode("")) ||
          requestType.equals(AdJSInterface.decode("")) ||
          requestType.equals(AdEncryption.decode(""))) {
				controller.adInitialized();
			} else if(requestType.equals("") ||
            requestType.equals(AdJSInterface.decode(""))) {
				controller.reEngagementInitialized();
			}
		}
	}

	@Override
	protected void onCancelled() {
		AdLog.d("", AdJSInterface.decode(""));
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	public void setSubId(String subId){
		this.subId = subId; 
	}

	public void setTokens(List<NameValuePair> tokens){
		this.tokens = tokens; 
	}
}
