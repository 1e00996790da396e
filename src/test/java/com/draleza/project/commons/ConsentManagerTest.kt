/*
 * Starts LoadingActivity to run the consent flow, then reads the npa extra from AdConfig's
 * interstitial request. With consentStatus 2 and a form available, the test expects exactly one
 * form and a request tagged as under age of consent. It also expects the non-personal preference
 * and npa to become 1 and an app open ad to be requested. After a plain reset, no form is shown
 * and npa stays absent.
 */
package com.draleza.project.commons

import com.draleza.project.AdsHost
import com.draleza.project.activity.LoadingActivity
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {
    private val app get() = AdsHost.app
    /**
     * Null when the request has no AdMob extras bundle or no npa key, which is how personalised
     * ads appear here.
     */
    private fun npa() = AdConfig.getInstance(app).buildInterstitialAdRequest().getNetworkExtrasBundle(AdMobAdapter::class.java)?.getString("npa")

    @Before
    fun setUp() = AdsHost.reset()

    @Test
    fun requiredConsentShowsTheFormAndOnceObtainedSetsUpNonPersonalAndAppOpenAds() {
        UserMessagingPlatform.consentStatus = 2
        UserMessagingPlatform.formAvailable = true
        assertNull(npa())
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        // Dismissing the form asks again; the status is then obtained (3) with no vendor consent stored.
        assertTrue(AdsHost.idleUntil { AdsHost.adLogs("App open ad").isNotEmpty() })
        assertEquals(1, UserMessagingPlatform.formsShown)
        assertTrue(UserMessagingPlatform.lastRequest!!.isTagForUnderAgeOfConsent)
        assertEquals("1", AppPreferences.getNonPersonalAdsPref(app))
        assertEquals("1", npa())
    }

    @Test
    fun consentNotRequiredShowsNoFormAndLeavesAdsPersonal() {
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        AdsHost.idle()
        assertEquals(0, UserMessagingPlatform.formsShown)
        assertNull(npa())
    }
}
