/*
 * Waits the given number of milliseconds, then calls the activity's conditional scroll to the
 * bottom.
 */
package com.rd.tengfei.ui.chatgpt

import kotlinx.coroutines.delay

suspend fun delayScrollToBottom(activity: ChatGPTMultiModelActivity, delayMillis: Int) {
    delay(delayMillis.toLong())
    activity.scrollToBottomIfAutoRefreshEnable()
}
