/*
 * Drives RateLimiter on Robolectric's system clock, which advance() moves forward, so the
 * intervals are measured on a controlled clock rather than in real time.
 */
package app.ratelimit

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateLimiterTest {
    private fun advance(ms: Long) = ShadowSystemClock.advanceBy(Duration.ofMillis(ms))

    @Test
    fun oneAcquisitionPerInterval_andAChangedIntervalApplies() {
        val limiter = RateLimiter(1000)
        val got = mutableListOf(limiter.tryAcquire(), limiter.tryAcquire())
        advance(999); got += limiter.tryAcquire()
        advance(1); got += limiter.tryAcquire()
        limiter.setIntervalMillis(50)
        advance(49); got += limiter.tryAcquire()
        advance(1); got += limiter.tryAcquire()
        // Trace: t=0 gives true, then false at the same instant; false at 999; true at 1000. The
        // interval then becomes 50 ms and counts from that last grant, so t=1049 gives false and
        // t=1050 gives true.
        assertEquals(listOf(true, false, false, true, false, true), got)
    }
}
