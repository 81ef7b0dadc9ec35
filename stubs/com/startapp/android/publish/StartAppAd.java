// Stand-in for StartApp's ad: the ad service is not rebuilt here, so it serves no ad.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void init(Context context, String developerId, String appId) {
    }

    public static void showSlider(Activity activity) {
    }

    /**
     * Unlike StartApp's showAd, displays no ad.
     */
    public void showAd() {
    }

    public void loadAd() {
    }
}
