/*
 * Another do-nothing singleton with the same three-argument callback shape.
 */
package com.rd.rdnordic.platform.jieli

import kotlin.coroutines.CoroutineContext

internal object ModifyBg707OnErrorHandler : (Throwable, String, CoroutineContext) -> Unit {
    override fun invoke(cause: Throwable, value: String, context: CoroutineContext) {

    }
}
