/*
 * Adapts an ISimpleCallback to a plain (String) -> Unit so it can be passed where a function is
 * expected.
 */
package com.daltenix.report

import com.daltenix.ctc.interfaces.ISimpleCallback

class CallbackForwarder(
    private val callback: ISimpleCallback
) : (String) -> Unit {

    /**
     * Every invocation counts as success, and onSuccess receives the content unchanged.
     */
    override fun invoke(content: String) {
        dispatchSuccess(content)
    }

    private fun dispatchSuccess(content: String) {
        callback.onSuccess(content)
    }
}
