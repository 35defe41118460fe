/*
 * Gets a message ready for sending to the watch. A message without audio is sent at once.
 * Otherwise the Ogg Opus file is converted to mono MP3, its duration is read from the returned
 * JSON, and then the message is sent.
 */
package com.rd.rdbluetooth.main

import com.google.gson.Gson
import com.rd.ffmpeg.Mp3InfoResponse
import com.rd.ffmpeg.RdFfmpegLib
import com.rd.rdutils.LogUtils
import com.rd.whatsapp.AppMessage
import kotlinx.coroutines.delay

internal suspend fun prepareAudioMessage(msg: AppMessage) {
    if (msg.audio == null) {
        WatchSendUtils.sendSocialSoftMsg(2, msg)
        return
    }
    delay(10L)
    RdFfmpegLib().convertOggOpusToMp3Mono(
        msg.audio!!.rawPath, msg.audio!!.convertPath
    )
    delay(10L)
    val mp3InfoResponse = RdFfmpegLib().fetchMp3Info2(msg.audio!!.convertPath)

    val response = Gson().fromJson(mp3InfoResponse, Mp3InfoResponse::class.java)
    LogUtils.logDebug("Mp3InfoResponse = $response")
    // One is added before toInt(). A null response or a missing duration gives 0.
    msg.pro.audioDurationSecond = response?.data?.duration?.plus(1)?.toInt() ?: 0
    WatchSendUtils.sendSocialSoftMsg(2, msg)
}
