/*
 * Holds one clock and one executor for the whole process; both are created when the object is
 * first used and are never replaced.
 */
package core

import android.os.SystemClock
import com.google.common.util.concurrent.ListeningExecutorService
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.Executors

/** App-wide services: the clock RateLimiter reads and the executor InterruptibleTask submits to. */
object AppServices {
    fun interface Clock {
        /** Milliseconds on a monotonic clock. */
        fun now(): Long
    }

    /**
     * elapsedRealtime counts from boot and includes deep sleep, so changes to the wall clock never
     * move it.
     */
    private val clock = Clock { SystemClock.elapsedRealtime() }

    @JvmField
    val executor: ListeningExecutorService = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool())

    @JvmStatic
    fun clock(): Clock = clock
}
