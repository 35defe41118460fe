package com.rd.tengfei.ui.chatgpt

/** State of one part of an answer pushed to the watch, as ChatGPTHandle.pushAIChatPartContent reads it (1 starts, 3 ends). */
enum class MessageTyeEnum(val id: Int) {
    FIRST(1), PART(2), END(3)
}
