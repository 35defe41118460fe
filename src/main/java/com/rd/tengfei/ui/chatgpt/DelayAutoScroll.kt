/*
 * Waits two seconds, then turns auto-scroll back on for the activity.
 */
package com.rd.tengfei.ui.chatgpt

import kotlinx.coroutines.delay

suspend fun delayAutoScroll(activity: ChatGPTMultiModelActivity) {
    delay(2000)
    activity.setAutoScrollEnabled(true)
}
