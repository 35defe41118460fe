/*
 * A CatchWatchOp that discards every watch operation, null or not.
 */
package com.rd.tengfei.ui.main

import com.rd.rdnordic.platform.jieli.CatchWatchOp
import com.rd.rdnordic.platform.jieli.JLWatchOp

internal class IgnoreWatchOpFirst : CatchWatchOp {
    override fun onWatchOp(watchOp: JLWatchOp?) {}
}
