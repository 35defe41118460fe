package com.rd.tengfei.ui.chatgpt

/** Kinds of chat rows; the ordinal is the AIChatBean type (WatchArtAIManager.MY … CHATGPT_IMAGE). */
enum class ChatEnum {
    MY, CHATGPT, CHATGPT_PLAY, CHATGPT_IMAGE
}
