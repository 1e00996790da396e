// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: a native ad (only held and
// destroyed here, never loaded).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();
}
