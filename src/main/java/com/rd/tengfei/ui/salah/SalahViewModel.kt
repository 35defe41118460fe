package com.rd.tengfei.ui.salah

/**
 * 将弧度转换为角度
 * @return 对应的角度值
 */
fun Double.toDegrees(): Double {
    // Math.PI gives 180.0; Math.PI / 2 gives 90.0.
    return this * 180.0 / Math.PI
}

/**
 * 将角度转换为弧度
 * @return 对应的弧度值
 */
fun Double.toRadians(): Double {
    // 180.0 gives Math.PI.
    return this * Math.PI / 180.0
}
