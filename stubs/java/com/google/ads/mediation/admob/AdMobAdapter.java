// Stand-in for Google Mobile Ads' AdMob adapter class (play-services-ads, not served here): only its
// class names the AdMob network extras of an AdRequest (e.g. "npa" = "1" for non-personalised ads).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
