/*
 * Envelope around CrateJobData with status, message and log id, all nullable.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class CrateJobResult(
    val status: Int?,
    val msg: String?,
    val data: CrateJobData?,
    val logId: String?
)
