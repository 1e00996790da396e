// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: an app open ad.
// Loads answer no fill unless a test called fillNextLoad() before; callbacks run on the main thread.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    private static boolean fillNext;
    private static boolean failNextShow;
    private FullScreenContentCallback callback;
    private boolean shown;

    private AppOpenAd() {}

    /** Test hook: the next load fills (once). */
    public static void fillNextLoad() { fillNext = true; }

    /** Test hook: the next show fails (once). */
    public static void failNextShow() { failNextShow = true; }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        boolean fill = fillNext;
        fillNext = false;
        Log.i("Ads", "App open ad " + adUnitId + (fill ? ": loaded" : ": no fill"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) loadCallback.onAdLoaded(new AppOpenAd());
            else loadCallback.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }

    /** Shows the ad once: shown, then dismissed; a second show, or one after failNextShow(), fails. */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback c = callback != null ? callback : new FullScreenContentCallback() {};
            if (shown || failNextShow) {
                failNextShow = false;
                c.onAdFailedToShowFullScreenContent(new AdError(1, "The ad could not be shown.", "com.google.android.gms.ads"));
                return;
            }
            shown = true;
            Log.i("Ads", "App open ad shown in " + activity.getClass().getSimpleName());
            c.onAdShowedFullScreenContent();
            // The SDK calls this only once the user closes the ad, and it reports an impression in
            // between; this stub dismisses straight after showing.
            c.onAdDismissedFullScreenContent();
        });
    }

    public abstract static class AppOpenAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<AppOpenAd> {}
}
