package com.rd.rdnordic.platform.jieli

import com.rd.rdnordic.utils.PushErr
import kotlinx.coroutines.delay

private suspend fun pushFail5(i:Long,push: JLWatchPush){
    // i is in milliseconds. If cancelled during the wait, no timeout failure is reported.
    delay(i)
    push.notifyPushFail(PushErr.ERR_PUSH_TIMEOUT.value)
}
