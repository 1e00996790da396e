// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: an interstitial ad.
// Loads answer no fill unless a test called fillNextLoad() before; callbacks run on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private static boolean fillNext;
    private FullScreenContentCallback callback;
    private boolean shown;

    private InterstitialAd() {}

    /** Test hook: the next load fills (once). */
    public static void fillNextLoad() { fillNext = true; }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        boolean fill = fillNext;
        fillNext = false;
        Log.i("Ads", "Interstitial ad " + adUnitId + (fill ? ": loaded" : ": no fill"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) loadCallback.onAdLoaded(new InterstitialAd());
            else loadCallback.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }

    /** Shows the ad once: shown, then dismissed; a second show fails. */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback c = callback != null ? callback : new FullScreenContentCallback() {};
            if (shown) {
                c.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                return;
            }
            shown = true;
            Log.i("Ads", "Interstitial ad shown in " + activity.getClass().getSimpleName());
            c.onAdShowedFullScreenContent();
            // The SDK dismisses only once the user closes the interstitial and reports an
            // impression first; here dismissal follows the show at once, in the same posted task.
            c.onAdDismissedFullScreenContent();
        });
    }
}
