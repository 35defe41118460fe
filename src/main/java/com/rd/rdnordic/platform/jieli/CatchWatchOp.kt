/*
 * Single-method callback through which JLWatchSystemManager.get hands over a JLWatchOp that may be
 * null.
 */
package com.rd.rdnordic.platform.jieli

fun interface CatchWatchOp {
    fun onWatchOp(jlWatchOp: JLWatchOp?)
}
