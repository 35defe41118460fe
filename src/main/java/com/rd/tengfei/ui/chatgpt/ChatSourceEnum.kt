package com.rd.tengfei.ui.chatgpt

/** Where a chat question came from (AIChatBean.chatSource). */
enum class ChatSourceEnum(val id: Int) {
    APP(0), DEVICE(1)
}
