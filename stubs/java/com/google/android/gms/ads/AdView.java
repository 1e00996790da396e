// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: the banner view. A load answers no
// fill unless a test called fillNextLoad() before; a filled banner shows its creative (a plain view of the
// ad size) as its child, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private static boolean fillNext;
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /** Test hook: the next load fills (once). */
    public static void fillNextLoad() { fillNext = true; }

    /**
     * The SDK throws IllegalStateException if the size is set twice; this stub just replaces it.
     */
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdSize getAdSize() { return adSize; }

    /**
     * The SDK likewise allows the ad unit ID to be set only once; here it is overwritten.
     */
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        boolean fill = fillNext;
        fillNext = false;
        Log.i("Ads", "Banner " + adUnitId + (fill ? ": loaded" : ": no fill"));
        // No fill is reported to nobody, whereas the SDK reports load results to a listener set
        // with setAdListener, which this stub lacks.
        if (!fill) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            float density = getResources().getDisplayMetrics().density;
            View creative = new View(getContext());
            creative.setBackgroundColor(Color.GRAY);
            removeAllViews();
            addView(creative, new LayoutParams(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density)));
        });
    }
}
