/*
 * Exercises the coroutine start helpers called here: four starters, undispatched or unintercepted,
 * each with or without a receiver, plus two ScopeCoroutine helpers. They are driven by hand with a
 * Continuation that only records its result. Each body returns, throws or suspends through
 * pause(), and the test resumes the stored continuation itself, so every step runs on the test
 * thread with no dispatcher. The file-level suppression lets the test reach ScopeCoroutine from
 * kotlinx.coroutines.internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.builders

import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.internal.ScopeCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CoroutineBuildersTest {
    /**
     * result stays null until the coroutine completes, which is how the tests tell a suspended
     * start from a finished one.
     */
    private class Completion(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation<Int> {
        var result: Result<Int>? = null
        override fun resumeWith(result: Result<Int>) { this.result = result }
    }

    private val caller = Thread.currentThread()
    private var suspended: Continuation<Int>? = null
    /**
     * Saves the continuation and suspends, leaving the coroutine paused until the test calls
     * resume on suspended.
     */
    private suspend fun pause(): Int = suspendCoroutine { suspended = it }

    /**
     * The four starters share one shape so that a single loop covers them all. Each runs the body
     * with receiver "r", so length gives 1.
     */
    private val starters: List<(suspend String.() -> Int, Continuation<Int>) -> Unit> = listOf(
        { b, c -> suspend { "r".b() }.startCoroutineUndispatched(c) },
        { b, c -> b.startCoroutineUndispatchedWithReceiver("r", c) },
        { b, c -> suspend { "r".b() }.startCoroutineUnintercepted(c) },
        { b, c -> b.startCoroutineUninterceptedWithReceiver("r", c) },
    )

    @Test
    fun startersRunInCallerThreadAndResumeCompletion() {
        for (start in starters) {
            val done = Completion()
            start({ assertSame(caller, Thread.currentThread()); length }, done)
            assertEquals(Result.success(1), done.result)

            val failed = Completion()
            start({ throw IllegalStateException("x") }, failed)
            assertEquals("x", failed.result!!.exceptionOrNull()!!.message)

            // pause() suspends, so nothing is recorded until resume(41). That call runs the rest
            // of the body in place and completes with 41 + 1 = 42.
            val later = Completion()
            start({ pause() + 1 }, later)
            assertNull(later.result)
            suspended!!.resume(41)
            assertEquals(Result.success(42), later.result)
        }
    }

    @Test
    fun undispatchedInstallsCompletionThreadContext() {
        val local = ThreadLocal<String>()
        var seen: String? = null
        suspend { seen = local.get(); 0 }.startCoroutineUndispatched(Completion(local.asContextElement("in")))
        assertEquals("in", seen)
        // The element holds "in" only while the body runs; afterwards the test thread's value is
        // back to null.
        assertNull(local.get())
    }

    private fun scope(done: Completion = Completion()) = ScopeCoroutine(EmptyCoroutineContext, done)

    @Test
    fun startUndispatchedOrReturnGivesResultErrorOrSuspends() {
        val s = scope()
        assertEquals(3, s.startUndispatchedOrReturn("abc") { length })
        val e = runCatching { scope().startUndispatchedOrReturn("") { throw IllegalStateException("y") } }
        assertEquals("y", e.exceptionOrNull()!!.message)
        val done = Completion()
        // A suspended body makes the call return the COROUTINE_SUSPENDED marker, and the value 5
        // resumed later goes to the scope's completion instead.
        assertSame(COROUTINE_SUSPENDED, scope(done).startUndispatchedOrReturn("") { pause() })
        suspended!!.resume(5)
        assertEquals(Result.success(5), done.result)
    }

    @Test
    fun ignoreTimeoutSwallowsOnlyItsOwnTimeout() {
        val own = scope()
        // The timeout names this same scope, so it is swallowed and the body's 9 is returned.
        assertEquals(9, own.startUndispatchedOrReturnIgnoreTimeout(own) {
            cancel(TimeoutCancellationException("t", this)); 9
        })
        val other = scope()
        val foreign = TimeoutCancellationException("t", Job())
        // A timeout naming a different Job is not ignored, and the very same exception object
        // comes back out.
        val e = runCatching { other.startUndispatchedOrReturnIgnoreTimeout(other) { cancel(foreign); 9 } }
        assertSame(foreign, e.exceptionOrNull())
        val thrower = scope()
        val thrown = runCatching {
            // Thrown directly rather than passed to cancel, even the scope's own timeout
            // propagates.
            thrower.startUndispatchedOrReturnIgnoreTimeout(thrower) { throw TimeoutCancellationException("t", this) }
        }
        assertEquals("t", thrown.exceptionOrNull()!!.message)
    }
}
