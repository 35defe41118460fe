/*
 * Adds only a log tag on top of BaseTaskViewModel's keyed coroutine task helpers.
 */
package com.rd.tengfei.ui.base.vm

open class BaseViewModel : BaseTaskViewModel() {

    companion object {
        private const val TAG = "BaseViewModel"
    }
}
