/*
 * Adapts a lambda to a LiveData Observer; equals and hashCode follow the wrapped lambda, so two
 * adapters built around the same lambda compare equal.
 */
package com.rd.tengfei.ui.chatgpt

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ChatGPTObserverAdapter(private val h: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        h(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate() = h

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
