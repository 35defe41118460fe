/*
 * Sealed root type whose subclasses are the values IAiModel.selectModel accepts.
 */
package com.rd.ctc.ai

sealed class AIEnum
