// Stand-in for Google's banner view: an empty frame that the layouts inflate, taking no room when
// wrapped; it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The empty body loads nothing, whereas the Mobile Ads SDK's AdView starts loading an ad and
     * reports the result to its AdListener.
     */
    public void loadAd(AdRequest request) {
    }
}
