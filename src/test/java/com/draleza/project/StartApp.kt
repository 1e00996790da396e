/*
 * Starts the whole app under Robolectric against a DataServer and reports the screen it reaches.
 * AppHost.start points the network client at the server, sets up the startup and Picasso
 * providers, builds the splash and waits for it to start MainActivity, then builds MainActivity
 * from that same intent. waitFor drives the main looper throughout. StartApp prints the texts on
 * the screen it reaches and renders that screen to an image file.
 */
package com.draleza.project

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.draleza.project.activity.LoadingActivity
import com.draleza.project.activity.MainActivity
import com.squareup.picasso.PicassoProvider
import dataserver.DataServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The host's part of a start: data server, manifest providers, launcher, looper until MainActivity lists the items. */
object AppHost {
    /**
     * Polls on the wall clock, idling the main looper every 20 ms so work posted from background
     * threads runs. Returns true as soon as the condition holds, or false once timeoutMs has
     * passed.
     */
    fun waitFor(timeoutMs: Long = 15000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun start(server: DataServer): MainActivity {
        // Set before any request, because ApiClient reads this property each time it builds its
        // service.
        System.setProperty("data.server.url", server.url)
        // Creates the startup and Picasso providers for this app before the splash needs them.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: android.content.Intent? = null
        // Captures the intent the splash starts and fails with a message if none comes within the
        // wait.
        check(waitFor { next = app.nextStartedActivity; next != null }) { "LoadingActivity started nothing" }
        check(next!!.component!!.className == MainActivity::class.java.name) { "started ${next!!.component}" }
        check(loading.isFinishing)
        // Built from the captured intent, so MainActivity receives whatever extras the splash
        // passed.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The result is ignored: MainActivity is returned even with an empty list, and callers
        // assert the count themselves.
        waitFor { itemCount(main) > 0 }
        return main
    }

    /**
     * Zero when the recycler or its adapter is missing.
     */
    fun itemCount(main: MainActivity) =
        main.findViewById<RecyclerView>(com.draleza.skinsforminecraft.R.id.recycler_view)?.adapter?.itemCount ?: 0

    /**
     * Depth-first in child order; buttons are TextViews, so their labels are included too.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** The README's start command: `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = DataServer.start()
        try {
            val main = AppHost.start(server)
            val root = main.window.decorView
            println("Screen: ${main.javaClass.simpleName}, ${AppHost.itemCount(main)} items")
            AppHost.texts(root).filter { it.isNotBlank() }.forEach { println("  $it") }
            try {
                // An exact 1080 by 1920 measure and layout give every view a size before drawing,
                // and native graphics mode makes the canvas produce real pixels.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                root.layout(0, 0, 1080, 1920)
                val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Saved target/screen.png")
            } catch (e: Throwable) {
                println("No picture: ${e.message}")
            }
        } finally {
            // Stops the server even when start throws.
            server.stop()
        }
    }
}
