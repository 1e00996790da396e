/*
 * Builds the Dagger component at startup and decides when the loading screen hands over to the
 * main activity. setLoadingActivity runs setupPremium, which syncs the ad flag from preferences
 * and may start app-open ads and a five-second timer. After that, any of three LiveData observers
 * can call launchMainActivity on the loading activity: one for the timer firing, one for an ad
 * being shown and dismissed, and one for an ad failing to load or show. The mainLaunched and
 * splashDone flags decide which of these paths actually launches.
 */
package com.draleza.project

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.google.android.gms.ads.MobileAds
import com.draleza.project.activity.LoadingActivity
import com.draleza.project.commons.AdConfig
import com.draleza.project.commons.AppPreferences
import com.draleza.project.core.database.AppDB
import com.draleza.project.core.models.BoughtProduct
import component.ApplicationComponent
import component.DaggerApplicationComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import modules.ApplicationModule
import modules.RoomModule
import kotlin.system.exitProcess

class App : MultiDexApplication(), LifecycleObserver {

    lateinit var applicationComponent: ApplicationComponent
    private var loadingActivity: LoadingActivity? = null
    private val scope = CoroutineScope(Dispatchers.IO)
    private var appOpenManager: AppOpenManager? = null
    /**
     * runSplashTimer posts true to this from an IO thread. LiveData keeps the latest value, so an
     * observer added later still receives it.
     */
    private val timerIsUp: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    var isTimerFinished = false
        private set
    /**
     * Set true by AppOpenManager when an ad loads or fails, and by the ad observers below. Once it
     * is true, the timer observer returns without launching.
     */
    private var mainLaunched = false
    /**
     * Changed only through setSplashDone. The ad observers launch only while it is false.
     */
    private var splashDone = false

    private fun setupPremium() {
        AppState.INSTANCE.setAdsEnabled(
            AppPreferences.isNoAds(this)
        )
        // A launch count of -1 skips all ad setup, including the splash timer, so timerIsUp never
        // fires.
        if (AppPreferences.getNumberOfLaunches(this) != -1) {
            showAppOpenAds(true)
        }
    }

    private suspend fun runSplashTimer() {
        Thread.sleep(5000L)
        // postValue is required because this runs off the main thread, where setValue would throw.
        timerIsUp.postValue(true)
    }

    /**
     * Inserts a "purchase_10000_coins" record only when none with that product name exists, so
     * repeated calls add no duplicate. It does nothing if getDatabase returns null.
     */
    private fun ensurePremiumProduct() {
        scope.launch {
            val database = AppDB.getDatabase(this@App)
            if (database != null) {
                val products = database.getBoughtProductDao().getAll()
                    .filter { boughtProduct -> boughtProduct.product == "purchase_10000_coins" }

                if (products.isEmpty()) {
                    val product = BoughtProduct(
                        null,
                        "purchase_10000_coins",
                        System.currentTimeMillis(),
                        "",
                        1
                    )
                    database.getBoughtProductDao().insertAll(product)
                }
            }
        }
    }

    fun cleanAll() {
        System.runFinalization()
        // Returns at once. After 500 ms the process exits from the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            withContext(Dispatchers.Main) {
                exitProcess(1)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // RoomModule receives the process lifecycle owner. The built component is kept here and
        // also published through ApplicationComponent.Holder.
        applicationComponent =
            DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule(this))
                .roomModule(RoomModule(ProcessLifecycleOwner.get()))
                .build()

        ApplicationComponent.Holder.set(applicationComponent)
    }

    fun setMainLaunched(flag: Boolean) {
        mainLaunched = flag
    }

    fun setSplashDone(flag: Boolean) {
        splashDone = flag
    }

    fun setAdsShouldShow(shouldShow: Boolean) {
        // Has no effect until showAppOpenAds creates the manager. A value of false makes the next
        // showAdIfReady return early once and reset the flag to true.
        appOpenManager?.shouldShow = shouldShow
    }

    fun setLoadingActivity(activity: LoadingActivity?) {
        loadingActivity = activity
        if (activity != null) {
            setupPremium()
            // If an ad path already set mainLaunched, nothing happens. Otherwise the ad is marked
            // as displayed, so a later onAdLoaded only clears that flag instead of showing the ad.
            timerIsUp.observeForever {
                if (mainLaunched) {
                    return@observeForever
                } else {
                    // Выключить AppOpenAds после запуска основной активити.
                    appOpenManager?.isAdDisplayed = true
                }
                Log.d(tag, "timerIsUp")
                isTimerFinished = true
                Log.d(tag, "delayedLaunchMainActivity")
                loadingActivity?.launchMainActivity()
            }
        }
    }

    /**
     * Ad configuration is prepared before its request configuration goes to MobileAds. The manager
     * is a singleton, so showOnFirstStart counts only on first creation.
     */
    fun showAppOpenAds(showOnFirstStart: Boolean) {
        AdConfig.getInstance(this).prepare()
        MobileAds.setRequestConfiguration(AdConfig.getInstance(this).getRequestConfiguration())
        MobileAds.initialize(this)

        appOpenManager =
            AppOpenManager.getInstance(this, showOnFirstStart)

        // Lets the manager track the current activity that it shows ads on.
        registerActivityLifecycleCallbacks(appOpenManager)

        scope.launch {
            runSplashTimer()
        }

        // Обьект live data из AppOpenAd.
        appOpenManager?.apply {
            // Set true only in the dismiss callback and false on each foreground start that tries
            // to show. A true value therefore means an ad was shown and closed.
            appOpenManager?.adCarriedOutData?.observeForever {
                // Если на экране появилось AppOpenAds окно, пользователь переходит внутрь приложения.
                if (it) {
                    mainLaunched = true
                    // Если таймер еще не сработал, после того как AppOpenAds переключил флаг появления
                    // вызываем таймер и запускаем MainActivity.
                    if (!splashDone) {
                        loadingActivity?.launchMainActivity()
                    }
                }
            }

            // Fires on a load failure or a show failure. Any emission counts, whatever its value.
            appOpenManager?.loadAdErrorData?.observeForever {
                mainLaunched = true
                if (!splashDone) {
                    loadingActivity?.launchMainActivity()
                }
            }
        }
    }

    companion object {
        private const val tag = "Test"
    }
}
