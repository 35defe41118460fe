/*
 * Holds one selectable option made of an index, name and content; only isSelect is mutable.
 */
package com.rd.tengfei.ui.salah

data class Calc(
    val index: Int,
    // 名称
    val name: String = "",
    // 内容
    val content: String = "",
    // 是否选择
    var isSelect: Boolean = false,
)
