package app.ratelimit;

import javax.annotation.concurrent.GuardedBy;
import core.AppServices;

/**
 * Provide a rate limit. Allows at most one acquisition within a single
 * {@code intervalMillis}. Further requests are rejected until the interval has passed.
 */
public final class RateLimiter {
    /**
     * Long.MIN_VALUE lets the first call succeed for any non-negative interval.
     */
    @GuardedBy("lock")
    private long lastAcquireTime = Long.MIN_VALUE;

    private final Object lock = new Object();

    private long intervalMillis;

    public RateLimiter(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public final void setIntervalMillis(long intervalMillis) {
        synchronized (lock) {
            this.intervalMillis = intervalMillis;
        }
    }

    public final boolean tryAcquire() {
        synchronized (lock) {
            final long now = AppServices.clock().now();
            // Example: interval 1000, last acquire at 5000: calls before 6000 are rejected and the
            // call at 6000 succeeds. A rejection leaves lastAcquireTime unchanged.
            if ((lastAcquireTime + intervalMillis) > now) {
                return false;
            }
            lastAcquireTime = now;
            return true;
        }

    }
}
