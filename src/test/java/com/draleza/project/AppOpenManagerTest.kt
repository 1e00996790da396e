/*
 * Drives the splash screen's app open ad under Robolectric. AdsHost clears shared process and ad
 * state. Each test scripts the ad's load and show, then runs the main looper until the splash
 * finishes. Results are read from the "Ads" log lines and from the activity the splash starts.
 * reset runs before and after every test because the lifecycle owner, the ad managers and the
 * night mode outlive a single test in this JVM.
 */
package com.draleza.project

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.draleza.project.activity.LoadingActivity
import com.draleza.project.activity.MainActivity
import com.draleza.project.commons.AdsIntersManager
import com.draleza.project.commons.AppPreferences
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.ump.UserMessagingPlatform
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The app's start and the item page as the ads tests drive them. */
internal object AdsHost {
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clears what an earlier test left in this JVM: the process lifecycle (androidx.startup attaches it to the
     * first test's app only), AppCompat's activities, the ad singletons, the consent answers and the ads flag.
     */
    fun reset() {
        val owner = ProcessLifecycleOwner.get()
        // A new registry, zero counters and both sent flags set put the owner back to the state of
        // a process with no started activity, so this test's first activity raises ON_START and
        // ON_RESUME again.
        mapOf("registry" to LifecycleRegistry(owner), "startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)
            .forEach { (name, value) -> set(owner, ProcessLifecycleOwner::class.java, name, value) }
        // Calls the lifecycle-process module's internal attach on this test's app, under the name
        // Kotlin gives internal functions, so the owner receives this test's activity callbacks.
        ProcessLifecycleOwner::class.java.getDeclaredMethod("attach\$lifecycle_process_release", Context::class.java).invoke(owner, app)
        // Nulling the static instance fields makes the next access build new managers, so no ad
        // loaded or shown in an earlier test carries over.
        listOf(AppOpenManager::class.java, AdsIntersManager::class.java).forEach { set(null, it, "instance", null) }
        // Puts the UserMessagingPlatform's consent status, form availability and shown-form count
        // back to the values each test starts from.
        UserMessagingPlatform.consentStatus = 1
        UserMessagingPlatform.formAvailable = false
        UserMessagingPlatform.formsShown = 0
        AppState.INSTANCE.isAdsEnabled = false
        // Activities of earlier tests stay registered with AppCompat; a night-mode change would recreate them.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        // The default night mode is static, so a theme left set here would carry into the next
        // test's assertions.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        // Registers Picasso's provider for this app before any screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    private fun set(target: Any?, owner: Class<*>, name: String, value: Any?) =
        owner.getDeclaredField(name).apply { isAccessible = true }.set(target, value)

    /**
     * Runs the tasks due now on the main looper without moving its clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls on the wall clock in millis / 50 rounds; each round idles the looper, tests the
     * condition and sleeps 50 ms, so the default 3000 gives 60 rounds. Below 50 there is no round
     * and the result is false unchecked. The real sleep lets background threads post their
     * results.
     */
    fun idleUntil(millis: Long = 3000, condition: () -> Boolean): Boolean {
        repeat((millis / 50).toInt()) { idle(); if (condition()) return true; Thread.sleep(50) }
        return false
    }

    /** Ads the stand-in reports: loads ("<format> <unit>: no fill"/": loaded") and shows ("<format> shown in ..."). */
    fun adLogs(prefix: String) = ShadowLog.getLogsForTag("Ads").map { it.msg }.filter { it.startsWith(prefix) }

    /**
     * Each show writes one such line, so this is the number of times that format was shown during
     * the test.
     */
    fun shown(format: String) = adLogs("$format shown").size
}

@RunWith(RobolectricTestRunner::class)
class AppOpenManagerTest {
    private val app get() = AdsHost.app

    @Before
    fun setUp() {
        // State is cleared first, then the saved launch count is set to 1, so every test starts
        // from the same count.
        AdsHost.reset()
        AppPreferences.setNumberOfLaunches(1, app)
    }

    /** Leaves no night mode or registered activity behind for later tests. */
    @After
    fun tearDown() = AdsHost.reset()

    @Test
    fun unfilledAppOpenAdMovesTheSplashOnAtOnceAndTheSavedThemeApplies() {
        // Saved before the splash is built, so the theme applied at start can be checked at the
        // end.
        AppPreferences.setThemeKey("dark_theme", app)
        val splash = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        // The splash moves on by finishing itself, and waiting for that covers whichever path led
        // there.
        assertTrue(AdsHost.idleUntil { splash.isFinishing })
        // The timer flag is still false, so the unfilled load moved the splash on before the timer
        // ran out.
        assertFalse((app as App).isTimerFinished)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // Exactly one load attempt, and it was unfilled: nothing retried before the splash left.
        assertEquals(listOf("App open ad ca-app-pub-0000000000000000/0000000000: no fill"), AdsHost.adLogs("App open ad"))
        // The dark_theme saved above becomes MODE_NIGHT_YES as the default night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun anAppOpenAdThatFailsToShowStillMovesTheSplashOn() {
        // The next load fills but its show fails, so this test checks that the failure path also
        // releases the splash.
        AppOpenAd.fillNextLoad()
        AppOpenAd.failNextShow()
        val splash = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        assertTrue(AdsHost.idleUntil { splash.isFinishing })
        // A failed show writes no shown line.
        assertEquals(0, AdsHost.shown("App open ad"))
    }

    @Test
    fun filledAppOpenAdShowsOnceOnStartThenTheSplashMovesOn() {
        // Only this one load is set to fill, so later loads in the test come back empty, as the
        // closing comment relies on.
        AppOpenAd.fillNextLoad()
        val start = Robolectric.buildActivity(LoadingActivity::class.java).setup()
        assertTrue(AdsHost.idleUntil { start.get().isFinishing })
        assertEquals(1, AdsHost.shown("App open ad"))
        assertEquals(MainActivity::class.java.name, shadowOf(start.get()).nextStartedActivity.component!!.className)
        // Back in the foreground: the shown ad was used up and the preload found none, so nothing shows twice.
        start.pause().stop()
        // Moves the looper on a second so ProcessLifecycleOwner's delayed stop dispatch has run,
        // and the restart counts as a return to the foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        start.start().resume()
        // Waits for the third load line, so the load attempted on return has finished before the
        // show count is read again; the "ca-app" prefix keeps shown lines out of this count.
        assertTrue(AdsHost.idleUntil { AdsHost.adLogs("App open ad ca-app").size == 3 })
        assertEquals(1, AdsHost.shown("App open ad"))
    }
}
