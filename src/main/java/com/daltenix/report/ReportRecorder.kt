/*
 * Thin facade over ReportManager: startReport builds a ReportData from the config result and texts
 * under a fresh key, which the caller must pass to endReport to finish the record.
 */
package com.daltenix.report

import com.daltenix.ctc.base.FunctionType
import com.daltenix.ctc.base.KeyResult
import com.daltenix.ctc.base.ReportData
import java.util.UUID

object ReportRecorder {
    fun startReport(
        sessionId: String,
        func: String,
        configResult: KeyResult,
        inputText: String?,
        outputText: String?,
        serviceType: String,
    ): String {
        // Gives 32 hex characters: a random UUID with its hyphens removed.
        val reportKey =
            UUID.randomUUID().toString().replace("-", "")
        if (configResult.functionType == FunctionType.AI.ordinal) {
        }
        // Null texts become empty strings, and the counters start at zero until endRecord fills
        // them.
        ReportManager.startRecord(
            reportKey, ReportData(
                configResult.deviceId,
                configResult.mac,
                configResult.deviceId,
                sessionId,
                "watch",
                configResult.channel,
                func,
                serviceType,
                inputText ?: "",
                outputText ?: "",
                0,
                0,
                0,
                0, 0, 0,
                "overseas_2.0.020",
                AppInfo.getAppPackageName(),
                configResult.extHmData ?: ""
            )
        )
        // Returned right away, before the record is stored asynchronously.
        return reportKey
    }

    fun endReport(
        reportKey: String,
        timeLen: Int?,
        takeChar: Int?,
        inToken: Int?,
        outToken: Int?
    ) {
        ReportManager.endRecord(reportKey, timeLen, takeChar, inToken, outToken)
    }

}
