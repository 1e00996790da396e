package com.draleza.project

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.draleza.project.commons.AdConfig
import com.draleza.project.commons.AdUnitIds
import com.draleza.project.commons.AppPreferences
import java.util.Date

/**
 * Prefetches App Open Ads and shows an App Open Ad before every app open. New app open ads will
 * continue to be loaded after each app open ad shows.
 */
class AppOpenManager private constructor(private val app: App, private val showOnFirstStart: Boolean) :
    LifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var currentActivity: Activity? = null
    private var showingAd = false
    private var loadTime: Long = 0
    private var startCount: Int = 0
    private val tag = "Test"

    // Дождаться пока приложения в очереди на фоновое произойдет.
    private val adWasCarriedOut by lazy { MutableLiveData<Boolean>() }
    // Дождаться пока приложения в очереди на ошибку в AppOpenAd.
    private val loadAdError by lazy { MutableLiveData<Boolean>() }

    val adCarriedOutData: LiveData<Boolean>
        get() = adWasCarriedOut

    val loadAdErrorData: LiveData<Boolean>
        get() = loadAdError

    var isAdDisplayed: Boolean = false
    var shouldShow: Boolean = true

    /** App open ads can be preloaded for up to 4 hours.  */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // Age of the cached ad in ms. A loadTime of 0 means no ad was ever loaded, so the age is
        // huge and the check is false. For example, an ad loaded 3 h ago gives 10,800,000 <
        // 14,400,000, which is true.
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /** Check if ad exists and can be shown.  */
    val isAdAvailable: Boolean
        get() = appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)

    private val adRequest: AdRequest
        get() {
            return AdConfig.getInstance(app).buildInterstitialAdRequest()
        }

    init {
        // This makes onStart run each time the process comes to the foreground, including the
        // first time.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Load an ad.
     */
    fun loadAd(showOnLoad: Boolean) {
        // No request is sent while a fresh ad is cached.
        if (!isAdAvailable && !adsDisabled) {
            loadCallback =
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                        loadTime = Date().time
                        // isAdDisplayed is set by App's timer once the main screen is up. The ad
                        // stays cached without being shown, and the flag is cleared.
                        if (isAdDisplayed) {
                            isAdDisplayed = false
                        } else {
                            app.setMainLaunched(true)
                            if (showOnLoad) showAdIfReady()
                        }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        app.setMainLaunched(true)
                        // Posts to loadAdErrorData, so App launches the main activity without
                        // waiting.
                        this@AppOpenManager.loadAdError.value = true
                    }
                }
            AppOpenAd.load(
                app,
                AdUnitIds.appOpenUnitId("ca-app-pub-0000000000000000/0000000000"),
                adRequest,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback as AppOpenAd.AppOpenAdLoadCallback
            )
        }
    }

    /**
     * No ad is loaded while this is set.
     */
    private val adsDisabled: Boolean
        get() = AppState.INSTANCE.isAdsEnabled

    /** Show the ad if one isn't already showing.  */
    fun showAdIfReady() {
        // After a dismissal, further shows stay blocked until onStart resets this flag.
        if (adWasCarriedOut.value == true) {
            // Если это приложение в фоновое в первый раз.
            return
        }

        // shouldShow = false suppresses exactly one show and then resets itself.
        if (!shouldShow) {
            shouldShow = true
            return
        }

        // If the app open ad is already showing, do not show it again; try loading instead.
        if (showingAd) {
            loadAd(true)
            return
        }

        // If the app open ad is not available yet, load one.
        if (!isAdAvailable) {
            loadAd(true)
            return
        }

        val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    showingAd = false
                    // Preloads the next ad without showing it.
                    loadAd(false)
                    // Чтобы не показать AppOpenAds на старте приложения.
                    adWasCarriedOut.value = true
                }

                // An ad that can't show is dropped, and App moves on as after a failed load.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    appOpenAd = null
                    loadAdError.value = true
                }

                override fun onAdShowedFullScreenContent() {
                    showingAd = true
                }
            }

        appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
        // With no started activity, the ad stays cached with its callback set, and nothing is
        // shown.
        currentActivity?.let { appOpenAd!!.show(it) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground.  */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The saved theme is reapplied on every foreground. Any other key leaves the night mode
        // unchanged.
        val themeKey = AppPreferences.getThemeKey(app)
        when (themeKey) {
            "light_theme" -> AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO)
            "system_theme" -> AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            "dark_theme" -> AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_YES)
        }
        // The first start only preloads an ad unless showOnFirstStart is set. Later starts clear
        // the dismissal flag and try to show.
        if (startCount != 0 || showOnFirstStart) {
            startCount++
            adWasCarriedOut.value = false
            showAdIfReady()
        } else {
            startCount++
            loadAd(false)
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: AppOpenManager? = null

        /**
         * Only the first call's app and showOnFirstStart are used. Arguments passed on later calls
         * are ignored.
         */
        fun getInstance(app: App, showOnFirstStart: Boolean): AppOpenManager =
            instance ?: synchronized(this) {
                instance ?: AppOpenManager(app, showOnFirstStart)
                    .also { instance = it }
            }
    }
}
