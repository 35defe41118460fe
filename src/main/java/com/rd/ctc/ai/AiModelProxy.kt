/*
 * Delegates every IAiModel call to the model returned by createAiModel.
 */
package com.rd.ctc.ai

class AiModelProxy : IAiModel by createAiModel()
