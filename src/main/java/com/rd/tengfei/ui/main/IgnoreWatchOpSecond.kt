/*
 * Another CatchWatchOp that discards every operation it receives, null included.
 */
package com.rd.tengfei.ui.main

import com.rd.rdnordic.platform.jieli.CatchWatchOp
import com.rd.rdnordic.platform.jieli.JLWatchOp

internal class IgnoreWatchOpSecond : CatchWatchOp {
    override fun onWatchOp(watchOp: JLWatchOp?) {}
}
