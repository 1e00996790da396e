// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: the load callback of an interstitial ad.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<InterstitialAd> {}
