@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_RECEIVER_TYPE")

package coroutine.builders

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

/**
 * Runs this block in the caller's thread up to its first suspension point,
 * with the thread context of [completion] installed while it runs.
 */
fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    // This lets debug probes register the coroutine; the returned continuation is the one resumed
    // below.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldState = updateThreadContext(context, null)
        // The cast relies on a compiled suspend lambda taking its continuation as the last
        // argument.
        try {
            (this as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
        } finally {
            // Restored in finally so the caller's thread context is back whether the block
            // returns, suspends or throws.
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        // An exception from the block is delivered to the completion instead of reaching the
        // caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the completion itself later; resuming here too would resume it
    // twice.
    if (value === COROUTINE_SUSPENDED) {
        return
    }
    actualCompletion.resumeWith(Result.success(value as T))
}

/**
 * Same as [startCoroutineUndispatched], for a block with a [receiver].
 */
fun <R, T> (suspend R.() -> T).startCoroutineUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldState = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value === COROUTINE_SUSPENDED) {
        return
    }
    actualCompletion.resumeWith(Result.success(value as T))
}

/**
 * Runs this block in the caller's thread up to its first suspension point,
 * without touching the thread context.
 */
fun <T> (suspend () -> T).startCoroutineUnintercepted(completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        (this as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value === COROUTINE_SUSPENDED) {
        return
    }
    actualCompletion.resumeWith(Result.success(value as T))
}

/**
 * Same as [startCoroutineUnintercepted], for a block with a [receiver].
 */
fun <R, T> (suspend R.() -> T).startCoroutineUninterceptedWithReceiver(receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value === COROUTINE_SUSPENDED) {
        return
    }
    actualCompletion.resumeWith(Result.success(value as T))
}

/**
 * Runs [block] with this coroutine as its continuation and returns its result directly,
 * or [COROUTINE_SUSPENDED] if it suspended or children are still running.
 */
fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val result: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // A thrown exception becomes a CompletedExceptionally value and goes through
        // makeCompletingOnce like a normal result.
        CompletedExceptionally(e)
    }
    if (result !== COROUTINE_SUSPENDED) {
        val state = makeCompletingOnce(result)
        if (state !== COMPLETING_WAITING_CHILDREN) {
            if (state is CompletedExceptionally) {
                throw state.cause
            }
            return state.unboxState()
        }
    }
    return COROUTINE_SUSPENDED
}

/**
 * Like [startUndispatchedOrReturn], but a timeout raised by this very coroutine is not rethrown:
 * the block's own result is returned instead.
 */
fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(receiver: R, block: suspend R.() -> T): Any? {
    var result: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result !== COROUTINE_SUSPENDED) {
        val state = makeCompletingOnce(result)
        if (state !== COMPLETING_WAITING_CHILDREN) {
            if (state is CompletedExceptionally) {
                val cause = state.cause
                // Only a timeout owned by this coroutine is swallowed; any other cause, including
                // another coroutine's timeout, is rethrown.
                if (cause !is TimeoutCancellationException || cause.coroutine !== this) {
                    throw cause
                }
                // Even on its own timeout, an exception thrown by the block itself still
                // propagates.
                if (result is CompletedExceptionally) {
                    throw result.cause
                }
            } else {
                result = state.unboxState()
            }
            // On its own timeout, the block's raw result is returned rather than one taken from
            // the state.
            return result
        }
    }
    return COROUTINE_SUSPENDED
}
