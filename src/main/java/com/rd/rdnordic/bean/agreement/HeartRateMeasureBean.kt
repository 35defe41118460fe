package com.rd.rdnordic.bean.agreement

import com.rd.rdnordic.bean.type.NordicBeanEnum

/**
 * Bytes 0 and 1 are not read here; data needs at least six entries.
 */
class HeartRateMeasureBean(data: IntArray) :
    NordicBean(NordicBeanEnum.HeartRateMeasure) {
    val healthType: Int = data[2]

    val measureStatus: Int = data[3]
    val measureValue: Int

    init {
        // 16-bit big-endian value from data[4] (high byte) and data[5] (low byte)
        measureValue = (0xff00 and (data[4] shl 8)) or (0xff and data[5])
    }
}
