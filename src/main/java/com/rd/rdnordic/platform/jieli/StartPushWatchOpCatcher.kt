/*
 * Receives the watch operation object and starts the dial file upload with a listener chosen by
 * platform. A null operation completes pushResult with false and starts nothing.
 */
package com.rd.rdnordic.platform.jieli

import com.rd.rdnordic.main.BleMcuHelper

class StartPushWatchOpCatcher(
    private val push: JLWatchPush,
    private val path: String,
    private val dialId: Int,
) : CatchWatchOp {

    override fun onWatchOp(watchOp: JLWatchOp?) {
        if (watchOp != null) {
            // On the 707 platform, the second argument is fixed to true and the listener carries
            // dialId. Elsewhere, the argument follows push.notCheckFile.
            if (BleMcuHelper.isJl707Platform()) {
                watchOp.createWatchFile(
                    path,
                    true,
                    StartPushProgressListener(
                        push,
                        watchOp,
                        path,
                        dialId,
                    )
                )
            } else {
                watchOp.createWatchFile(
                    path,
                    push.notCheckFile,
                    StartPushDoneProgressListener(
                        push,
                        watchOp,
                        path,
                    )
                )
            }
        } else {
            push.pushResult?.complete(false)
        }
    }
}
