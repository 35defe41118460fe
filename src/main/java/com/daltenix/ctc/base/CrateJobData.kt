/*
 * Holds job id, wait time, queue and image data; every field is nullable.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

import com.google.gson.JsonObject

@Keep
data class CrateJobData(
    val jobId: String?,
    val waitTime: Int?,
    val queue: Int?,
    val imageSign: String?,
    val resizedImages: JsonObject?,
    val images: List<String>?
)
