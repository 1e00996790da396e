// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: the load callback of a rewarded ad.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<RewardedAd> {}
