package com.draleza.project.commons

import android.app.Activity
import android.app.Application
import com.draleza.project.AdsHost
import com.draleza.skinsforminecraft.R
import com.google.android.gms.ads.rewarded.RewardedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardedAdManagerTest {
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private var runs = 0
    private val primary = "ca-app-pub-0000000000000000/1111111111"

    @Test
    fun aFilledAdShowsAndItsRewardRunsTheTask() {
        RewardedAd.fillNextLoad()
        val manager = RewardedAdManager(activity).apply { setResultTask { runs++ } }
        AdsHost.idle()
        manager.showAd(primary, activity)
        AdsHost.idle()
        // The reward runs the task, then the dismissal runs it again; the used ad is replaced by a new load.
        assertEquals(2, runs)
        assertEquals(1, AdsHost.shown("Rewarded ad"))
        assertEquals(3, AdsHost.adLogs("Rewarded ad ca-app").size)
    }

    @Test
    fun aLoadThatNeverFillsEndsInTheConnectionErrorAfterTheTimeout() {
        val manager = RewardedAdManager(activity).apply { setResultTask { runs++ } }
        manager.showAd(primary, activity)
        AdsHost.idle()
        assertEquals(0, runs)
        assertTrue(AdsHost.idleUntil(12000) { runs == 1 })
        assertEquals(activity.getString(R.string.error_connect_message), ShadowToast.getTextOfLatestToast())
        assertEquals(0, AdsHost.shown("Rewarded ad"))
    }
}
