/*
 * Runs a suspending receiver block in the calling thread and routes its outcome.
 * startCoroutineUndispatched resumes the wrapped completion itself unless the block suspends. The
 * two extensions pass their own object as the continuation and feed the result to p0. They then
 * return COROUTINE_SUSPENDED, return d2_2.h of the state, or rethrow; runBlockChecked differs only
 * for an s2_2 cause whose e is this.
 */
package app.coroutine

import a3.b0_2
import a3.v_2
import a3.w_2
import f2.e_2
import f2.h_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import v2.d0_2
import v2.d2_2
import v2.s0_2
import v2.s2_2

@Suppress("UNCHECKED_CAST")
fun <R, T> (
    suspend R.() -> T?
).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    val actualCompletion = h_2.a(completion)
    val value = try {
        val context = completion.context
        // The value from b0_2.c goes back to b0_2.a in the finally block, whether the block
        // returns or throws.
        val oldValue = b0_2.c(context, null)
        try {
            (this as (R, Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
        } finally {
            b0_2.a(context, oldValue)
        }
    } catch (e: Throwable) {
        // Any throw, including one from the finally block, reaches the completion as a failure
        // rather than the caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // When the block suspends, it resumes the completion later itself, so resuming here too would
    // complete it twice.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

@Suppress("UNCHECKED_CAST")
public fun <T, R> v_2<in T>.runBlockUnchecked(receiver: R, block: suspend R.() -> T?): Any? {
    var result: Any? = null
    try {
        result = (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        result = d0_2(e, false)
    }
    if (result == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = p0(result) // complete
    if (state == d2_2.b) return COROUTINE_SUSPENDED
    if (state is d0_2) {
        val cause: Throwable = state.a
        val uCont = g
        if (s0_2.d() && uCont is e_2) {
            throw w_2.a(cause, uCont)
        } else {
            throw cause
        }
    }
    return d2_2.h(state)
}

@Suppress("UNCHECKED_CAST")
public fun <T, R> v_2<in T>.runBlockChecked(receiver: R, block: suspend R.() -> T?): Any? {
    var result: Any? = null
    try {
        result = (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        result = d0_2(e, false)
    }
    if (result == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = p0(result) // complete
    if (state == d2_2.b) return COROUTINE_SUSPENDED
    if (state is d0_2) {
        val cause: Throwable = state.a
        // Only a cause raised for this object passes the block's own result through: a d0_2 result
        // rethrows its own cause, and anything else is returned raw.
        if (cause is s2_2 && cause.e === this) { // timeout
            if (result is d0_2) {
                val resultCause = result.a
                val uCont = g
                if (s0_2.d() && uCont is e_2) {
                    throw w_2.a(resultCause, uCont)
                } else {
                    throw resultCause
                }
            }
            return result
        } else {
            val uCont = g
            if (s0_2.d() && uCont is e_2) {
                throw w_2.a(cause, uCont)
            } else {
                throw cause
            }
        }
    }
    return d2_2.h(state)
}
