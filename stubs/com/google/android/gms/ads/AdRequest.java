// Stand-in for Google's ad request: it carries nothing, since no ad is served here.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * Returns a request that carries nothing, whereas the Mobile Ads SDK builder can add
         * targeting such as keywords.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
