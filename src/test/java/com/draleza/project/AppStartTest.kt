/*
 * Starts the app against a fresh DataServer and checks that the first launch reaches MainActivity
 * with four items listed and a saved launch count of one.
 */
package com.draleza.project

import com.draleza.project.commons.AppPreferences
import dataserver.DataServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = DataServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun firstLaunchReachesTheMasterList() {
        val main = AppHost.start(server)
        assertEquals(4, AppHost.itemCount(main))
        assertEquals(1, AppPreferences.getNumberOfLaunches(RuntimeEnvironment.getApplication()))
    }
}
