/*
 * Holds one interstitial ad reference and shows it on request, reporting progress through
 * resultMessage. loadAd returns at once when AppState.INSTANCE.isAdsEnabled is set or an ad is
 * already held; otherwise it requests an ad. The load callback stores the ad, logs how long
 * loading took, attaches a full-screen callback and may show the ad. Dismissing a shown ad clears
 * it and starts the next load, and showAd without a held ad only starts a load.
 */
package com.draleza.project.commons

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import analytics.BundleParams
import analytics.analytics
import com.google.firebase.ktx.Firebase
import com.draleza.project.AppState

class AdsIntersManager private constructor(private val context: Context) {

    /**
     * Set true when loadAd returns early, or when a load finishes while no show is pending or in
     * progress.
     */
    var skipWithoutAds: Boolean = false
    private var adLoaded: Boolean = false

    private var showInProgress: Boolean = false
    /**
     * Cleared when an ad loads and set when a shown ad is dismissed; while it is set, a finished
     * load does not post to resultMessage or remove its observers.
     */
    private var pendingShow: Boolean = false
    private val resultMessage: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    private var interstitialAd: InterstitialAd? = null

    fun loadAd(activity: Activity, showOnLoad: Boolean) {

        // Returning here keeps a second request from replacing an ad already held.
        if (AppState.INSTANCE.isAdsEnabled || interstitialAd != null) {
            skipWithoutAds = true
            adLoaded = true
            resultMessage.value = "Without Ads"
            // The cast throws unless the activity is a LifecycleOwner; observers bound to it are
            // removed right after the message is set.
            resultMessage.removeObservers(activity as LifecycleOwner)
            return
        }

        val startTime = System.currentTimeMillis()

        InterstitialAd.load(
            context, AdUnitIds.interstitialUnitId("ca-app-pub-0000000000000000/0000000000"),
            AdConfig.getInstance(context).buildInterstitialAdRequest(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // A failed load leaves adLoaded, skipWithoutAds and resultMessage unchanged.
                    interstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    adLoaded = true
                    if (!pendingShow && !showInProgress) {
                        skipWithoutAds = true
                        resultMessage.value = "The ad was loaded."
                        resultMessage.removeObservers(activity as LifecycleOwner)
                    }
                    // The parameter shadows the field, so the qualified name is needed to store
                    // the ad.
                    this@AdsIntersManager.interstitialAd = interstitialAd

                    // Example: a load taking 2350 ms logs time_sec 2.35.
                    val downloadTime: Double =
                        (System.currentTimeMillis() - startTime).toDouble() / 1000.0
                    Firebase.analytics.logEvent("DownloadedInterAdTime", BundleParams().apply {
                        putDouble("time_sec", downloadTime)
                    }.get())

                    // Cleared before the callback is attached, so onAdDismissedFullScreenContent() is what sets it again.
                    pendingShow = false
                    interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            pendingShow = true
                            this@AdsIntersManager.interstitialAd = null

                            // Reloads without showing, so an ad is ready for the next showAd call.
                            loadAd(activity, false)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Clearing the ad makes the next showAd call load a fresh one instead
                            // of retrying this one.
                            this@AdsIntersManager.interstitialAd = null
                        }

                        override fun onAdShowedFullScreenContent() {
                        }
                    })

                    if (showOnLoad)
                        showAd(activity)

                }
            }
        )
    }

    /**
     * While isAdsEnabled is set nothing is shown; without a held ad the call only starts a load,
     * and that ad is not shown when it arrives.
     */
    fun showAd(activity: Activity): Unit = if (AppState.INSTANCE.isAdsEnabled)
        Unit // Without Ads
    else if (interstitialAd != null)
        interstitialAd!!.show(activity)
    else
        loadAd(activity, false)

    companion object {
        // Created on the first getOrCreate call; later calls return it whatever context they pass.
        private var instance: AdsIntersManager? = null

        fun getOrCreate(context: Context) =
            instance ?: AdsIntersManager(context).also { instance = it }

    }

}
