/*
 * Handles the speech-to-text reply that SocialSoftAudioRecognizeTask requests through
 * audio2TextRawOverseas. It uses the same parse-and-forward steps as AsrRawCallback: the JSON
 * becomes AsrResult, and its text goes to the watch for the request's chat index.
 */
package com.rd.rdbluetooth.main

import com.google.gson.Gson
import com.rd.rdbluetooth.bean.AsrResult
import com.rd.rdbluetooth.bean.SocialSoftVoiceRequestBean
import com.rd.rdutils.LogUtils
import com.daltenix.ctc.interfaces.ISimpleCallback

internal class AsrRawOverseasCallback(
    private val bean: SocialSoftVoiceRequestBean
) : ISimpleCallback {

    override fun onSuccess(data: String) {
        LogUtils.logDebug("audio2TextRawOverseas data = $data")

        val result = try {
            Gson().fromJson(data, AsrResult::class.java)
        } catch (e: Exception) {
            LogUtils.logDebug("audio2TextRawOverseas onSuccess parse error = $e")
            null
        }

        // If parsing throws, or Gson returns null as on empty input, the else branch sends empty
        // text with length 0.
        if (result != null) {
            // The length is counted in UTF-16 chars, so "hi" is sent as 2.
            val msgString = result.rows.DisplayText
            WatchSendUtils.sendSocialSoftASR(
                2,
                bean.chatIndex,
                msgString.length,
                msgString
            )
            LogUtils.logDebug("sendAudioMessage 1")
        } else {
            WatchSendUtils.sendSocialSoftASR(2, bean.chatIndex, 0, "")
            LogUtils.logDebug("sendAudioMessage 2")
        }
    }
}
