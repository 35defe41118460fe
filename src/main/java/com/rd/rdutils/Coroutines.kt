/*
 * Wraps launch in named variants that differ in two ways: the dispatcher (the scope's own,
 * Dispatchers.IO or Dispatchers.Main) and whether runLogged catches a failing block or the failure
 * passes to the scope. Many names are plain aliases of one another. supervisedScope pairs with the
 * unguarded forms: its SupervisorJob keeps one child's failure from cancelling its siblings, and
 * logFailure logs whatever reaches it.
 */
package com.rd.rdutils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/*
 * Launch helpers over kotlinx.coroutines. Each returns the Job it started. The "Safely" forms
 * catch and log a failure of the block instead of handing it to the scope.
 */

private val logFailure = CoroutineExceptionHandler { _, e ->
    LogUtils.logErrorMessage("coroutine failed: $e")
}

/** A scope with a SupervisorJob on the dispatcher; failures are logged, not rethrown. */
fun supervisedScope(dispatcher: CoroutineDispatcher): CoroutineScope =
    CoroutineScope(SupervisorJob() + dispatcher + logFailure)

/**
 * The shared catch for the guarded launchers; block runs with the launching coroutine as its
 * receiver.
 */
private suspend fun runLogged(block: suspend CoroutineScope.() -> Unit, scope: CoroutineScope) {
    try {
        block(scope)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        LogUtils.logErrorMessage("coroutine failed: $e")
    }
}

// ---- in the scope's own dispatcher ----
fun CoroutineScope.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

/**
 * Same as launchCoroutine and launchInScope. An exception goes to the scope, where it cancels a
 * plain Job parent or reaches logFailure in a supervisedScope.
 */
fun CoroutineScope.launchCollect(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

fun CoroutineScope.launchInScope(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

@JvmName("launchInScopeOf")
fun launchInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

fun runInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

fun CoroutineScope.launchOn(
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(dispatcher, block = block)

fun CoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit): Job =
    launch { runLogged(block, this) }

@JvmName("launchSafelyIn")
fun launchSafely(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launchSafely(block)

fun CoroutineScope.safeLaunch(block: suspend CoroutineScope.() -> Unit): Job = launchSafely(block)

// ---- background work on Dispatchers.IO ----
fun CoroutineScope.launchTask(block: suspend CoroutineScope.() -> Unit): Job =
    launch(Dispatchers.IO) { runLogged(block, this) }

@JvmName("launchTaskIn")
fun launchTask(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launchTask(block)

fun CoroutineScope.launchJob(block: suspend CoroutineScope.() -> Unit): Job = launchTask(block)

@JvmName("launchJobIn")
fun launchJob(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launchTask(block)

/**
 * Unlike launchTask, which also runs on IO, this form has no runLogged guard.
 */
fun CoroutineScope.launchIO(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.IO, block = block)

@JvmName("launchIOIn")
fun launchIO(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launchIO(block)

fun launchIo(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launchIO(block)

// ---- main thread ----
fun launchMain(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launch(Dispatchers.Main, block = block)

fun CoroutineScope.launchCallback(block: suspend CoroutineScope.() -> Unit): Job =
    launch(Dispatchers.Main) { runLogged(block, this) }

// ---- work on IO, its result handed to the main thread ----
fun <T> CoroutineScope.launchWithResult(work: suspend CoroutineScope.() -> T, result: (T) -> Unit): Job =
    launch(Dispatchers.Main) {
        try {
            // withContext suspends this Main coroutine while work runs on IO and returns its
            // value, so result runs on Main. If work throws, result is skipped and the failure is
            // logged; a throw from result itself is logged too.
            result(withContext(Dispatchers.IO, work))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LogUtils.logErrorMessage("coroutine failed: $e")
        }
    }

@JvmName("launchWithResultIn")
fun <T> launchWithResult(scope: CoroutineScope, work: suspend CoroutineScope.() -> T, result: (T) -> Unit): Job =
    scope.launchWithResult(work, result)

fun <T> launchTaskWithResult(scope: CoroutineScope, work: suspend CoroutineScope.() -> T, result: (T) -> Unit): Job =
    scope.launchWithResult(work, result)
