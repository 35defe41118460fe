package com.rd.rdbluetooth.bean

/**
 * Holds one candidate result: a Double confidence plus four text forms.
 */
data class NBestItem(
    val Confidence: Double,
    val Lexical: String,
    val ITN: String,
    val MaskedITN: String,
    val Display: String
)
