package com.daltenix.ctc.interfaces

/** Stand-in callback of the vendor AI client library: the result text of a request. */
interface ISimpleCallback {
    fun onSuccess(data: String)
}
