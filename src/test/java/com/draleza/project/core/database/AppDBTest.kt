/*
 * Runs AppDB queries on a worker thread, emptying all tables before each test. It checks that an
 * inserted item is still there when the database file is opened by a second Room instance, and
 * that a bought item is found by its name. It also checks how DownloadedViewModel groups stored
 * items by category, reading its posted values by idling the main looper until they appear.
 */
package com.draleza.project.core.database

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.draleza.project.core.models.BoughtItem
import com.draleza.project.core.models.ItemModel
import com.draleza.project.viewmodel.DownloadedViewModel
import core.AppServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDBTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use asks AppDB.getDatabase again, and the !! turns a null database
     * into an immediate test failure.
     */
    private val db get() = AppDB.getDatabase(ctx)!!

    // Room refuses queries on the main thread, which is the test thread here.
    private fun <T> io(block: () -> T): T = AppServices.executor.submit(Callable(block)).get(10, TimeUnit.SECONDS)

    /**
     * Makes up to 200 tries 20 ms apart, about 4 seconds, each running pending main-looper work
     * before reading the value. A value posted to the main looper is seen only after that looper
     * is idled.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value posted")
    }

    @Before
    fun clear() = io { db.clearAllTables() }

    @Test
    fun downloadedItemSurvivesReopen_andBoughtItemIsFoundByName() {
        // The path of addDownloadedItemToDB: the copy with a null key goes through insert.
        val item = ItemModel(key = 7, id = "skins", name = "Knight", price = 30)
        io { db.getItemModelDao().insert(item.copy(null)) }
        // This is the file the app's instance writes, so the second builder opens the same stored
        // rows rather than a fresh database.
        val path = io { db.openHelper.writableDatabase.path }
        val reopened = Room.databaseBuilder(ctx, AppDB.AppDatabase::class.java, path).build()
        val stored = io { reopened.getItemModelDao().getItemsById("skins") }
        reopened.close()
        assertEquals(listOf("Knight"), stored.map { it.name })
        // The row went in with a null key, so a non-null key here shows the database assigned one.
        assertNotNull(stored[0].key)

        io { db.getBoughtItemDao().insertAll(BoughtItem(null, "Golden Sword", 300)) }
        val bought = io { db.getBoughtItemDao().findById("Golden Sword") }
        assertEquals("Golden Sword" to 300, bought.itemName to bought.price)
        assertNotNull(bought.id)
    }

    @Test
    fun downloadedItemsAreGroupedByCategoryWithPricedFirst() {
        io {
            // Item i is named n<i>. This gives skins n0 (price 0), n2 (10) and n3 (0); maps n1 (5)
            // and n4 (0); and minimaps n5 (1). The asserts expect categories in first-seen order.
            // Within a category they expect priced items before free ones, otherwise in insertion
            // order, so skins gives n2, n0, n3.
            listOf("skins" to 0, "maps" to 5, "skins" to 10, "skins" to 0, "maps" to 0, "minimaps" to 1).forEachIndexed { i, (id, price) ->
                db.getItemModelDao().insert(ItemModel(id = id, name = "n$i", price = price))
            }
        }
        val vm = DownloadedViewModel(ctx)
        vm.loadItemFromDB()
        assertEquals(listOf("skins", "maps", "minimaps"), await { vm.categories.value })
        assertEquals(listOf("n2", "n0", "n3"), vm.getItemsForCategory("skins")!!.map { it.name })
        assertEquals(listOf("n1", "n4"), vm.getItemsForCategory("maps")!!.map { it.name })

        vm.loadItemsByCategory("maps")
        assertEquals(listOf("n1", "n4"), await { vm.itemsByCategory.value }.map { it.name })
    }
}
