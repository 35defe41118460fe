/*
 * Describes one outgoing write: its service and characteristic, its payload, whether it ends a
 * packet, a callback block and a resend counter.
 */
package com.rd.blelibrary.bean

import com.rd.rdutils.callback.BleCallback
import java.util.UUID

class BleSendBean(
    val key: String = "",
    val endPacket: Boolean = true,
    val serviceUUID: UUID,
    val characteristicUUID: UUID,
    val data: ByteArray,
    val block: (BleCallback<Unit>) -> Unit = {}
) {
    /**
     * 重发次数
     */
    var reSendIndex=0
}
