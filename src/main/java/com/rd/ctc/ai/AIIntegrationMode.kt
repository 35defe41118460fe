/*
 * Three singleton modes, CTC, Merge and Omni, usable with selectModel and returned by getModel.
 */
package com.rd.ctc.ai

sealed class AIIntegrationMode : AIEnum() {
    object CTC : AIIntegrationMode()
    object Merge : AIIntegrationMode()
    object Omni : AIIntegrationMode()
}
