/*
 * Checks that AdConfig's request configuration follows AppPreferences, calling prepare() before
 * every read. The child-directed tag, under-age tag and maximum content rating start as 0, 0 and
 * empty, and after the preferences are set they read 1, 1 and T. Under the de-rDE qualifier,
 * setting the child-directed preference still leaves its tag at 0.
 */
package com.draleza.project.commons

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdConfigTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun configuration() = AdConfig.getInstance(app).apply { prepare() }.getRequestConfiguration()
        .let { listOf(it.tagForChildDirectedTreatment, it.tagForUnderAgeOfConsent, it.maxAdContentRating) }

    @Test
    fun theAdPreferencesSetTheRequestConfiguration() {
        assertEquals(listOf(0, 0, ""), configuration())
        AppPreferences.setChildDirectedTreatment(app, true)
        AppPreferences.setUnderAgePref(app, true)
        AppPreferences.setMaxAdContentRating(app, "T")
        assertEquals(listOf(1, 1, "T"), configuration())
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun outsideTheUsTheChildDirectedFlagIsNotStored() {
        AppPreferences.setChildDirectedTreatment(app, true)
        assertEquals(0, configuration()[0])
    }
}
