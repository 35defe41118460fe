package com.rd.rdnordic.platform.jieli

import com.jieli.jl_rcsp.interfaces.listener.ThreadStateListener

class ListWatchFileListSuccessListener(val push: JLWatchPush) : ThreadStateListener {

    override fun onStart(threadId: Long) {

    }

    override fun onFinish(threadId: Long) {
        push.run {
            watchMsgTask?.let {
                // Only the task whose id matches the finished thread is cleared, so a late finish
                // from an older thread leaves a newer task in place.
                if (it.id == threadId) {
                    watchMsgTask = null
                }
            }
        }
    }
}
