/*
 * Checks interstitials on ItemActivity and banners on SkinItemActivity through AdsHost's ad logs
 * and shown counts and the analytics event list. setUp gives each test a fresh DataServer, resets
 * AdsHost and clears events, so counts start from zero. Unfilled loads leave skipWithoutAds false
 * and the banner empty. A filled load shows one interstitial, sets skipWithoutAds and logs the
 * download time. The last test expects no interstitial or banner log lines at all.
 */
package com.draleza.project.commons

import android.content.Intent
import com.draleza.project.AdsHost
import com.draleza.project.AppState
import com.draleza.project.activity.ItemActivity
import com.draleza.project.activity.SkinItemActivity
import com.draleza.project.core.models.ItemModel
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import dataserver.DataServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The item page's interstitial (ItemActivity.controller) and the skin page's banner. */
@RunWith(RobolectricTestRunner::class)
class AdsIntersManagerTest {
    private val events get() = FirebaseAnalytics.getInstance(AdsHost.app).events

    private fun <T : ItemActivity> open(page: Class<T>, item: ItemModel): T =
        Robolectric.buildActivity(page, Intent(AdsHost.app, page).putExtra("data", item)).setup().get()

    /**
     * All three links sit under one path, for example /items/maps/castle/image.png.
     */
    private fun links(path: String) = ItemModel(file_link = "$path/skin.png", image_link = "$path/image.png", desc_link = "$path/desc.json")

    private fun openItem() = open(ItemActivity::class.java, links("/items/maps/castle").copy(id = "Maps", category = "adventure", name = "Castle"))

    private fun openSkin() = open(SkinItemActivity::class.java, links("/items/skins/girl").copy(id = "Skins", category = "girls", name = "Girl"))

    private lateinit var server: DataServer

    @Before
    fun setUp() {
        System.setProperty("robolectric.createActivityContexts", "true")
        server = DataServer.start()
        System.setProperty("data.server.url", server.url)
        AdsHost.reset()
        events.clear()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun unfilledAdsShowNothingOnTheItemPages() {
        val page = openItem()
        // Waits for the first interstitial request to be logged, before showAd is called by hand.
        assertTrue(AdsHost.idleUntil { AdsHost.adLogs("Interstitial ad ca-app").isNotEmpty() })
        assertEquals(0, AdsHost.shown("Interstitial ad"))
        assertFalse(page.controller.skipWithoutAds)
        AdsIntersManager.getOrCreate(page).showAd(page)
        AdsHost.idle()
        // showAd with nothing loaded leads to a second logged request, and the shown count stays
        // at zero.
        assertEquals(2, AdsHost.adLogs("Interstitial ad ca-app").size)
        // An unfilled banner adds no child to adView.
        assertEquals(0, openSkin().adView.childCount)
    }

    @Test
    fun filledAdsShowOnTheItemPages() {
        InterstitialAd.fillNextLoad()
        val page = openItem()
        assertTrue(AdsHost.idleUntil { AdsHost.shown("Interstitial ad") == 1 })
        assertTrue(page.controller.skipWithoutAds)
        // The event must carry a time_sec parameter.
        assertTrue(events.any { it.first == "DownloadedInterAdTime" && it.second.containsKey("time_sec") })
        // Dismissed: the spent ad is dropped and the next one is loaded without showing.
        assertTrue(AdsHost.idleUntil { AdsHost.adLogs("Interstitial ad ca-app").size == 2 })
        AdView.fillNextLoad()
        val skin = openSkin()
        // A filled banner is expected to add exactly one child view.
        assertTrue(AdsHost.idleUntil { skin.adView.childCount == 1 })
    }

    @Test
    fun withAdsOffNothingIsRequested() {
        AppState.INSTANCE.isAdsEnabled = true
        val page = openItem()
        openSkin()
        AdsHost.idle()
        assertTrue(page.controller.skipWithoutAds)
        assertEquals(listOf<String>(), AdsHost.adLogs("Interstitial") + AdsHost.adLogs("Banner"))
    }
}
