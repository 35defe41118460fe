/*
 * Compile-time string constants, inlined into callers, so changing one means recompiling them.
 */
package com.daltenix.ctc.base

/**
 * Chat mode identifiers
 */
object Mode {
    const val CHAT_MODE_V1 = "101"
    const val CHAT_MODE_V2 = "102"
    const val CHAT_MODE_V4 = "104"
}
