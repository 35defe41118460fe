/*
 * Builds a new CTC instance each call as the IAiModel implementation.
 */
package com.rd.ctc.ai

fun createAiModel(): IAiModel {
    return CTC()
}
