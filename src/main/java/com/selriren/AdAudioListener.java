package com.selriren;

public interface AdAudioListener {

	void onAdLoaded();
	void onAdFailed();
	void onAdClosed();
	void onAdCached();
	void onAdProgress();
	void onAdFinished();
	void onAdClicked();
}
