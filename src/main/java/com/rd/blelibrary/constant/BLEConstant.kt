/*
 * Holds the standard Client Characteristic Configuration descriptor UUID, 0x2902.
 */
package com.rd.blelibrary.constant

import java.util.UUID

object BLEConstant {
    // 客户端特征配置描述符
    val DESC: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
}
