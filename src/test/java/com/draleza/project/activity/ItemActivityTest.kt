/*
 * Drives the item pages, ItemActivity and SkinItemActivity, against a DataServer. Items are
 * fetched directly through ApiClient and passed in the "data" extra, then the page is polled until
 * its views reach the expected state. Coins live in AppState.INSTANCE.counter and bought or
 * downloaded items in the Room database, so both are reset before every test. Unlocking costs
 * coins or a rewarded ad. Downloaded files land in the app's external files folder and are opened
 * or shared through the file provider. Database calls run on a helper thread, since Room refuses
 * queries on the main thread the tests use.
 */
package com.draleza.project.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.view.View
import androidx.startup.InitializationProvider
import com.draleza.project.AppState
import com.draleza.project.commons.AppPreferences
import com.draleza.project.commons.DataUrls
import com.draleza.project.commons.RewardDialogFragment
import com.draleza.project.core.database.AppDB
import com.draleza.project.core.models.ItemModel
import com.draleza.skinsforminecraft.R
import com.google.android.gms.ads.rewarded.RewardedAd
import com.squareup.picasso.PicassoProvider
import dataserver.DataServer
import network.ApiClient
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipFile
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ItemActivityTest {
    private lateinit var server: DataServer
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Fetched on each use; the !! fails the test if AppDB returns no database.
     */
    private val db get() = AppDB.getDatabase(app)!!

    @Before fun start() {
        // Activities get display contexts, as on a device (DisplayUtils reads the activity's display).
        System.setProperty("robolectric.createActivityContexts", "true")
        // A new server for each test, with its URL written before any page builds its client.
        server = DataServer.start()
        System.setProperty("data.server.url", server.url)
        // The providers that the app's startup and image loading rely on, created before the first
        // page.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // 70 coins to start: enough for the 50-coin skin, which leaves 20 after unlocking.
        AppState.INSTANCE.counter = 70
        // Empties the bought and downloaded records, so no earlier test's unlock or download shows
        // through.
        io { db.clearAllTables() }
    }

    @After fun stop() = server.stop()

    /**
     * Runs block on a new thread, joins it and returns its result; a null result fails on the !!.
     */
    private fun <T> io(block: () -> T): T { var result: T? = null; thread { result = block() }.join(); return result!! }

    /**
     * Polls for up to 12 s of wall time, idling the main looper each round; the final assertTrue
     * checks again, so a timeout fails the test.
     */
    private fun until(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 12000
        while (!what() && System.currentTimeMillis() < end) { shadowOf(getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(what())
    }

    /**
     * A synchronous fetch of both lists on the calling thread; first throws if no item has that
     * name.
     */
    private fun item(name: String) = listOf(DataUrls.masterNewMediaUrl, DataUrls.skinsPackMediaUrl)
        .flatMap { ApiClient.getService().getItems(it).execute().body()!! }.first { it.name == name }

    /**
     * Reified so one helper builds either page type; a null item builds the page without the data
     * extra.
     */
    private inline fun <reified T : ItemActivity> open(item: ItemModel?): T = Robolectric.buildActivity(T::class.java,
        Intent(app, T::class.java).apply { item?.let { putExtra("data", it) } }).setup().get()

    private fun shown(view: View) = view.visibility == View.VISIBLE
    private fun toast(id: Int) = ShadowToast.getTextOfLatestToast() == app.getString(id)
    /**
     * Idles first so a dialog posted by the click exists before the latest one is taken.
     */
    private fun alert(): AlertDialog { shadowOf(getMainLooper()).idle(); return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog }

    @Test fun skinPageShowsCategoryCoinsPriceSkinDescriptionAndOffers_aTappedOfferOpensIt() {
        val page = open<SkinItemActivity>(item("Boy"))
        assertEquals("boys", page.binding.category.text.toString())
        until { shown(page.binding.openButton) }
        // The 50-coin price against the 70 coins set in start.
        assertEquals("Open for 50 coins", page.binding.openButton.text.toString())
        assertEquals("70", page.binding.coins.text.toString())
        until { page.renderer.skin.width == 64 }
        until { page.binding.descriptionText.text.toString() == "A boy in a blue shirt." }
        val offers = page.binding.offers
        until { offers.adapter?.itemCount == 2 }
        // Measuring and laying out the list makes RecyclerView bind its rows, so position 1 has a
        // view holder to click.
        until { offers.measure(0, 0); offers.layout(0, 0, 1000, 400); offers.findViewHolderForAdapterPosition(1) != null }
        offers.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SkinItemActivity::class.java.name, next.component!!.className)
        // The tapped second offer is passed on as the next page's data.
        assertEquals("Girl", (next.getSerializableExtra("data") as ItemModel).name)
    }

    @Test fun mapPageShowsTexturePictureAndIsOpenAtOnce_withoutDataItCloses() {
        val page = open<ItemActivity>(item("Castle"))
        // A map's picture shows in head; this waits until it holds a bitmap.
        until { (page.binding.head.drawable as? BitmapDrawable)?.bitmap != null }
        until { shown(page.binding.download) }
        // No price button, because a map is open at once.
        assertEquals(View.GONE, page.binding.openButton.visibility)
        until { page.binding.descriptionText.text.toString() == "A small castle on a hill." }
        until { page.binding.offers.adapter?.itemCount == 1 }
        // Without the data extra, the page finishes itself right away.
        assertTrue(open<ItemActivity>(null).isFinishing)
    }

    @Test fun withoutConnectionTheErrorIsShown() {
        // With no active network, any connection check in the page fails.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        open<ItemActivity>(item("Castle"))
        until { toast(R.string.error_connect_message) }
    }

    @Test fun unlockTakesThePriceRecordsTheItemAndItStaysOpen() {
        val boy = item("Boy")
        val page = open<SkinItemActivity>(boy)
        until { shown(page.binding.openButton) }
        page.binding.openButton.performClick()
        until { shown(page.binding.download) }
        assertEquals(View.GONE, page.binding.openButton.visibility)
        // 70 − 50 = 20 coins left.
        assertEquals("20", page.binding.coins.text.toString())
        // The bought record, found by the item's name, keeps the price paid.
        assertEquals(50, io { db.getBoughtItemDao().findById("Boy") }.price)
        val again = open<SkinItemActivity>(boy)
        until { shown(again.binding.download) }
        assertEquals(View.GONE, again.binding.openButton.visibility)
        // Reopening charged nothing, so the count is still 20.
        assertEquals(20, AppState.INSTANCE.counter)
    }

    @Test fun withoutEnoughCoinsBillingIsUnpaidAndAFilledRewardedAdOpensTheItem() {
        // 10 coins is below the 50 price, so the click brings up the dialog whose buttons the test
        // presses.
        AppState.INSTANCE.counter = 10
        val page = open<SkinItemActivity>(item("Boy"))
        until { shown(page.binding.openButton) }
        page.binding.openButton.performClick()
        // The negative button declines: the price button stays and no coins move.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(getMainLooper()).idle()
        assertTrue(shown(page.binding.openButton))
        assertEquals(10, AppState.INSTANCE.counter)
        page.binding.openButton.performClick()
        // Filled before the positive answer, so the ad load it starts succeeds.
        RewardedAd.fillNextLoad()
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { page.supportFragmentManager.fragments.any { it is RewardDialogFragment } }
        val reward = page.supportFragmentManager.fragments.filterIsInstance<RewardDialogFragment>().single()
        // Confirming the reward dialog opens the item.
        reward.requireDialog().findViewById<View>(R.id.confirm_button).performClick()
        until { shown(page.binding.download) && !shown(page.binding.openButton) }
        // The ad unlocked the item, so the 10 coins are untouched.
        assertEquals(10, AppState.INSTANCE.counter)
    }

    @Test fun anAdThatNeverFillsEndsInTheConnectionError_cancelledRewardShowsThePermissionToast_aLaterAdShowsAndTimesNothingOut() {
        // No coins and no filled ad.
        AppState.INSTANCE.counter = 0
        val page = open<SkinItemActivity>(item("Boy"))
        until { shown(page.binding.openButton) }
        page.binding.openButton.performClick()
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The unfilled ad load ends in the connection error toast, and the reward dialog still
        // comes up after it.
        until { toast(R.string.error_connect_message) }
        until { page.supportFragmentManager.fragments.any { it is RewardDialogFragment } }
        page.supportFragmentManager.fragments.filterIsInstance<RewardDialogFragment>().single()
            .requireDialog().findViewById<View>(R.id.cancel_button).performClick()
        // Cancelling the reward shows the permission toast and keeps the item locked.
        until { toast(R.string.permission_denied) }
        assertTrue(shown(page.binding.openButton))
        // Clears earlier toasts, so the final check sees only toasts from the filled ad's run.
        ShadowToast.reset()
        page.binding.openButton.performClick()
        RewardedAd.fillNextLoad()
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the ad shows, 8 s of wall time with the looper idling gives any pending timeout a
        // chance to raise the error toast; the assertion below requires that none does.
        until { ShadowLog.getLogsForTag("Ads").any { it.msg.startsWith("Rewarded ad shown") } }
        val end = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < end) { shadowOf(getMainLooper()).idle(); Thread.sleep(50) }
        assertFalse(ShadowToast.showedToast(app.getString(R.string.error_connect_message)))
    }

    @Test fun downloadedSkinIsAPackThatInstallsAndShares_andReopensDownloaded() {
        val girl = item("Girl")
        val page = open<SkinItemActivity>(girl)
        // Girl offers the download button without any unlocking.
        until { shown(page.binding.download) }
        page.binding.download.performClick()
        until { shown(page.binding.install) && shown(page.binding.share) && !shown(page.binding.download) }
        val pack = File(app.getExternalFilesDir(null), "Skins/Girl.mcpack")
        // The download is a zip holding a manifest, the skins list and the skin picture.
        assertEquals(setOf("manifest.json", "skins.json", "Girl.png"), ZipFile(pack).use { z -> z.entries().toList().map { it.name }.toSet() })
        assertEquals(listOf("Girl"), io { db.getItemModelDao().getAll() }.map { it.name })
        // Exactly one file counted as downloaded.
        assertEquals(1, AppPreferences.getNumberDownloadedFiles(app))
        page.binding.install.performClick()
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The file is passed on as a content URI from the app's file provider, with read
        // permission granted to the app that opens it.
        assertEquals("content://com.draleza.skinsforminecraft.fileprovider/external_files/Skins/Girl.mcpack", install.dataString)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        page.binding.share.performClick()
        // Sharing goes through a chooser, and the actual send intent is in its EXTRA_INTENT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(install.data, share.getParcelableExtra(Intent.EXTRA_STREAM))
        // From here Robolectric resolves started intents and nothing handles the install view, so
        // the page shows its not-installed toast.
        shadowOf(app).checkActivities(true)
        page.binding.install.performClick()
        until { toast(R.string.minecraft_not_installed) }
        // A downloaded item reopens with install shown and no download button.
        val again = open<SkinItemActivity>(girl)
        until { shown(again.binding.install) }
        assertEquals(View.GONE, again.binding.download.visibility)
    }

    @Test fun mapFileIsDownloaded_aFailedDownloadLeavesTheButton_aServerIsAddedToTheGame() {
        val castle = item("Castle")
        val page = open<ItemActivity>(castle)
        until { shown(page.binding.download) }
        page.binding.download.performClick()
        until { shown(page.binding.install) }
        // Byte for byte the same file as the one the server holds.
        assertEquals(File("stubs/data/items/maps/castle/castle.mcworld").readBytes().toList(),
            File(app.getExternalFilesDir(null), "Maps/Castle.mcworld").readBytes().toList())
        // A copy of Castle whose file link the test expects the download to fail on.
        val lost = open<ItemActivity>(castle.copy(name = "Lost", file_link = "/items/maps/lost/lost.mcworld"))
        until { shown(lost.binding.download) }
        lost.binding.download.performClick()
        until { toast(R.string.error_connect_message) }
        // A failed download keeps the download button and leaves install hidden.
        assertTrue(shown(lost.binding.download))
        assertEquals(View.GONE, lost.binding.install.visibility)
        // A server item's download button hands the game an add-server link instead of fetching a
        // file.
        val server = open<ItemActivity>(item("Play"))
        until { shown(server.binding.download) }
        server.binding.download.performClick()
        // Peeks, so the intent is still there for the assertion below.
        until { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("minecraft://?addExternalServer=Play|127.0.0.1:19132", shadowOf(app).nextStartedActivity.dataString)
    }
}
