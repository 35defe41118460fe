package com.rd.rdnordic

import com.rd.rdutils.callback.BleCallback

object RDNordicSendUtils {

    /**
     * 同步指定类型的历史记录
     * @param data Int 记录类型
     */
    @JvmStatic
    private fun watchSyncHistory(data: Int, block: (BleCallback<Unit>) -> Unit = {}) {
        // toByte keeps only the low 8 bits, so 256 sends 0.
        send(0x0A, 1, byteArrayOf(data.toByte()), block)
    }
}
