/*
 * Tests installing a building into a chosen world and restoring it, through BuilderItemActivity
 * and BuilderRepository, against a DataServer whose url is passed in the data.server.url system
 * property. Worlds are plain folders in a temporary directory, each with a levelname.txt that
 * gives its shown name. The chosen parent folder is stored through AppPreferences as a file uri.
 * The main test installs into one world and waits for its file tree to grow. It then opens the
 * backup list from the toolbar's first menu item, restores, and expects the tree to match its
 * earlier snapshot. The other tests cover a missing download, a missing backup zip and no chosen
 * folder.
 */
package com.draleza.project.builder.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.Menu
import org.robolectric.RuntimeEnvironment
import com.draleza.project.builder.core.database.BackupRecord
import com.draleza.project.builder.core.database.BuilderDB
import com.draleza.project.builder.repository.BuilderRepository
import com.draleza.project.commons.AppPreferences
import com.draleza.project.core.models.ItemModel
import dataserver.DataServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class BuilderItemActivityTest {
    @get:Rule val temp = TemporaryFolder()
    private lateinit var server: DataServer
    private val context = RuntimeEnvironment.getApplication()

    @Before fun start() {
        server = DataServer.start()
        // The property is set before any activity is built, so the app reads from the local
        // server. The androidx startup and Picasso providers are set up by hand because
        // Robolectric does not start manifest content providers by itself.
        System.setProperty("data.server.url", server.url)
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
    }

    @After fun stop() = server.stop()

    /**
     * Polls for up to 10 seconds, idling the main looper between 20 ms sleeps so posted UI and
     * LiveData work can run while background threads finish. The final assertTrue fails the test
     * if the condition never held.
     */
    private fun until(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!what() && System.currentTimeMillis() < end) { shadowOf(getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(what())
    }

    /**
     * The data extra carries server paths for the zip, image and description. The name Tower is
     * what later appears in the backup label Second: Tower.
     */
    private fun launch() = Robolectric.buildActivity(BuilderItemActivity::class.java, Intent(context, BuilderItemActivity::class.java)
        .putExtra("data", ItemModel(id = "Buildings", name = "Tower",
        file_link = "/items/buildings/tower/tower.zip", image_link = "/items/buildings/tower/image.png", desc_link = "/items/buildings/tower/desc.json"))).setup().get()

    /**
     * Idling after the click lets the world list dialog be posted before the latest dialog is
     * read.
     */
    private fun offered(activity: BuilderItemActivity): AlertDialog {
        activity.binding.install.performClick()
        shadowOf(getMainLooper()).idle()
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /**
     * Snapshots a folder as relative path mapped to text, for example db/CURRENT to Second data,
     * so two trees compare by content with plain map equality.
     */
    private fun tree(dir: File) = dir.walkTopDown().filter { it.isFile }.associate { it.toRelativeString(dir) to it.readText() }

    @Test fun importsIntoChosenWorldAndRestoresIt() {
        val worlds = temp.newFolder("worlds")
        // Folder wFirst holds db/CURRENT with First data and levelname.txt with First, and
        // likewise for wSecond. The dialog lists the levelname text, not the folder names.
        for (name in listOf("First", "Second")) File(worlds, "w$name/db/CURRENT").apply { parentFile!!.mkdirs(); writeText("$name data") }
            .also { File(worlds, "w$name/levelname.txt").writeText(name) }
        AppPreferences.setFolderUri(context, "file://${worlds.path}")
        val world = File(worlds, "wSecond")
        val before = tree(world)
        val activity = launch()
        val items = shadowOf(offered(activity)).items.map { it.toString() }
        assertEquals(setOf("First", "Second"), items.toSet())
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(items.indexOf("Second"))
        // A larger tree is the only sign that the import finished. The next line then checks that
        // the world that was not chosen is unchanged.
        until { tree(world).size > before.size }
        assertEquals(mapOf("db/CURRENT" to "First data", "levelname.txt" to "First"), tree(File(worlds, "wFirst")))
        // The backup menu item is awaited before it is clicked, and at the end it is expected to
        // hide once the only backup has been restored.
        until { activity.binding.toolbar.menu.findItem(Menu.FIRST)?.isVisible == true }
        shadowOf(activity).clickMenuItem(Menu.FIRST)
        shadowOf(getMainLooper()).idle()
        val backups = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(listOf("Second: Tower"), shadowOf(backups).items.map { it.toString() })
        shadowOf(backups).clickOnItem(0)
        until { tree(world) == before }
        until { activity.binding.toolbar.menu.findItem(Menu.FIRST)?.isVisible == false }
    }

    @Test fun missingBuildingPostsFalseAndKeepsNoBackup() {
        val world = temp.newFolder("w").apply { File(this, "levelname.txt").writeText("W") }
        val activity = launch()
        var result: Boolean? = null
        // Called directly with a file_link the server has no file for. The Boolean LiveData is
        // observed with the activity as lifecycle owner.
        BuilderRepository(activity).importBuilding(ItemModel(name = "none", file_link = "/items/buildings/none/building.zip"), world.path, "W", activity)
            .observe(activity) { result = it }
        until { result != null }
        assertEquals(false, result)
        assertEquals(mapOf("levelname.txt" to "W"), tree(world))
        var backups: List<Any>? = null
        // The query runs on a separate thread and is joined, so the list is read only after the
        // query has returned.
        thread { backups = BuilderDB.getInstance(activity)!!.builderQuery.queryRecords("SELECT * FROM backups") }.join()
        assertEquals(emptyList<Any>(), backups)
    }

    @Test fun restoreWithBackupGoneFailsAndKeepsWorld() {
        val world = temp.newFolder("w").apply { File(this, "levelname.txt").writeText("W") }
        var error: Exception? = null
        // The record points at a zip that was never created. The exception is caught on the worker
        // thread and checked after join, and the world must stay as it was.
        thread { error = runCatching { BuilderRepository(context).restoreBackup(BackupRecord(1, world.path, "W", "Tower", File(temp.root, "gone.zip").path)) }.exceptionOrNull() as Exception? }.join()
        assertTrue(error is java.io.FileNotFoundException)
        assertEquals(mapOf("levelname.txt" to "W"), tree(world))
    }

    @Test fun noFolderChosenOffersNoWorld() {
        AppPreferences.setFolderUri(context, "")
        // An empty folder uri. The items array may be null when the dialog has no list, so null
        // counts as zero.
        assertEquals(0, shadowOf(offered(launch())).items?.size ?: 0)
    }
}
