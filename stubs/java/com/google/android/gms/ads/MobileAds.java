// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: SDK start and the global request
// configuration.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {}

    /**
     * This only logs, whereas the SDK's initialize also starts its mediation adapters.
     */
    public static void initialize(Context context) {
        Log.i("Ads", "Mobile Ads initialized for " + context.getPackageName());
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
