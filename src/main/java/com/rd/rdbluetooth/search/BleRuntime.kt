/*
 * Exposes one lazily created, process-wide instance holding a mutable enabled flag that starts
 * false.
 */
package com.rd.rdbluetooth.search

class BleRuntime private constructor() {
    var enabled: Boolean = false

    companion object {
        private val lazyInstance = lazy { BleRuntime() }

        @JvmStatic
        val instance: BleRuntime by lazyInstance
    }
}
