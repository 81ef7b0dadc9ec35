// Stand-in for StartApp's SDK set-up: the ad service is not rebuilt here.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    /**
     * Unlike StartApp's, initializes nothing.
     */
    public static void init(Context context, String developerId, String appId) {
    }
}
