/*
 * Checks that submit runs execute away from the calling thread. The task records the thread it ran
 * on, and the test waits at most ten seconds on the handle submit returns before reading that
 * record.
 */
package app.ratelimit

import android.app.Application
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterruptibleTaskTest {
    @Test
    fun submitRunsExecuteOnTheExecutorThread() {
        var ranOn: Thread? = null
        val task = object : InterruptibleTask() {
            override fun execute() { ranOn = Thread.currentThread() }
        }
        task.submit().get(10, TimeUnit.SECONDS)
        assertNotEquals(null, ranOn)
        // A thread other than the test's own, so submit did not run execute inline.
        assertNotEquals(Thread.currentThread(), ranOn)
    }
}
