package com.rd.tengfei.ui.chatgpt

/** State of one part of an answer pushed to the watch (RDNordicSendUtils.pushAIChatPartContent). */
enum class MessageTyeEnum(val id: Int) {
    FIRST(0), PART(1), END(2)
}
