/*
 * Exercises InstructionsActivity. The "Master" category opens a menu, and any other category opens
 * a single page. A page shows progress bars until its images arrive from the data server. Each
 * test opens the activity with an optional category extra, reads the page fragment's view binding,
 * and waits until images and progress bars settle. Each test instance starts its own server and
 * writes its URL to data.server.url; tests that stop it start another so the @After stop finds a
 * live one.
 */
package com.draleza.project.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import com.draleza.project.AppHost
import com.draleza.skinsforminecraft.R
import databinding.*
import dataserver.DataServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InstructionsActivityTest {
    private var server = serve()

    @After fun stop() = server.stop()

    /**
     * Also writes the URL setting, so every activity built afterwards talks to this server.
     */
    private fun serve(): DataServer = DataServer.start().also { System.setProperty("data.server.url", it.url) }

    private fun open(category: String?): InstructionsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), InstructionsActivity::class.java)
        category?.let { intent.putExtra("category", it) }
        return Robolectric.buildActivity(InstructionsActivity::class.java, intent).setup().get()
    }

    /**
     * The page is whichever fragment sits in the container; the class of its binding tells which
     * page it is.
     */
    private fun page(activity: InstructionsActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.instructions_fragment_container) as InstructionsActivity.InstructionFragment<*>).viewBinding

    private fun views(activity: InstructionsActivity): List<View> {
        // The page's rows sit in the first child of the binding root; its children are the images
        // and progress bars that assertPage counts.
        val list = (page(activity).root as ViewGroup).getChildAt(0) as ViewGroup
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * An image counts once it has a drawable; any other view, here a progress bar, counts once it
     * is GONE.
     */
    private fun loaded(v: View) = if (v is ImageView) v.drawable != null else v.visibility == View.GONE

    /** Waits until every image of the page shows and every progress is hidden; checks the title and the pairs. */
    private fun assertPage(activity: InstructionsActivity, title: Int, binding: Class<*>, pairs: Int) {
        assertEquals(activity.getString(title), activity.supportActionBar!!.title)
        assertEquals(binding, page(activity).javaClass)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.menu_container)!!.visibility)
        // pairs is both the image count and the progress bar count.
        assertEquals(pairs, views(activity).filterIsInstance<ImageView>().size)
        assertEquals(pairs, views(activity).filterIsInstance<ProgressBar>().size)
        assertTrue(AppHost.waitFor { views(activity).all(::loaded) })
    }

    private fun assertMenu(activity: InstructionsActivity) {
        assertEquals(activity.getString(R.string.how_to_use), activity.supportActionBar!!.title)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.menu_container)!!.visibility)
    }

    @Test
    fun masterMenuOpensEachPageWithItsImagesAndBackReturnsToTheMenu() {
        val activity = open("Master")
        assertMenu(activity)
        // For each page: menu button, expected title, binding class and image count. For example,
        // the buildings button opens FragmentBuildingsInstructionBinding with 9 images and 9
        // progress bars.
        val pages = listOf<Pair<Triple<Int, Int, Class<*>>, Int>>(
            Triple(R.id.buildings_button, R.string.buildings, FragmentBuildingsInstructionBinding::class.java) to 9,
            Triple(R.id.mods_button, R.string.mods, FragmentModsInstructionBinding::class.java) to 5,
            Triple(R.id.textures_button, R.string.textures, FragmentTexturesInstrBinding::class.java) to 4,
            Triple(R.id.maps_button, R.string.maps, FragmentMapsInstrBinding::class.java) to 4,
            Triple(R.id.skins_button, R.string.skins, FragmentSkinsInstrBinding::class.java) to 6,
            Triple(R.id.packs_button, R.string.packs, FragmentPacksInstrBinding::class.java) to 6,
            Triple(R.id.seeds_button, R.string.seeds, FragmentSeedsInstrBinding::class.java) to 3,
            Triple(R.id.servers_button, R.string.servers, FragmentServersInstrBinding::class.java) to 3)
        for ((ids, pairs) in pages) {
            activity.findViewById<View>(ids.first)!!.performClick()
            // A condition that is already true makes waitFor idle the main looper once and return,
            // which lets the fragment transaction run.
            AppHost.waitFor { true }
            assertPage(activity, ids.second, ids.third, pairs)
            // Within the menu flow, back pops the page and leaves the activity open.
            activity.onBackPressed()
            AppHost.waitFor { true }
            assertMenu(activity)
            assertTrue(!activity.isFinishing)
        }
        activity.findViewById<View>(R.id.about_button)!!.performClick()
        // About is a separate activity, so it is taken from the started intent and built on its
        // own.
        val about = shadowOf(activity).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, about.component!!.className)
        val aboutActivity = Robolectric.buildActivity(AboutActivity::class.java, about).setup().get()
        assertTrue(AppHost.texts(aboutActivity.window.decorView).contains(aboutActivity.getString(R.string.about_text)))
    }

    @Test
    fun aSecondOpeningTakesTheImagesFromTheCache() {
        assertPage(open("Textures"), R.string.textures, FragmentTexturesInstrBinding::class.java, 4)
        // With the server stopped and the URL moved away, the second opening can only show images
        // stored by the first.
        server.stop()
        System.setProperty("data.server.url", "http://127.0.0.1:9/")
        assertPage(open("Textures"), R.string.textures, FragmentTexturesInstrBinding::class.java, 4)
        // A running server again, so the @After stop has one to stop.
        server = serve()
    }

    @Test
    fun aCategoryExtraOpensThatPageAndBackClosesTheScreen() {
        // Addons opens the mods page.
        val activity = open("Addons")
        assertPage(activity, R.string.mods, FragmentModsInstructionBinding::class.java, 5)
        // Opened straight to a page, back has no menu to return to and finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRecreatedScreenShowsItsPageAgain() {
        val intent = Intent(RuntimeEnvironment.getApplication(), InstructionsActivity::class.java).putExtra("category", "Seeds")
        // recreate() destroys and rebuilds the activity from saved state, so the page has to come
        // back without a new click.
        val activity = Robolectric.buildActivity(InstructionsActivity::class.java, intent).setup().recreate().get()
        assertPage(activity, R.string.seeds, FragmentSeedsInstrBinding::class.java, 3)
    }

    @Test
    fun withNoExtraTheSkinsPageOpens() {
        // With no category extra, the skins page is the default.
        assertPage(open(null), R.string.skins, FragmentSkinsInstrBinding::class.java, 6)
    }

    @Test
    fun aMissingImageLeavesItsProgressShowing() {
        // Copies the seeds page's files into the app's cache and deletes screen2.jpg there; a new
        // server then serves that copy through data.server.root, so one image is missing.
        val root = File(RuntimeEnvironment.getApplication().cacheDir, "data")
        File("stubs/data/instructions/seeds").copyRecursively(File(root, "instructions/seeds"))
        File(root, "instructions/seeds/screen2.jpg").delete()
        server.stop()
        System.setProperty("data.server.root", root.path)
        try {
            server = serve()
            val activity = open("Seeds")
            // Children 2 and 3 are the image and progress bar that the test expects to stay
            // unloaded.
            val (image, progress) = views(activity).let { it[2] as ImageView to it[3] }
            // Waits for every other view first, so the missing image is checked only after the
            // rest of the page has loaded.
            assertTrue(AppHost.waitFor { views(activity).filter { it !== image && it !== progress }.all(::loaded) })
            // A condition that never holds makes waitFor idle for the full 500 ms, giving a late
            // image time to appear.
            AppHost.waitFor(500) { false }
            assertEquals(null, image.drawable)
            assertEquals(View.VISIBLE, progress.visibility)
        } finally {
            // Cleared even on failure, so later servers serve from their default root.
            System.clearProperty("data.server.root")
        }
    }
}
