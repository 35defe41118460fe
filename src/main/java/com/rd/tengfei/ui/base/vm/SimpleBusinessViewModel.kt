/*
 * A plain BaseBusinessViewModel subclass that adds only a private log tag.
 */
package com.rd.tengfei.ui.base.vm

class SimpleBusinessViewModel : BaseBusinessViewModel() {
    companion object {
        private const val TAG = "SimpleBusinessViewModel"

    }

}
