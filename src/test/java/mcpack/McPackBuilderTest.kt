/*
 * Checks McPackBuilder.createPack. From a name and a skin PNG it must write a zip holding, in
 * order, manifest.json, skins.json and the skin, with the pack name in the manifest header, the
 * skin's file name as its texture, and the skin bytes copied unchanged. A skin file that does not
 * exist makes the call throw FileNotFoundException.
 */
package mcpack

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileNotFoundException
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class McPackBuilderTest {
    @Test
    fun createPackZipsManifestSkinsAndSkin() {
        val ctx = RuntimeEnvironment.getApplication()
        val skin = File(ctx.cacheDir, "Steve.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val pack = McPackBuilder.createPack(ctx, "Steve", skin, "Steve.mcpack")
        ZipFile(pack).use { zip ->
            assertEquals(listOf("manifest.json", "skins.json", "Steve.png"), zip.entries().toList().map { it.name })
            fun json(name: String) = JSONObject(zip.getInputStream(zip.getEntry(name)).reader().readText())
            assertEquals("Steve", json("manifest.json").getJSONObject("header").getString("name"))
            assertEquals("Steve.png", json("skins.json").getJSONArray("skins").getJSONObject(0).getString("texture"))
            assertEquals(listOf<Byte>(1, 2, 3), zip.getInputStream(zip.getEntry("Steve.png")).readBytes().toList())
        }
    }

    @Test
    fun aPackWithoutItsSkinFileFails() {
        val ctx = RuntimeEnvironment.getApplication()
        // Alex.png is never written, so the cache directory has no such file when createPack reads
        // it.
        assertThrows(FileNotFoundException::class.java) { McPackBuilder.createPack(ctx, "Alex", File(ctx.cacheDir, "Alex.png"), "Alex.mcpack") }
    }
}
