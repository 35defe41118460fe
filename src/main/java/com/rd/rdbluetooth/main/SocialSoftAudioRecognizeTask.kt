/*
 * Starts recognition of recorded audio. run chooses the service from the stored aiPlatform setting
 * and passes the request to CtHelperForJava, along with a callback bound to the same bean. The
 * result arrives later in AsrRawCallback or AsrRawOverseasCallback, which answer the watch for
 * that chat.
 */
package com.rd.rdbluetooth.main

import com.daltenix.report.CtHelperForJava
import com.daltenix.ctc.base.Audio2TextBodyRaw
import com.rd.rdbluetooth.bean.SocialSoftVoiceRequestBean
import com.rd.rdnordic.ai.AIUtils
import com.rd.rdutils.AppProvider
import com.rd.rdutils.FileUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.mmkv.RdSpUtils
import java.io.File

internal class SocialSoftAudioRecognizeTask(
    private val path: String,
    private val bean: SocialSoftVoiceRequestBean
) {
    fun run() {
        LogUtils.logDebug("sendAudioMessage")
        val dir = FileUtils.getDumpDir(AppProvider.getContext())
        // The audio handed to recognition is audio_test.pcm in the dump directory of the app
        // context.
        val audioTranslate = File(dir, "audio_test.pcm")
        LogUtils.logDebug("audioTranslate path = $path, targetFile = ${audioTranslate.absolutePath}")
        val rdSpUtils = RdSpUtils.getInstance()
        LogUtils.logDebug("rdSpUtils.getInstance().aiPlatform = ${rdSpUtils.aiPlatform}")
        // The language becomes the request's scene. A null value makes the !! below throw
        // NullPointerException before any request is sent.
        val alLanguage = AIUtils.getAILanguage()
        LogUtils.logDebug("aiLanguage = $alLanguage")
        // aiPlatform 0 selects audio2TextByRaw, and any other value selects the overseas endpoint.
        if (rdSpUtils.aiPlatform == 0) {
            CtHelperForJava.get().audio2TextByRaw(
                Audio2TextBodyRaw(audioTranslate, scene = alLanguage!!),
                AsrRawCallback(bean)
            )
        } else {
            CtHelperForJava.get().audio2TextRawOverseas(
                Audio2TextBodyRaw(audioTranslate, scene = alLanguage!!),
                AsrRawOverseasCallback(bean)
            )
        }
    }
}
