/*
 * Keeps two rewarded ads, one per ad unit, preloaded and shows one on request. A shared completion
 * task runs when a timed load gives up or an ad is dismissed. When the user earns the reward, the
 * task also runs after the slot is cleared and a reload starts. `init` preloads both units.
 * `showAd` shows the cached ad, or, if its slot is empty, starts a timed load carrying the
 * activity. That load's callback stores the ad, cancels the timer and calls `showAd` again.
 * Callers should register the task with `setResultTask` before showing, since every path reads
 * `completionTask` at the moment it fires.
 */
package com.draleza.project.commons

import android.app.Activity
import android.content.Context
import com.draleza.skinsforminecraft.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback as SdkRewardedAdLoadCallback

private const val PRIMARY_AD_ID = "ca-app-pub-0000000000000000/1111111111"
private const val ALTERNATE_AD_ID = "ca-app-pub-0000000000000000/2222222222"

class RewardedAdManager(val context: Context) {
    /**
     * Set true when the timer fires and reset by each timed load; the load callback reads it to
     * decide whether a late ad is still shown.
     */
    private var loadTimedOut: Boolean = false
    private var loadTimer: Job? = null
    private var completionTask: (() -> Unit)? = null
    private var primaryRewardedAd: RewardedAd? = null
    private var alternateRewardedAd: RewardedAd? = null
    private val adLoadTimeoutMillis = 7000L
    /**
     * The timer runs on IO because `loadingAdTimer` blocks its thread with `Thread.sleep` for the
     * 7000 ms timeout.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        loadAd(PRIMARY_AD_ID)
        loadAd(ALTERNATE_AD_ID)
    }

    /**
     * Carries the ad unit id to pick which slot to fill, and an optional activity; a non-null
     * activity means someone is waiting and the ad is shown as soon as it loads.
     */
    private class RewardedAdLoadCallback(private val adId: String, private val manager: RewardedAdManager, private val activity: Activity?) : SdkRewardedAdLoadCallback() {
        private class AdDismissedCallback(private val manager: RewardedAdManager) : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                manager.completionTask?.invoke()
            }
            override fun onAdShowedFullScreenContent() {}
        }
        private class AdDismissedFallbackCallback(private val manager: RewardedAdManager) : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                manager.completionTask?.invoke()
            }
            override fun onAdShowedFullScreenContent() {}
        }

        override fun onAdLoaded(rewardedAd: RewardedAd) {
            // An id matching neither constant fills no slot, but the code below still runs.
            when (adId) {
                PRIMARY_AD_ID -> { manager.primaryRewardedAd = rewardedAd }
                ALTERNATE_AD_ID -> { manager.alternateRewardedAd = rewardedAd }
            }
            // Both slots get their dismissal callback reset on every load; each callback runs the
            // completion task when the ad is closed.
            manager.alternateRewardedAd?.fullScreenContentCallback = AdDismissedCallback(manager)
            manager.primaryRewardedAd?.fullScreenContentCallback = AdDismissedFallbackCallback(manager)
            // If the timeout has already fired, the ad is kept but not shown; else the timer stops.
            activity?.let { if(!manager.loadTimedOut) { manager.loadTimer?.cancel(); manager.showAd(adId, it) } }
        }

        /**
         * Failures are ignored, so a timed load that fails ends only when the timer fires, about 7
         * s later.
         */
        override fun onAdFailedToLoad(adError: LoadAdError) {}
    }

    fun loadAd(adId: String, activity: Activity? = null, withLoadTimeout: Boolean = false) {
        val adRequest = AdRequest.Builder().build()
        // Only loads that someone is waiting on get the timer, which starts without a timeout.
        if (withLoadTimeout) {
            loadTimedOut = false
            loadTimer = scope.launch { loadingAdTimer() }
        }
        try {
            // Any exception thrown by the load call is swallowed, leaving the slot empty.
            RewardedAd.load(context, adId, adRequest, RewardedAdLoadCallback(adId, this, activity))
        } catch (e: Exception) {
        }
    }

    // Waits for the ad, then reports a connection error and finishes the pending task
    private suspend fun loadingAdTimer() {
        // Cancelling the job does not interrupt this sleep; the cancellation is only seen when
        // `withContext` is entered, which then throws instead of running the block.
        Thread.sleep(adLoadTimeoutMillis)
        withContext(Dispatchers.Main) {
            // The next timed load sets this back to false.
            loadTimedOut = true
            ToastHelper.showToast(context, R.string.error_connect_message)
            completionTask?.invoke()
        }
    }

    fun setResultTask(task: () -> Unit) {
        completionTask = task
    }

    fun showAd(adId: String, activity: Activity) {
        // Any id other than the alternate one maps to the primary slot.
        val rewardedAd = when(adId) {
            ALTERNATE_AD_ID -> { alternateRewardedAd }
            else -> { primaryRewardedAd }
        }
        if (rewardedAd != null) {
            // The lambda is the reward listener, so the steps inside run only when the user earns
            // the reward.
            rewardedAd.show(activity) {
                BillingHandler.getInstance(activity).checkAdPurchase()
                when(adId) {
                    // Clearing the slot stops the same ad object from being shown twice; the
                    // reload that follows passes no activity, so it only refills the cache.
                    ALTERNATE_AD_ID -> { alternateRewardedAd = null }
                    PRIMARY_AD_ID -> { primaryRewardedAd = null }
                }
                loadAd(adId)
                completionTask?.invoke()
            }
        } else
            loadAd(adId, activity, true)
    }
}
