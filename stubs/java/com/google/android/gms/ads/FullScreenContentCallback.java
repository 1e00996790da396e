// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: the callback of a full-screen
// ad (app open, interstitial, rewarded) while it shows.
package com.google.android.gms.ads;

/**
 * The SDK's callback also has onAdClicked and onAdImpression.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdShowedFullScreenContent() {}
}
