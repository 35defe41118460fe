/*
 * Holds recognized message text with its app type, chat index and length.
 */
package com.rd.rdbluetooth.bean

data class SocialSoftAsrResultBean(
    val appType: Int,
    val chatIndex: Int,
    val messageLength: Int,
    val messageText: String,
)
