package com.daltenix.report

import com.daltenix.ctc.interfaces.ISimpleCallback

/**
 * Lets an ISimpleCallback serve as a lambda, sending every string to onSuccess.
 */
class CallbackForwarder(
    private val callback: ISimpleCallback
) : (String) -> Unit {

    override fun invoke(p1: String) {
        dispatchSuccess(p1)
    }

    private fun dispatchSuccess(content: String) {
        callback.onSuccess(content)
    }
}
