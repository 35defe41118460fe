/*
 * A do-nothing callback that takes a cause, a String value and a coroutine context.
 */
package com.rd.rdnordic.platform.jieli

import kotlin.coroutines.CoroutineContext

internal object ModifyBg707OnCompleteHandler : (Throwable, String, CoroutineContext) -> Unit {
    override fun invoke(cause: Throwable, value: String, context: CoroutineContext) {

    }
}
