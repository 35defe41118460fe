package com.rd.tengfei.ui.chatgpt

/** Kinds of chat rows; the ordinal is the AIChatBean type (WatchArtAIManager.MY … CHATGPT_IMAGE). */
enum class ChatEnum(val id: Int) {
    MY(0), CHATGPT(1), CHATGPT_PLAY(2), CHATGPT_IMAGE(3)
}
