/*
 * Nested data classes with all-nullable fields for one reply: Data holds a Result, whose ws list
 * holds W items, each holding Cw entries.
 */
package com.rd.rdnordic.ai.bean

data class StartInternalAsrBean(
    val code: Int?,
    val data: Data?,
    val message: String?,
    val sid: String?,
    val tid: String?
) {
    data class Data(
        val result: Result?,
        val status: Int?
    ) {
        data class Result(
            val bg: Int?,
            val ed: Int?,
            val ls: Boolean?,
            val pgs: String?,
            val rg: List<Int?>?,
            val rst: String?,
            val sn: Int?,
            val ws: List<W?>?
        ) {
            data class W(
                val bg: Int?,
                val cw: List<Cw?>?
            ) {
                /**
                 * Both fields are nullable, so readers must null-check sc and w; as a data class
                 * it compares by value.
                 */
                data class Cw(
                    val sc: Int?,
                    val w: String?
                )
            }
        }
    }
}
