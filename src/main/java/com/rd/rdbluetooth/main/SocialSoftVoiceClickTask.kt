/*
 * Plays or stops a chat voice message on the phone as the watch asks. The local audio file is
 * looked up by message id through the WhatsApp proxy, and playback goes through the shared
 * AudioPlayer instance.
 */
package com.rd.rdbluetooth.main

import com.rd.ffmpeg.AudioPlayer
import com.rd.rdbluetooth.bean.SocialSoftVoiceMessageClickBean
import com.rd.rdutils.AppProvider
import com.rd.rdutils.LogUtils

internal class SocialSoftVoiceClickTask(
    private val service: BluetoothLeService,
    private val bean: SocialSoftVoiceMessageClickBean
) {
    fun run() {
        if (service.whatsAppProxy?.client != null) {
            // The lookup runs for stop requests too. Only a messageOperation of 1 plays, and any
            // other value stops the player.
            val audioPath = service.whatsAppProxy!!.getChatAudio(bean.messageId)
            LogUtils.logDebug("get audioPath = $audioPath")
            if (bean.messageOperation == 1) {
                // A null path is logged as an error, and nothing is played or stopped.
                if (audioPath != null) {
                    AudioPlayer.getInstance(AppProvider.getContext()).playLocalFile(audioPath)
                } else {
                    LogUtils.logErrorMessage("SocialSoftVoiceMessageClickBean audioPath is null")
                }
            } else {
                // stop
                AudioPlayer.getInstance(AppProvider.getContext()).stop()
            }
        }
    }
}
